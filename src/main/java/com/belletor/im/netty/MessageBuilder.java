/*
 * Builds the protobuf envelopes the driver app sends (an acknowledgement, a realtime fee report
 * and a GPS location) and turns incoming protobuf messages and server DTOs into the app's order
 * DTOs. Each outgoing builder fills the same header: a fresh UUID, a message type, driver user
 * type, Android OS type, the city id from AppPrefs and the current time. It then puts a serialized
 * payload into data and finishes with a check code over the serialized envelope. Shared state
 * lives outside the class: AppPrefs supplies the city id, current order number and wait fee and
 * receives flow codes, and OrderPriceUtil's static fields supply the running fee totals.
 */
package com.belletor.im.netty;

import com.belletor.im.MessageType;
import com.belletor.im.StringCheck;
import com.belletor.im.baseprobufbean.GpsLocDTO;
import com.belletor.im.protobuf.AnswerProto;
import com.belletor.im.protobuf.BaseMessagePro;
import com.belletor.im.protobuf.GpsProto;
import com.belletor.im.protobuf.OrderAssignProto;
import com.belletor.im.protobuf.OrderSendProto;
import com.belletor.im.protobuf.RealtimeFeeProto;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.basebean.OrderSendDTO;
import com.obdator.mylibrary.utils.basebean.RealtimeFeeDTO;
import com.obdator.mylibrary.utils.db.bean.OrderInfo;
import com.obdator.mylibrary.utils.db.bean.dto.DriverTakingPassengerOrderDto;
import com.obdator.mylibrary.utils.db.bean.dto.OrderDetailDto;

import app.order.AppLog;
import app.order.util.AppPrefs;
import app.order.util.OrderPriceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Has no fields; every method is static, so results depend only on the arguments plus whatever
 * AppPrefs and OrderPriceUtil hold at call time.
 */
public class MessageBuilder {

    /**
     * Acknowledges a received envelope: the Answer payload carries the incoming message's id and
     * type with status true, wrapped in a new envelope of fixed type 30001.
     */
    public static BaseMessagePro.BaseMessage allReturnMsg(BaseMessagePro.BaseMessage baseMessage) {
        BaseMessagePro.BaseMessage.Builder builder = BaseMessagePro.BaseMessage.newBuilder();
        builder.setMsgId(UUID.randomUUID().toString());
        builder.setMsgType(30001);
        builder.setUserType(BaseMessagePro.BaseMessage.UserType.DRIVER);
        builder.setOsType(BaseMessagePro.BaseMessage.OsType.ANDROID);
        // String.valueOf turns the stored city id into the string field the envelope header
        // expects.
        builder.setCityId(String.valueOf(AppPrefs.cityId(null)));
        builder.setUploadTs(System.currentTimeMillis());
        AnswerProto.Answer.Builder tagBuilder = AnswerProto.Answer.newBuilder();
        tagBuilder.setMsgId(baseMessage.getMsgId());
        tagBuilder.setMsgType(baseMessage.getMsgType());
        tagBuilder.setStatus(true);
        AnswerProto.Answer STATUS_ANSWER = tagBuilder.build();
        builder.setData(STATUS_ANSWER.toByteString());
        builder.setCheckNum(1);
        int crcTemp = StringCheck.calCheckCode(builder.build().toByteArray());
        builder.setCheckNum(crcTemp);
        return builder.build();
    }

    /**
     * 上传协议组装
     */
    public static BaseMessagePro.BaseMessage buildRealTimeFee(RealtimeFeeDTO message) {
        // Copies every fee field of the DTO into a RealtimeFee payload, adds a wait fee taken from
        // AppPrefs, and wraps it in an envelope of fixed type 10004.
        BaseMessagePro.BaseMessage.Builder builder = BaseMessagePro.BaseMessage.newBuilder();
        builder.setMsgId(UUID.randomUUID().toString());//消息id-uuid
        builder.setMsgType(10004);//消息类型
        builder.setUserType(BaseMessagePro.BaseMessage.UserType.DRIVER);//用户类型
        builder.setOsType(BaseMessagePro.BaseMessage.OsType.ANDROID);
        builder.setCityId(String.valueOf(AppPrefs.cityId(null)));

        builder.setUploadTs(System.currentTimeMillis());
        RealtimeFeeProto.RealtimeFee.Builder dataBuilder = RealtimeFeeProto.RealtimeFee.newBuilder();
        // Protobuf builder setters throw NullPointerException on a null string, so a missing order
        // number is left unset rather than passed in.
        if (message.getOrder_no() != null) {
            dataBuilder.setOrderNo(message.getOrder_no());
        }
        dataBuilder.setDriverMetre(message.getDriver_metre());
        dataBuilder.setDriverMinute(message.getDriver_minute());
        dataBuilder.setStartFee(message.getStart_fee());
        dataBuilder.setNormalFee(message.getNormal_fee());
        dataBuilder.setTimeFee(message.getTime_fee());
        dataBuilder.setEmptyDistance(message.getEmpty_distance());
        dataBuilder.setNormalDistance(message.getNormal_distance());
        dataBuilder.setNormalTime(message.getNormal_time());
        dataBuilder.setEmptyFee(message.getEmpty_fee());
        dataBuilder.setTimeRateFee(message.getTime_rate_fee());
        dataBuilder.setUrgentFee(message.getUrgent_fee());
        dataBuilder.setTotalFee(message.getTotal_fee());
        dataBuilder.setLimitFee(message.getLimit_fee());
        dataBuilder.setLimitPay(message.getLimit_pay());
        dataBuilder.setCapPrice(message.getCap_price());
        dataBuilder.setDiscountFee(message.getDiscount_fee());
        dataBuilder.setStartPackageTime(message.getStart_package_time());
        dataBuilder.setStartPackageDistance(message.getStart_package_distance());

        // The wait fee is sent only when the stored wait fee belongs to the order number in
        // AppPrefs, not the DTO's order number. For example, orderNo "A1" with a wait fee for "A1"
        // priced 5.0 sends 5.0, while a wait fee recorded for "B2" sends 0.
        double a = 0;
        try {//防止这个参数为null 闪退
            // If orderNo or waitFee comes back null, the call throws, and the catch below turns
            // that into a wait fee of 0.
            if (AppPrefs.orderNo(null).equals(AppPrefs.waitFee(null).getOrderId())) {
                a = AppPrefs.waitFee(null).getWaitPrice();
            } else {
                a = 0;
            }
        } catch (Exception e) {
            a = 0;
        }
        // Only a nonzero wait fee is logged; the field itself is always set, 0 included.
        if (a != 0) {
            AppLog.log("上传计价 等待费" + a);
        }
        dataBuilder.setWaitFee(a);
        RealtimeFeeProto.RealtimeFee realTimeFee = dataBuilder.build();
        builder.setData(realTimeFee.toByteString());
        builder.setCheckNum(1);
        int crcTemp = StringCheck.calCheckCode(builder.build().toByteArray());
        builder.setCheckNum(crcTemp);
        return builder.build();
    }

    /**
     * Wraps one location fix in a message of the LOCATION type; numeric and enum fields are copied
     * as is, and optional strings are set only when non-null.
     */
    public static BaseMessagePro.BaseMessage getGpsMessage(GpsLocDTO dto) {
        BaseMessagePro.BaseMessage.Builder builder = BaseMessagePro.BaseMessage.newBuilder();
        builder.setMsgId(UUID.randomUUID().toString());//消息id-uuid
        builder.setMsgType(MessageType.LOCATION.getMsgType());//消息类型
        builder.setUserType(BaseMessagePro.BaseMessage.UserType.DRIVER);//用户类型
        builder.setOsType(BaseMessagePro.BaseMessage.OsType.ANDROID);
        builder.setCityId(String.valueOf(AppPrefs.cityId(null)));

        builder.setUploadTs(System.currentTimeMillis());
        GpsProto.DriverLocation.Builder dataBuilder = GpsProto.DriverLocation.newBuilder();
        dataBuilder.setLat(dto.getLat());
        dataBuilder.setLng(dto.getLng());
        dataBuilder.setAltitude(dto.getAltitude());
        dataBuilder.setBearing(dto.getBearing());
        dataBuilder.setSpeed(dto.getSpeed());
        dataBuilder.setAccuracy(dto.getAccuracy());
        dataBuilder.setNetworkType(dto.getNetWorkTypePro());
        dataBuilder.setProvider(dto.getProviderPro());
        dataBuilder.setCoordType(dto.getCoordTypePro());
        if (dto.getAddr() != null) {
            dataBuilder.setAddr(dto.getAddr());
        }
        if (dto.getOrder_no() != null) {
            dataBuilder.setOrderNo(dto.getOrder_no());
        }
        if (dto.getOrder_status() != null) {
            dataBuilder.setOrderStatus(dto.getOrder_status());
        }
        if (dto.getDuty_status() != null) {
            // Only the exact string "ON_DUTY" maps to ON_DUTY. Any other non-null value, such as
            // "on_duty" or "BUSY", becomes OFF_DUTY, while null leaves the field unset.
            dataBuilder.setDutyStatus(
                    dto.getDuty_status().equals("ON_DUTY") ? GpsProto.DriverLocation.DutyStatus.ON_DUTY :
                            GpsProto.DriverLocation.DutyStatus.OFF_DUTY);
        }
        if (dto.getFlow_code() != null) {
            dataBuilder.setFlowCode(dto.getFlow_code());
        }
        GpsProto.DriverLocation driverLocation = dataBuilder.build();
        builder.setData(driverLocation.toByteString());
        // Same placeholder-then-check-code order as in the other builders.
        builder.setCheckNum(1);
        int crcTemp = StringCheck.calCheckCode(builder.build().toByteArray());
        builder.setCheckNum(crcTemp);
        return builder.build();
    }


    /**
     * 简单的截取,转换
     */
    public static OrderAssignDTO getOrderAssignDTO(OrderAssignProto.OrderAssign tag) {
        //解析包拿到的数据
        OrderAssignDTO orderAssignDTO = new OrderAssignDTO();
        // Converts an assignment message into an OrderAssignDTO, records its flow code in AppPrefs
        // as a side effect, and copies the nested price rule, including its tiered empty-distance
        // prices.
        orderAssignDTO.setStart_lng(tag.getStartLng());
        orderAssignDTO.setStart_lat(tag.getStartLat());
        orderAssignDTO.setCancel_times(tag.getCancelTimes());
        orderAssignDTO.setEnd_lat(tag.getEndLat());
        orderAssignDTO.setEnd_lng(tag.getEndLng());
        orderAssignDTO.setOrder_no(tag.getOrderNo());
        orderAssignDTO.setEnd_addr(tag.getEndAddr());
        orderAssignDTO.setStart_addr(tag.getStartAddr());
        orderAssignDTO.setDriver_minute(tag.getDriverMinute());
        orderAssignDTO.setDriver_metre(tag.getDriverMetre());
        orderAssignDTO.setPublish_time(tag.getPublishTime());
        orderAssignDTO.setDriver_price(tag.getDriverPrice());
        orderAssignDTO.setCommission(tag.getCommission());
        orderAssignDTO.setPassengerVirtualNo(tag.getPassengerVirtualNo());
        orderAssignDTO.setFlow_code(tag.getFlowCode());//保存协议流水号信息
        // Each call builds a new one-entry map keyed by order number. Protobuf string getters
        // return an empty string rather than null, so this put never hits ConcurrentHashMap's
        // rejection of null keys or values.
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        map.put(tag.getOrderNo(), tag.getFlowCode());
        AppPrefs.flowCode(map);//保存到map
        OrderAssignProto.OrderAssign.PriceCalRule priceCalRule = tag.getPriceCalRule();
        OrderAssignDTO.PriceCalRule priceCalRule1 = new OrderAssignDTO.PriceCalRule();

        // Copies the tiers in their received order, each with its start metre, end metre and unit
        // price. When the message has no tiers, the rule gets an empty list, not null.
        List<OrderAssignDTO.PriceCalRule.EmptyPriceRule> emptyPriceRules = new ArrayList<>();
        for (int i = 0; i < tag.getPriceCalRule().getEmptyPriceRuleCount(); i++) {
            OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRuleFromOld
                    = tag.getPriceCalRule().getEmptyPriceRule(i);
            OrderAssignDTO.PriceCalRule.EmptyPriceRule emptyPriceRuleNew = new OrderAssignDTO.PriceCalRule.EmptyPriceRule();
            emptyPriceRuleNew.setEndMetre(emptyPriceRuleFromOld.getEndMetre());
            emptyPriceRuleNew.setStartMetre(emptyPriceRuleFromOld.getStartMetre());
            emptyPriceRuleNew.setUnitPrice(emptyPriceRuleFromOld.getUnitPrice());

            emptyPriceRules.add(emptyPriceRuleNew);
        }

        priceCalRule1.setEmptyPriceRule(emptyPriceRules);
        priceCalRule1.setLimitFee(priceCalRule.getLimitFee());
        // The enum's wire number is mapped through getFeeMode. For example, 0 gives "START_FEE"
        // and 2 gives the four-letter string "null".
        priceCalRule1.setMode(getFeeMode(priceCalRule.getMode().getNumber()));
        priceCalRule1.setNormalFeeUp(tag.getPriceCalRule().getNormalFeeUp());
        priceCalRule1.setStartFee(tag.getPriceCalRule().getStartFee());
        priceCalRule1.setStartPackageDistance(tag.getPriceCalRule().getStartPackageDistance());
        priceCalRule1.setStartPackageTime(tag.getPriceCalRule().getStartPackageTime());
        priceCalRule1.setTimeFeeUp(tag.getPriceCalRule().getTimeFeeUp());
        priceCalRule1.setHighwayFee(tag.getPriceCalRule().getHighwayFee());
        priceCalRule1.setPontageFee(tag.getPriceCalRule().getPontageFee());
        priceCalRule1.setParkFee(tag.getPriceCalRule().getParkFee());

        priceCalRule1.setFreeWaitTime(tag.getPriceCalRule().getFreeWaitTime());
        priceCalRule1.setWaitPrice(tag.getPriceCalRule().getWaitPrice());
        priceCalRule1.setPassengerCancelFee(tag.getPriceCalRule().getPassengerCancelFee());
        orderAssignDTO.setPrice_cal_rule(priceCalRule1);
        return orderAssignDTO;
    }

    /**
     * Plain field copy of an order-send message. Unlike getOrderAssignDTO, it touches no prefs and
     * carries no price rule.
     */
    public static OrderSendDTO getOrderSendBean(OrderSendProto.OrderSend tag) {
        OrderSendDTO orderSendDTO = new OrderSendDTO();
        orderSendDTO.setOrder_no(tag.getOrderNo());
        orderSendDTO.setDriver_metre(tag.getDriverMetre());
        orderSendDTO.setDriver_minute(tag.getDriverMinute());
        orderSendDTO.setDriver_price(tag.getDriverPrice());
        orderSendDTO.setEnd_addr(tag.getEndAddr());
        orderSendDTO.setStart_addr(tag.getStartAddr());
        orderSendDTO.setEnd_lat(tag.getEndLat());
        orderSendDTO.setEnd_lng(tag.getEndLng());
        orderSendDTO.setStart_lat(tag.getStartLat());
        orderSendDTO.setStart_lng(tag.getStartLng());
        orderSendDTO.setStart_time(tag.getStartTime());

        return orderSendDTO;
    }

    /**
     * Assembles a fee report from four sources: the order number in AppPrefs, elapsed time and
     * distance from orderInfo, package limits from the price rule, and the running amounts
     * OrderPriceUtil last stored. The result has the shape buildRealTimeFee reads.
     */
    public static RealtimeFeeDTO getRealtimeFeeDTO(OrderAssignDTO.PriceCalRule priceCalRule, OrderInfo orderInfo) {
        RealtimeFeeDTO dto = new RealtimeFeeDTO();
        dto.setOrder_no(AppPrefs.orderNo(null));//订单号
        dto.setDriver_minute(orderInfo.getOrderTime());
        dto.setDriver_metre(orderInfo.getDisMetre());
        dto.setStart_fee(priceCalRule.getStartFee());//起步价
        dto.setNormal_fee(OrderPriceUtil.distanceFee);//普通费用,应该是普通里程费
        // Only time fee, total, limit fee and limit pay pass through round2; distanceFee, farFee
        // and the distances are sent unrounded.
        dto.setTime_fee(OrderPriceUtil.round2(OrderPriceUtil.timeFee));
        dto.setEmpty_distance(OrderPriceUtil.farDistance);//空车里程
        dto.setNormal_distance(OrderPriceUtil.overDistance);//正常里程
        dto.setNormal_time(OrderPriceUtil.overTimeSeconds);
        dto.setEmpty_fee(OrderPriceUtil.farFee);
        // Rate, urgent, cap and discount amounts are always reported as 0.0 here.
        dto.setTime_rate_fee(0.0);
        dto.setUrgent_fee(0.0);
        dto.setTotal_fee(OrderPriceUtil.round2(OrderPriceUtil.totalFee));
        dto.setLimit_fee(OrderPriceUtil.round2(OrderPriceUtil.limitFee));
        dto.setLimit_pay(OrderPriceUtil.round2(OrderPriceUtil.supplementFee));
        dto.setCap_price(0.0);
        dto.setDiscount_fee(0.0);
        // The rule's values are scaled before sending: a package time of 10 becomes 600, and a
        // package distance of 5 becomes 5000.0 as a double.
        dto.setStart_package_time(priceCalRule.getStartPackageTime() * 60);
        dto.setStart_package_distance(priceCalRule.getStartPackageDistance() * 1000.0);
        return dto;
    }

    //里程方式
    public static String getFeeMode(int feeMode) {
        //0为起步价 1为基础价
        if (feeMode == 0) {
            // Only 0 and 1 are recognized modes.
            return "START_FEE";
        } else if (feeMode == 1) {
            return "BASE_FEE";
        } else {
            // Any other mode yields the literal text "null", not a null reference, so callers
            // comparing with null will not catch it.
            return "null";
        }
    }

    /**
     * 将服务端历史信息转化一下
     */
    public static OrderAssignDTO toOrderAssignDTO(OrderDetailDto orderDetailDto) {
        // Builds a display DTO from an order-detail record. It marks nowOrderType as 1 and copies
        // no price rule, flow code or commission, so those keep OrderAssignDTO's defaults.
        OrderAssignDTO orderAssignDTO = new OrderAssignDTO();
        orderAssignDTO.setOrder_no(orderDetailDto.getOrderNo());
        orderAssignDTO.setStart_addr(orderDetailDto.getStartAddr());
        orderAssignDTO.setEnd_addr(orderDetailDto.getEndAddr());
        orderAssignDTO.setStart_lat(orderDetailDto.getStartLat());
        orderAssignDTO.setStart_lng(orderDetailDto.getStartLng());
        orderAssignDTO.setEnd_lat(orderDetailDto.getEndLat());
        orderAssignDTO.setEnd_lng(orderDetailDto.getEndLng());
        // Constant 1 is set only by this overload; the other two leave nowOrderType at its
        // default.
        orderAssignDTO.setNowOrderType(1);
        orderAssignDTO.setPublish_time(orderDetailDto.getPublishOrderTime());
        orderAssignDTO.setDriver_metre(orderDetailDto.getDriverMetre());//代驾距离
        orderAssignDTO.setDriver_minute(orderDetailDto.getDriverMinute());//代驾时间
        orderAssignDTO.setPassengerVirtualNo(orderDetailDto.getPassengerVirtualNo());//virtual_no
        orderAssignDTO.setOrderType(orderDetailDto.getOrderType());
        return orderAssignDTO;

    }

    /**
     * 将待抢单转化
     */
    public static OrderAssignDTO toOrderAssignDTO(OrderSendDTO orderSendDTO) {
        // Copies only the order number, addresses and coordinates. The driver metre, minute, price
        // and start time that getOrderSendBean fills are dropped.
        OrderAssignDTO dto = new OrderAssignDTO();
        dto.setOrder_no(orderSendDTO.getOrder_no());
        dto.setStart_addr(orderSendDTO.getStart_addr());
        dto.setEnd_addr(orderSendDTO.getEnd_addr());
        dto.setStart_lat(orderSendDTO.getStart_lat());
        dto.setStart_lng(orderSendDTO.getStart_lng());
        dto.setEnd_lat(orderSendDTO.getEnd_lat());
        dto.setEnd_lng(orderSendDTO.getEnd_lng());

        return dto;
    }


    /**
     * 从服务器抓取的待抢单
     */
    public static OrderAssignDTO toOrderAssignDTO(DriverTakingPassengerOrderDto orderDto) {
        // Like the order-detail overload, but it also copies order status and commission and does
        // not set nowOrderType.
        OrderAssignDTO dto = new OrderAssignDTO();
        dto.setOrder_no(orderDto.getOrderNo());
        dto.setStart_addr(orderDto.getStartAddr());
        dto.setEnd_addr(orderDto.getEndAddr());
        dto.setStart_lat(orderDto.getStartLat());
        dto.setStart_lng(orderDto.getStartLng());
        dto.setEnd_lat(orderDto.getEndLat());
        dto.setEnd_lng(orderDto.getEndLng());
        dto.setOrderStatus(orderDto.getOrderStatus());
        dto.setDriver_minute(orderDto.getDriverMinute());//代驾 时间
        dto.setDriver_metre(orderDto.getDriverMetre());//代驾距离
        dto.setPassengerVirtualNo(orderDto.getPassengerVirtualNo());
        dto.setPublish_time(orderDto.getPublishOrderTime());
        dto.setOrderType(orderDto.getOrderType());
        dto.setCommission(orderDto.getCommission());

        return dto;
    }


}
