// Part of the API stand-in (see ApiStandIn): the orders it holds and the rules that move them. A
// tester creates orders (OrderApi's open routes, or create() from Java); a new order waits for a
// driver and is offered to every on-duty driver who takes its kind; the first driver to grab it wins it: a real-time
// order is assigned to the winner at once, a booked order is kept for the winner until the driver
// sets off to pick the passenger up. A passenger may cancel until boarding; a driver who gives an
// order up puts it back to be offered again. Drivers hear of offers, assignments, strive results and
// passenger cancels through the Listeners (OrderApi registers one that pushes them over the IM
// stand-in's socket when one runs). The driver then drives the order: arrives (WAITING_PASSENGER),
// confirms the passenger by the last digits of the passenger's phone, starts the trip
// (TAKING_PASSENGER), ends it and sends the bill (WAITING_SEND_BILLING; the fare is computed here
// from the order's price rule, the trip's length and time and the wait for the passenger), asks
// for payment with the extra fees (WAITING_PAYMENT); the passenger pays (pay(), FINISHED; the
// driver is told and the duty module counts the order for the day). Other jobs read the orders
// for history and wallet, and may move an order on with move().
package standin.api;

import com.belletor.im.protobuf.OrderAssignProto;
import com.belletor.im.protobuf.OrderSendProto;
import com.belletor.im.protobuf.PassengerCancelProto;
import com.belletor.im.protobuf.StriveCallbackProto;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belletor.im.protobuf.GpsProto;
import com.obdator.mylibrary.utils.basebean.GrabOrderDto;
import com.obdator.mylibrary.utils.basebean.HistoryOrderDetailDto;
import com.obdator.mylibrary.utils.basebean.OrderAssignDTO;
import com.obdator.mylibrary.utils.db.bean.dto.OrderDetailDto;
import com.obdator.mylibrary.utils.db.bean.dto.OrderPriceDto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.im.ImStandIn;

public class OrderBook {

    // Order states: the app's status codes, and WAITING_GRAB for an order that has no driver yet.
    public static final String WAITING_GRAB = "WAITING_GRAB";
    /** Booked by a driver who has not set off yet. */
    public static final String NO_START = "NO_START";
    public static final String ON_THE_WAY = "ON_THE_WAY";
    public static final String WAITING_PASSENGER = "WAITING_PASSENGER";
    public static final String TAKING_PASSENGER = "TAKING_PASSENGER";
    public static final String WAITING_SEND_BILLING = "WAITING_SEND_BILLING";
    public static final String WAITING_PAYMENT = "WAITING_PAYMENT";
    public static final String FINISHED = "FINISHED";
    public static final String CANCELED = "CANCELED";

    public static final String REAL_TIME = "REAL_TIME";
    /** The states of an order under way: set off, not yet billed. */
    public static final List<String> UNDER_WAY = Arrays.asList(ON_THE_WAY, WAITING_PASSENGER, TAKING_PASSENGER,
            WAITING_SEND_BILLING);

    /** Error code of a grab that came too late (taken, cancelled): the app shows the lost strive. */
    public static final String STRIVE_LOST = "0118010";
    /** Error code of a call on an order that is unknown or not in the state the call needs. */
    public static final String ORDER_STATE = "0118020";

    /** Orders per page of the grab pool. */
    public static final int PAGE_SIZE = 10;

    /** What the drivers are told; the IM stand-in pushes each to the driver's socket. */
    public interface Listener {
        /** The passenger paid the driver's order (message 20005). */
        default void orderPaid(String token, Order order) {
        }

        /** An order waiting for a driver, offered to this on-duty driver (message 20001). */
        void orderOffered(String token, Order order);

        /** The order is the driver's to serve now (message 20002). */
        void orderAssigned(String token, Order order);

        /** The passenger cancelled the driver's order (message 20003). */
        void passengerCancelled(String token, Order order);

        /** The outcome of the driver's grab of a booked order (message 20004). */
        void striveResult(String token, Order order, boolean won);
    }

    /** One change of an order's state: when, to what, by which driver, and where the driver was. */
    public static class Step {
        public final long time;
        public final String status;
        public final String token;
        public final double lat;
        public final double lng;
        public final String addr;

        Step(String status, String token, double lat, double lng, String addr) {
            this.time = System.currentTimeMillis();
            this.status = status;
            this.token = token;
            this.lat = lat;
            this.lng = lng;
            this.addr = addr;
        }
    }

    /** One order. Read and change it only while holding the OrderBook's lock (synchronized (book)). */
    public static class Order {
        public final String orderNo;
        /** REAL_TIME, APPOINTMENT, LEAVE_AIRPORT or GOTO_AIRPORT. */
        public String orderType;
        public String startAddr;
        public double startLat;
        public double startLng;
        public String endAddr;
        public double endLat;
        public double endLng;
        /** When the passenger wants to leave, in seconds. */
        public long departureTime;
        /** When the order was published, in milliseconds. */
        public final long publishTime = System.currentTimeMillis();
        /** The planned trip: metres and minutes. */
        public int driverMetre;
        public int driverMinute;
        public String passengerMobilePhone;
        public String passengerVirtualNo;
        public String flowCode;
        /** The platform's share of the fare (0.2 = 20 %). */
        public double commission;
        public OrderAssignDTO.PriceCalRule priceRule;
        /** The fare the planned trip costs by the price rule, and what of it the driver earns. */
        public Fare estimate;
        public double estimateDriverIncome;

        public String status = WAITING_GRAB;
        /** The token of the driver who holds the order; null while it waits. */
        public String driverToken;
        /** Drivers it was offered to while waiting, and drivers who gave it up. */
        public final Set<String> offeredTo = new LinkedHashSet<>();
        public final Set<String> givenUpBy = new LinkedHashSet<>();
        public int cancelTimes;
        /** PASSENGER when the passenger cancelled. */
        public String cancelledBy;
        public final List<Step> steps = new ArrayList<>();

        /** Whether the driver confirmed the passenger by the last digits of the passenger's phone. */
        public boolean passengerChecked;

        // The trip's outcome, set by the calls that end it.
        /** The trip as billed: its length, its time, the wait for the passenger before it, and its fare. */
        public int tripMetres;
        public long tripSeconds;
        public long waitSeconds;
        public Fare bill;
        /** The extra fees the driver entered when asking for payment. */
        public double highwayFee;
        public double pontageFee;
        public double parkFee;
        /** What the passenger pays (the fare and the extra fees), and the driver's part of it. */
        public double totalFee;
        public double driverIncome;
        public boolean paid;
        public int star;
        public String comment;

        Order(String orderNo) {
            this.orderNo = orderNo;
        }

        /** When the order last entered this status (ms), or 0. */
        public long timeOf(String state) {
            for (int i = steps.size() - 1; i >= 0; i--) {
                if (steps.get(i).status.equals(state)) {
                    return steps.get(i).time;
                }
            }
            return 0;
        }

        /** The offer as the socket carries it. */
        public OrderSendProto.OrderSend toOrderSend() {
            return OrderSendProto.OrderSend.newBuilder()
                    .setOrderNo(orderNo)
                    .setStartLng(startLng).setStartLat(startLat).setEndLng(endLng).setEndLat(endLat)
                    .setStartAddr(startAddr).setEndAddr(endAddr)
                    .setDriverMinute(driverMinute).setDriverMetre(driverMetre)
                    .setDriverPrice(estimateDriverIncome)
                    .setStartTime(departureTime)
                    .build();
        }

        /** The assignment as the socket carries it. */
        public OrderAssignProto.OrderAssign toOrderAssign() {
            OrderAssignProto.OrderAssign.PriceCalRule.Builder rule = OrderAssignProto.OrderAssign.PriceCalRule.newBuilder()
                    .setMode("BASE_FEE".equals(priceRule.getMode())
                            ? OrderAssignProto.OrderAssign.PriceCalRule.BillingMode.BASE_FEE
                            : OrderAssignProto.OrderAssign.PriceCalRule.BillingMode.START_FEE)
                    .setStartFee(priceRule.getStartFee()).setLimitFee(priceRule.getLimitFee())
                    .setNormalFeeUp(priceRule.getNormalFeeUp()).setTimeFeeUp(priceRule.getTimeFeeUp())
                    .setStartPackageTime(priceRule.getStartPackageTime())
                    .setStartPackageDistance(priceRule.getStartPackageDistance())
                    .setHighwayFee(priceRule.getHighwayFee()).setPontageFee(priceRule.getPontageFee())
                    .setParkFee(priceRule.getParkFee()).setFreeWaitTime(priceRule.getFreeWaitTime())
                    .setWaitPrice(priceRule.getWaitPrice()).setPassengerCancelFee(priceRule.getPassengerCancelFee());
            if (priceRule.getEmptyPriceRule() != null) {
                for (OrderAssignDTO.PriceCalRule.EmptyPriceRule band : priceRule.getEmptyPriceRule()) {
                    rule.addEmptyPriceRule(OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule.newBuilder()
                            .setStartMetre(band.getStartMetre()).setEndMetre(band.getEndMetre())
                            .setUnitPrice(band.getUnitPrice()));
                }
            }
            return OrderAssignProto.OrderAssign.newBuilder()
                    .setOrderNo(orderNo)
                    .setStartLng(startLng).setStartLat(startLat).setEndLng(endLng).setEndLat(endLat)
                    .setStartAddr(startAddr).setEndAddr(endAddr)
                    .setCancelTimes(cancelTimes)
                    .setPriceCalRule(rule)
                    .setDriverMinute(driverMinute).setDriverMetre(driverMetre)
                    .setDriverPrice(estimateDriverIncome)
                    .setPublishTime(publishTime)
                    .setCommission(commission)
                    .setPassengerVirtualNo(passengerVirtualNo == null ? "" : passengerVirtualNo)
                    .setFlowCode(flowCode)
                    .build();
        }

        public StriveCallbackProto.StriveCallback toStriveCallback(boolean won) {
            return StriveCallbackProto.StriveCallback.newBuilder()
                    .setOrderNo(orderNo).setStriveStatus(won).setStartAddr(startAddr).setEndAddr(endAddr)
                    .build();
        }

        public PassengerCancelProto.PassengerCancel toPassengerCancel() {
            return PassengerCancelProto.PassengerCancel.newBuilder().setOrderNo(orderNo).build();
        }

        /** A booked or held order as the app's order lists read it; distanceMe from the given position. */
        public OrderDetailDto toDetail(double lat, double lng) {
            OrderDetailDto dto = new OrderDetailDto();
            dto.setOrderNo(orderNo);
            dto.setOrderType(orderType);
            dto.setStartAddr(startAddr);
            dto.setEndAddr(endAddr);
            dto.setStartLat(startLat);
            dto.setStartLng(startLng);
            dto.setEndLat(endLat);
            dto.setEndLng(endLng);
            dto.setFlowCode(flowCode);
            dto.setDriverMinute(driverMinute);
            dto.setDriverMetre(driverMetre);
            int distanceMe = (int) Math.round(distance(lat, lng, startLat, startLng) * ROAD_FACTOR);
            dto.setDistanceMe(distanceMe);
            dto.setDurationMe(secondsFor(distanceMe));
            dto.setPassengerVirtualNo(passengerVirtualNo);
            dto.setPassengerMobilePhone(passengerMobilePhone);
            dto.setPublishOrderTime(publishTime);
            dto.setDepartureTime(departureTime);
            long taking = timeOf(TAKING_PASSENGER);
            dto.setTakingPassengerTime(taking == 0 ? null : taking);
            long billing = timeOf(WAITING_SEND_BILLING);
            dto.setWaitingSendBillingTime(billing == 0 ? null : billing);
            dto.setStartFee(money(estimate.startFee));
            dto.setNormalFee(money(estimate.distanceFee));
            dto.setTimeFee(money(estimate.timeFee));
            dto.setEmptyFee(money(estimate.farFee));
            dto.setHighwayFee(money(priceRule.getHighwayFee()));
            dto.setPontageFee(money(priceRule.getPontageFee()));
            dto.setParkFee(money(priceRule.getParkFee()));
            dto.setTotalFee(money(estimate.total));
            dto.setEstimateDriverIncome(money(estimateDriverIncome));
            dto.setCommission(commission);
            dto.setPriceRule(priceRule);
            return dto;
        }

        /** A waiting order as the grab pool lists it; distanceMe from the given position. */
        public GrabOrderDto toGrab(double lat, double lng) {
            GrabOrderDto dto = new GrabOrderDto();
            dto.setOrderNo(orderNo);
            dto.setDepartureTime(departureTime);
            dto.setDistanceMe((int) Math.round(distance(lat, lng, startLat, startLng) * ROAD_FACTOR));
            dto.setDriverMetre(driverMetre);
            dto.setDriverMinute(driverMinute);
            dto.setStartAddr(startAddr);
            dto.setStartLat(startLat);
            dto.setStartLng(startLng);
            dto.setEndAddr(endAddr);
            dto.setEndLat(endLat);
            dto.setEndLng(endLng);
            dto.setEstimateDriverIncome(estimateDriverIncome);
            return dto;
        }

        /** The bill as the app's fee detail reads it: metres, seconds, fees (see OrderPriceUtil.calcPrice). */
        public OrderPriceDto.Price toFeeDetail() {
            OrderPriceDto.Price price = new OrderPriceDto.Price();
            price.setStartFee(money(bill.startFee));
            price.setStartPackageDistance(priceRule.getStartPackageDistance() * 1000);
            price.setStartPackageTime(priceRule.getStartPackageTime() * 60);
            price.setNormalFee(money(bill.distanceFee));
            price.setNormalDistance((int) bill.overMetres);
            price.setTimeFee(money(bill.timeFee));
            price.setNormalTime((int) bill.overSeconds);
            price.setEmptyFee(money(bill.farFee));
            price.setEmptyDistance((int) bill.farMetres);
            price.setWaitFee(money(bill.waitFee));
            price.setWaitTime(bill.waitOverSeconds);
            price.setLimitFee(money("BASE_FEE".equals(priceRule.getMode()) ? priceRule.getLimitFee() : 0));
            price.setLimitPay(money(bill.supplementFee));
            price.setTotalFee(money(totalFee));
            return price;
        }

        /** A billed order as the order detail and its fee items read it. */
        public HistoryOrderDetailDto toHistoryDetail() {
            HistoryOrderDetailDto dto = new HistoryOrderDetailDto();
            dto.setOrderNo(orderNo);
            dto.setOrderType(orderType);
            dto.setBillingType(priceRule.getMode());
            dto.setStartAddr(startAddr);
            dto.setStartLat(startLat);
            dto.setStartLng(startLng);
            dto.setEndAddr(endAddr);
            dto.setEndLat(endLat);
            dto.setEndLng(endLng);
            dto.setPublishOrderTime(publishTime);
            String phone = passengerMobilePhone == null ? "" : passengerMobilePhone;
            dto.setPassengerMobilePhone(phone.substring(Math.max(0, phone.length() - 4)));
            long boarded = timeOf(TAKING_PASSENGER);
            long arrived = timeOf(WAITING_SEND_BILLING);
            dto.setStartTime(boarded == 0 ? null : boarded);
            dto.setEndTime(arrived == 0 ? null : arrived);
            dto.setTotalFee(money(totalFee));
            if (bill != null) {
                com.obdator.mylibrary.utils.basebean.OrderPriceDto price = new com.obdator.mylibrary.utils.basebean.OrderPriceDto();
                price.setStartFee(money(bill.startFee));
                price.setStartPackageDistance((int) Math.round(priceRule.getStartPackageDistance() * 1000));
                price.setStartPackageTime(priceRule.getStartPackageTime() * 60);
                price.setNormalFee(money(bill.distanceFee));
                price.setNormalDistance((int) bill.overMetres);
                price.setTimeFee(money(bill.timeFee));
                price.setNormalTime((int) bill.overSeconds);
                price.setEmptyFee(money(bill.farFee));
                price.setEmptyDistance((int) bill.farMetres);
                price.setWaitFee(money(bill.waitFee));
                price.setWaitTime((int) bill.waitOverSeconds);
                price.setLimitFee(money("BASE_FEE".equals(priceRule.getMode()) ? priceRule.getLimitFee() : 0));
                price.setLimitPay(money(bill.supplementFee));
                price.setHighwayFee(money(highwayFee));
                price.setPontageFee(money(pontageFee));
                price.setParkFee(money(parkFee));
                price.setTotalFee(money(totalFee));
                dto.setOrderPrice(price);
            }
            return dto;
        }

        /** A summary for the tester. */
        public Map<String, Object> view(ApiStandIn api) {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("orderNo", orderNo);
            view.put("orderType", orderType);
            view.put("status", status);
            ApiStandIn.Driver driver = driverToken == null ? null : api.driver(driverToken);
            view.put("driverNo", driver == null ? null : driver.info.getDriverNo());
            view.put("startAddr", startAddr);
            view.put("endAddr", endAddr);
            view.put("departureTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(departureTime * 1000)));
            view.put("driverMetre", driverMetre);
            view.put("estimateFare", estimate.total);
            view.put("estimateDriverIncome", estimateDriverIncome);
            view.put("cancelTimes", cancelTimes);
            view.put("cancelledBy", cancelledBy);
            if (bill != null) {
                view.put("tripMetres", tripMetres);
                view.put("tripSeconds", tripSeconds);
                view.put("totalFee", totalFee);
                view.put("driverIncome", driverIncome);
                view.put("paid", paid);
            }
            return view;
        }
    }

    /** A fare by the price rule, split as the app's fee items are. */
    public static class Fare {
        public double startFee;
        public double timeFee;
        public double distanceFee;
        public double farFee;
        public double waitFee;
        /** BASE_FEE: what the parts lack of the base fee (not added to the total). */
        public double supplementFee;
        public double total;
        /** The metres and seconds the distance and time fees are for, the metres in the far bands, the wait charged. */
        public long overMetres;
        public long overSeconds;
        public long farMetres;
        public long waitOverSeconds;
    }

    /** One page of the grab pool and the number of waiting orders in all pages. */
    public static class Page {
        public final List<GrabOrderDto> rows;
        public final int totalRows;

        Page(List<GrabOrderDto> rows, int totalRows) {
            this.rows = rows;
            this.totalRows = totalRows;
        }
    }

    /** Planned road distance over straight-line distance. */
    static final double ROAD_FACTOR = 1.3;
    /** Planned average speed in the city, metres per second (30 km/h). */
    static final double CITY_SPEED = 30 / 3.6;

    private final ApiStandIn api;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int nextOrderNo = 1;
    /** The price rule and the platform's share that new orders get unless the request gives them. */
    private OrderAssignDTO.PriceCalRule priceRule = defaultPriceRule();
    private double commission = 0.2;

    public OrderBook(ApiStandIn api) {
        this.api = api;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized void setPriceRule(OrderAssignDTO.PriceCalRule rule, double commission) {
        this.priceRule = rule;
        this.commission = commission;
    }

    // ---------------------------------------------------------------- reading

    public synchronized Order find(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized List<Order> all() {
        return new ArrayList<>(orders.values());
    }

    /** The orders that this driver holds or held last, newest first. */
    public synchronized List<Order> ordersOf(String token) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (token.equals(order.driverToken)) {
                // Newest first also among orders published in the same millisecond.
                list.add(0, order);
            }
        }
        list.sort(Comparator.comparingLong((Order o) -> o.publishTime).reversed());
        return list;
    }

    /** The order with this number held by this driver in one of the given states, else an ApiError. */
    public synchronized Order held(ApiStandIn.Driver driver, String orderNo, String... states) {
        Order order = orders.get(orderNo);
        if (order == null || !driver.token.equals(order.driverToken)) {
            throw new ApiStandIn.ApiError(ORDER_STATE, "订单不存在");
        }
        if (CANCELED.equals(order.status)) {
            throw new ApiStandIn.ApiError(ORDER_STATE, "订单已取消");
        }
        if (states.length > 0 && !Arrays.asList(states).contains(order.status)) {
            throw new ApiStandIn.ApiError(ORDER_STATE, "订单状态已变化，请刷新");
        }
        return order;
    }

    /** Whether the driver is on duty (the duty status kept in the driver's info). */
    public static boolean onDuty(ApiStandIn.Driver driver) {
        synchronized (driver) {
            return "ON_DUTY".equals(driver.info.getOnDutyStatus());
        }
    }

    /** Whether the driver holds an order that is under way (set off, not yet billed). */
    public synchronized boolean busy(String token) {
        for (Order order : orders.values()) {
            if (token.equals(order.driverToken) && UNDER_WAY.contains(order.status)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- creating and offering

    /**
     * Creates an order from a tester's fields (names as the app's order beans: orderType, startAddr,
     * startLat, startLng, endAddr, endLat, endLng, departureTime in seconds or departureInMinutes from
     * now, passengerMobilePhone, passengerVirtualNo, driverMetre, driverMinute, flowCode, commission;
     * assignTo = a driver's token, phone or driver number to give it to at once) and offers it.
     */
    public Order create(JsonObject fields) {
        List<Runnable> pushes = new ArrayList<>();
        Order order;
        String assignTo = text(fields, "assignTo");
        ApiStandIn.Driver assignee = assignTo == null ? null : findDriver(assignTo);
        if (assignTo != null && assignee == null) {
            throw new ApiStandIn.ApiError("0100400", "没有这个司机: " + assignTo);
        }
        synchronized (this) {
            order = new Order(String.format("DD%s%04d", new SimpleDateFormat("yyMMdd").format(new Date()), nextOrderNo++));
            order.startAddr = required(fields, "startAddr");
            order.startLat = number(fields, "startLat", Double.NaN);
            order.startLng = number(fields, "startLng", Double.NaN);
            order.endAddr = required(fields, "endAddr");
            order.endLat = number(fields, "endLat", Double.NaN);
            order.endLng = number(fields, "endLng", Double.NaN);
            if (Double.isNaN(order.startLat) || Double.isNaN(order.startLng) || Double.isNaN(order.endLat)
                    || Double.isNaN(order.endLng)) {
                throw new ApiStandIn.ApiError("0100400", "起点和终点的坐标不能为空");
            }
            long now = System.currentTimeMillis() / 1000;
            if (fields.has("departureTime")) {
                order.departureTime = (long) number(fields, "departureTime", now);
            } else {
                order.departureTime = now + (long) (number(fields, "departureInMinutes", 0) * 60);
            }
            String type = text(fields, "orderType");
            order.orderType = type != null ? type : order.departureTime - now > 30 * 60 ? "APPOINTMENT" : REAL_TIME;
            int planned = (int) Math.round(distance(order.startLat, order.startLng, order.endLat, order.endLng) * ROAD_FACTOR);
            order.driverMetre = (int) number(fields, "driverMetre", planned);
            order.driverMinute = (int) number(fields, "driverMinute", Math.round(secondsFor(order.driverMetre) / 60.0));
            order.passengerMobilePhone = text(fields, "passengerMobilePhone");
            order.passengerVirtualNo = text(fields, "passengerVirtualNo");
            if (order.passengerVirtualNo == null) {
                order.passengerVirtualNo = order.passengerMobilePhone;
            }
            String flowCode = text(fields, "flowCode");
            order.flowCode = flowCode != null ? flowCode : "FC" + order.orderNo.substring(2);
            order.commission = number(fields, "commission", commission);
            order.priceRule = priceRule;
            order.estimate = fare(order.driverMetre, order.driverMinute * 60L, order.priceRule);
            order.estimateDriverIncome = round2(order.estimate.total * (1 - order.commission));
            order.steps.add(new Step(WAITING_GRAB, null, order.startLat, order.startLng, order.startAddr));
            orders.put(order.orderNo, order);
            log("新订单 " + order.orderNo + " " + order.orderType + " " + order.startAddr + " -> " + order.endAddr
                    + "，司机收入约 " + order.estimateDriverIncome + " 元");
            if (assignee != null) {
                give(order, assignee.token, ON_THE_WAY, pushes);
            } else {
                offer(order, pushes);
            }
        }
        pushes.forEach(Runnable::run);
        return order;
    }

    /** Offers the waiting orders this driver has not had yet; for the duty module when a driver goes on duty. */
    public void driverOnDuty(ApiStandIn.Driver driver) {
        List<Runnable> pushes = new ArrayList<>();
        synchronized (this) {
            for (Order order : orders.values()) {
                if (WAITING_GRAB.equals(order.status)) {
                    offerTo(order, driver, pushes);
                }
            }
        }
        pushes.forEach(Runnable::run);
    }

    private void offer(Order order, List<Runnable> pushes) {
        for (ApiStandIn.Driver driver : api.drivers().values()) {
            offerTo(order, driver, pushes);
        }
    }

    /**
     * A waiting order goes to an on-duty driver who takes its kind (TripHomeApi's mode) once; real-time
     * orders skip drivers already under way.
     */
    private void offerTo(Order order, ApiStandIn.Driver driver, List<Runnable> pushes) {
        if (!onDuty(driver) || order.offeredTo.contains(driver.token) || order.givenUpBy.contains(driver.token)
                || !api.part(TripHomeApi.State.class).takes(driver.token, order.orderType)
                || REAL_TIME.equals(order.orderType) && busy(driver.token)) {
            return;
        }
        order.offeredTo.add(driver.token);
        log("订单 " + order.orderNo + " 推送给司机 " + driver.info.getDriverNo());
        pushes.add(() -> listeners.forEach(l -> l.orderOffered(driver.token, order)));
    }

    /** The driver holds the order from now on, in this state; a real-time order is assigned. */
    private void give(Order order, String token, String state, List<Runnable> pushes) {
        order.driverToken = token;
        order.status = state;
        order.steps.add(new Step(state, token, order.startLat, order.startLng, order.startAddr));
        if (ON_THE_WAY.equals(state)) {
            log("订单 " + order.orderNo + " 派给司机 " + api.driver(token).info.getDriverNo());
            pushes.add(() -> listeners.forEach(l -> l.orderAssigned(token, order)));
        }
    }

    // ---------------------------------------------------------------- the drivers' calls

    /**
     * A driver grabs a waiting order. The first grab wins: a real-time order is assigned to the
     * winner, a booked one is kept for the winner (strive result). A later grab gets STRIVE_LOST; the
     * winner's own repeated grab changes nothing.
     */
    public void grab(ApiStandIn.Driver driver, String orderNo, double lat, double lng) {
        List<Runnable> pushes = new ArrayList<>();
        synchronized (this) {
            Order order = orders.get(orderNo);
            if (order == null) {
                throw new ApiStandIn.ApiError(ORDER_STATE, "订单不存在");
            }
            if (driver.token.equals(order.driverToken)) {
                return;
            }
            if (!WAITING_GRAB.equals(order.status)) {
                log("司机 " + driver.info.getDriverNo() + " 没抢到订单 " + orderNo + "（" + order.status + "）");
                throw new ApiStandIn.ApiError(STRIVE_LOST, CANCELED.equals(order.status) ? "订单已取消" : "订单已被其他司机抢走");
            }
            log("司机 " + driver.info.getDriverNo() + " 抢到订单 " + orderNo);
            if (REAL_TIME.equals(order.orderType)) {
                give(order, driver.token, ON_THE_WAY, pushes);
            } else {
                give(order, driver.token, NO_START, pushes);
                pushes.add(() -> listeners.forEach(l -> l.striveResult(driver.token, order, true)));
            }
        }
        pushes.forEach(Runnable::run);
    }

    /** The driver's booked orders that wait to be started, soonest first. */
    public synchronized List<OrderDetailDto> toBeServed(ApiStandIn.Driver driver, double lat, double lng) {
        List<Order> booked = new ArrayList<>();
        for (Order order : orders.values()) {
            if (driver.token.equals(order.driverToken) && NO_START.equals(order.status)) {
                booked.add(order);
            }
        }
        booked.sort(Comparator.comparingLong(o -> o.departureTime));
        List<OrderDetailDto> list = new ArrayList<>();
        for (Order order : booked) {
            list.add(order.toDetail(lat, lng));
        }
        return list;
    }

    /**
     * One page (from 1) of the booked orders still waiting for a driver, sorted by DISTANCE (nearest
     * pick-up first), PRICE (highest income first), DEPARTURE_TIME (soonest first), TRIP (shortest
     * planned trip first) or SYNTHESIZE (the sum of the distance and departure ranks, then income).
     * Returns the page and the total count.
     */
    public synchronized Page pool(int page, double lat, double lng, String sort) {
        return pool(page, PAGE_SIZE, lat, lng, sort);
    }

    /** One page (from 1) of pageSize orders of the grab pool, sorted as pool(page, lat, lng, sort) sorts. */
    public synchronized Page pool(int page, int pageSize, double lat, double lng, String sort) {
        return pool(page, pageSize, lat, lng, sort, type -> !REAL_TIME.equals(type));
    }

    /** A page of the grab pool as pool(page, pageSize, lat, lng, sort), of the orders whose orderType the filter takes. */
    public synchronized Page pool(int page, int pageSize, double lat, double lng, String sort,
                                  java.util.function.Predicate<String> takes) {
        List<GrabOrderDto> waiting = new ArrayList<>();
        for (Order order : orders.values()) {
            if (WAITING_GRAB.equals(order.status) && takes.test(order.orderType)) {
                waiting.add(order.toGrab(lat, lng));
            }
        }
        Comparator<GrabOrderDto> byDistance = Comparator.comparingInt(GrabOrderDto::getDistanceMe);
        Comparator<GrabOrderDto> byTime = Comparator.comparingLong(GrabOrderDto::getDepartureTime);
        Comparator<GrabOrderDto> byPrice = Comparator.comparingDouble(GrabOrderDto::getEstimateDriverIncome).reversed();
        if ("DISTANCE".equals(sort)) {
            waiting.sort(byDistance);
        } else if ("PRICE".equals(sort)) {
            waiting.sort(byPrice);
        } else if ("DEPARTURE_TIME".equals(sort)) {
            waiting.sort(byTime);
        } else if ("TRIP".equals(sort)) {
            waiting.sort(Comparator.comparingInt(GrabOrderDto::getDriverMetre));
        } else {
            Map<GrabOrderDto, Integer> rank = new HashMap<>();
            List<GrabOrderDto> copy = new ArrayList<>(waiting);
            copy.sort(byDistance);
            for (int i = 0; i < copy.size(); i++) {
                rank.put(copy.get(i), i);
            }
            copy.sort(byTime);
            for (int i = 0; i < copy.size(); i++) {
                rank.merge(copy.get(i), i, Integer::sum);
            }
            waiting.sort(Comparator.comparingInt((GrabOrderDto o) -> rank.get(o)).thenComparing(byPrice));
        }
        int from = Math.max(0, (page - 1) * pageSize);
        List<GrabOrderDto> slice = from >= waiting.size() ? Collections.emptyList()
                : new ArrayList<>(waiting.subList(from, Math.min(waiting.size(), from + pageSize)));
        return new Page(slice, waiting.size());
    }

    /** The driver sets off to pick up the passenger of a booked order. */
    public void pickUp(ApiStandIn.Driver driver, String orderNo, String addr, double lat, double lng) {
        move(driver, orderNo, ON_THE_WAY, lat, lng, addr, NO_START);
    }

    /**
     * The driver gives an order up before the passenger boards: it waits for a driver again and is
     * offered to the other on-duty drivers.
     */
    public void driverCancel(ApiStandIn.Driver driver, String orderNo) {
        List<Runnable> pushes = new ArrayList<>();
        synchronized (this) {
            Order order = held(driver, orderNo, NO_START, ON_THE_WAY, WAITING_PASSENGER);
            order.givenUpBy.add(driver.token);
            order.cancelTimes++;
            order.driverToken = null;
            order.status = WAITING_GRAB;
            order.steps.add(new Step(WAITING_GRAB, driver.token, Double.NaN, Double.NaN, null));
            log("司机 " + driver.info.getDriverNo() + " 取消了订单 " + orderNo + "，重新派单");
            offer(order, pushes);
        }
        pushes.forEach(Runnable::run);
    }

    /**
     * Moves the driver's order to a new state when it is in one of the states given; records where
     * the driver was. For the calls that drive an order on.
     */
    public synchronized Order move(ApiStandIn.Driver driver, String orderNo, String to, double lat, double lng,
            String addr, String... from) {
        Order order = held(driver, orderNo, from);
        order.status = to;
        order.steps.add(new Step(to, driver.token, lat, lng, addr));
        log("订单 " + orderNo + " -> " + to);
        return order;
    }

    // ---------------------------------------------------------------- the trip

    /** Error code of wrong passenger phone digits (the app shows its hint for it). */
    public static final String PHONE_DIGITS_WRONG = "0118009";
    /** How many of the passenger's phone digits the driver types. */
    public static final int PHONE_DIGITS = 4;

    /**
     * The driver reports the order's new status where he is: WAITING_PASSENGER (arrived at the
     * pick-up point) or TAKING_PASSENGER (the passenger, confirmed by the phone digits, is aboard).
     * Returns when the status took effect (ms).
     */
    public synchronized long updateStatus(ApiStandIn.Driver driver, String orderNo, String status, double lat, double lng,
            String addr) {
        Order order;
        if (WAITING_PASSENGER.equals(status)) {
            order = move(driver, orderNo, WAITING_PASSENGER, lat, lng, addr, ON_THE_WAY);
        } else if (TAKING_PASSENGER.equals(status)) {
            if (!held(driver, orderNo, WAITING_PASSENGER).passengerChecked) {
                throw new ApiStandIn.ApiError(ORDER_STATE, "请先核对乘客手机尾号");
            }
            order = move(driver, orderNo, TAKING_PASSENGER, lat, lng, addr, WAITING_PASSENGER);
        } else {
            throw new ApiStandIn.ApiError("0100400", "不支持的订单状态: " + status);
        }
        return order.steps.get(order.steps.size() - 1).time;
    }

    /** The driver types the last digits of the passenger's phone; wrong digits are PHONE_DIGITS_WRONG. */
    public synchronized void checkPhone(ApiStandIn.Driver driver, String orderNo, String digits) {
        Order order = held(driver, orderNo, WAITING_PASSENGER);
        String phone = order.passengerMobilePhone;
        if (phone != null && (digits == null || digits.length() != PHONE_DIGITS || !phone.endsWith(digits))) {
            log("订单 " + orderNo + " 乘客手机尾号不符: " + digits);
            throw new ApiStandIn.ApiError(PHONE_DIGITS_WRONG, "手机尾号不正确");
        }
        order.passengerChecked = true;
        log("订单 " + orderNo + " 乘客手机尾号核对通过");
    }

    /**
     * The driver arrived at the destination (lat/lng) and sends the bill: the fare is computed from
     * the order's price rule, the trip's length (tripMetres), its time (boarding to now) and the
     * wait for the passenger (arrival at the pick-up point to boarding).
     */
    public synchronized Order sendBilling(ApiStandIn.Driver driver, String orderNo, double lat, double lng, String addr,
            int reportedMetres) {
        Order order = held(driver, orderNo, TAKING_PASSENGER);
        long boarded = order.timeOf(TAKING_PASSENGER);
        long waitFrom = order.timeOf(WAITING_PASSENGER);
        order.tripMetres = tripMetres(order, lat, lng, reportedMetres);
        order.tripSeconds = (System.currentTimeMillis() - boarded) / 1000;
        order.waitSeconds = waitFrom == 0 ? 0 : (boarded - waitFrom) / 1000;
        order.bill = fare(order.tripMetres, order.tripSeconds, order.waitSeconds, order.priceRule);
        order.totalFee = order.bill.total;
        order.driverIncome = round2(order.bill.total * (1 - order.commission));
        move(driver, orderNo, WAITING_SEND_BILLING, lat, lng, addr, TAKING_PASSENGER);
        log("订单 " + orderNo + " 账单: " + order.tripMetres + " 米, " + order.tripSeconds + " 秒, 等待 "
                + order.waitSeconds + " 秒, 共 " + order.totalFee + " 元");
        return order;
    }

    /**
     * The trip's length in metres. With the IM stand-in running: the driver's path from where the
     * passenger boarded, through the positions he uploaded for this order while the passenger was
     * aboard (order status TAKING_PASSENGER), to where he arrived. Without it, the distance the
     * driver reports (his trace).
     */
    private int tripMetres(Order order, double lat, double lng, int reportedMetres) {
        ImStandIn im = api.part(ImStandIn.class);
        if (im == null) {
            return Math.max(0, reportedMetres);
        }
        Step boarding = null;
        for (Step step : order.steps) {
            if (TAKING_PASSENGER.equals(step.status)) {
                boarding = step;
            }
        }
        List<double[]> path = new ArrayList<>();
        if (boarding != null && !Double.isNaN(boarding.lat)) {
            path.add(new double[]{boarding.lat, boarding.lng});
        }
        for (GpsProto.DriverLocation position : im.positions(order.driverToken)) {
            if (order.orderNo.equals(position.getOrderNo()) && TAKING_PASSENGER.equals(position.getOrderStatus())) {
                path.add(new double[]{position.getLat(), position.getLng()});
            }
        }
        path.add(new double[]{lat, lng});
        double metres = 0;
        for (int i = 1; i < path.size(); i++) {
            metres += distance(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        return (int) Math.round(metres);
    }

    /**
     * The driver asks the passenger to pay the bill plus the extra fees he paid on the way (each at
     * most the price rule's cap, when it has one). Returns the order; totalFee is what is asked.
     */
    public synchronized Order requestPayment(ApiStandIn.Driver driver, String orderNo, double highwayFee,
            double pontageFee, double parkFee, double lat, double lng, String addr) {
        Order order = held(driver, orderNo, WAITING_SEND_BILLING);
        capped("高速费", highwayFee, order.priceRule.getHighwayFee());
        capped("路桥费", pontageFee, order.priceRule.getPontageFee());
        capped("停车费", parkFee, order.priceRule.getParkFee());
        order.highwayFee = highwayFee;
        order.pontageFee = pontageFee;
        order.parkFee = parkFee;
        double extras = highwayFee + pontageFee + parkFee;
        order.totalFee = round2(order.bill.total + extras);
        order.driverIncome = round2(order.bill.total * (1 - order.commission) + extras);
        move(driver, orderNo, WAITING_PAYMENT, lat, lng, addr, WAITING_SEND_BILLING);
        log("订单 " + orderNo + " 发起收款 " + order.totalFee + " 元");
        return order;
    }

    private static void capped(String name, double fee, double cap) {
        if (fee < 0 || cap != 0 && fee > cap) {
            throw new ApiStandIn.ApiError("0100400", name + "输入超过限额，限额为：" + cap + "元");
        }
    }

    /**
     * The passenger pays an order that waits for payment: it is finished, the driver is told (with
     * what he earns) and the duty module counts it in his day.
     */
    public Order pay(String orderNo) {
        Order order;
        String token;
        int metres;
        long finishedAt;
        synchronized (this) {
            order = orders.get(orderNo);
            if (order == null) {
                throw new ApiStandIn.ApiError(ORDER_STATE, "订单不存在");
            }
            if (!WAITING_PAYMENT.equals(order.status)) {
                throw new ApiStandIn.ApiError(ORDER_STATE, order.paid ? "订单已支付" : "订单还未发起收款");
            }
            token = order.driverToken;
            order.paid = true;
            order.status = FINISHED;
            order.steps.add(new Step(FINISHED, token, Double.NaN, Double.NaN, null));
            metres = order.tripMetres;
            finishedAt = order.timeOf(FINISHED);
            log("乘客支付了订单 " + orderNo + " " + order.totalFee + " 元，司机收入 " + order.driverIncome + " 元");
        }
        DutyApi.State duty = api.part(DutyApi.State.class);
        if (duty != null) {
            duty.orderFinished(token, orderNo, finishedAt, metres);
        }
        Order paid = order;
        listeners.forEach(l -> l.orderPaid(token, paid));
        return order;
    }

    /** The driver rates the passenger (1 to 5 stars) of a billed order. */
    public synchronized void comment(ApiStandIn.Driver driver, String orderNo, int star, String comment) {
        Order order = held(driver, orderNo, WAITING_PAYMENT, FINISHED);
        if (star < 1 || star > 5) {
            throw new ApiStandIn.ApiError("0100400", "评分应为1到5星");
        }
        order.star = star;
        order.comment = comment;
        log("司机 " + driver.info.getDriverNo() + " 给订单 " + orderNo + " 的乘客评了 " + star + " 星");
    }

    /**
     * The driver takes orders again after finishing one: refused while an order of his is still
     * under way; on duty, he is offered the orders that wait.
     */
    public void continueDuty(ApiStandIn.Driver driver) {
        if (busy(driver.token)) {
            throw new ApiStandIn.ApiError(ORDER_STATE, "还有进行中的订单，不能继续接单");
        }
        log("司机 " + driver.info.getDriverNo() + " 继续接单");
        driverOnDuty(driver);
    }

    // ---------------------------------------------------------------- the passenger

    /** The passenger cancels before boarding; the driver who holds the order is told. */
    public Order passengerCancel(String orderNo) {
        List<Runnable> pushes = new ArrayList<>();
        Order order;
        synchronized (this) {
            order = orders.get(orderNo);
            if (order == null) {
                throw new ApiStandIn.ApiError(ORDER_STATE, "订单不存在");
            }
            if (!Arrays.asList(WAITING_GRAB, NO_START, ON_THE_WAY, WAITING_PASSENGER).contains(order.status)) {
                throw new ApiStandIn.ApiError(ORDER_STATE, "订单已" + (CANCELED.equals(order.status) ? "取消" : "开始服务") + "，不能取消");
            }
            String token = order.driverToken;
            order.status = CANCELED;
            order.cancelledBy = "PASSENGER";
            order.steps.add(new Step(CANCELED, token, Double.NaN, Double.NaN, null));
            log("乘客取消了订单 " + orderNo);
            if (token != null) {
                Order cancelled = order;
                pushes.add(() -> listeners.forEach(l -> l.passengerCancelled(token, cancelled)));
            }
        }
        pushes.forEach(Runnable::run);
        return order;
    }

    /** The logged-in driver with this token, phone or driver number. */
    public ApiStandIn.Driver findDriver(String who) {
        ApiStandIn.Driver driver = api.driver(who);
        if (driver != null) {
            return driver;
        }
        for (ApiStandIn.Driver d : api.drivers().values()) {
            if (who.equals(d.phone) || who.equals(d.info.getDriverNo())) {
                return d;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- fares and distances

    /** The fare of a trip of this length and time by the rule, as the app's meter computes it (no waiting). */
    public static Fare fare(long metres, long seconds, OrderAssignDTO.PriceCalRule rule) {
        return fare(metres, seconds, 0, rule);
    }

    /**
     * The fare of a trip of this length and time after waiting this long for the passenger, by the
     * rule, as the app's meter computes it: the wait beyond the free minutes costs the wait price
     * per started minute; START_FEE adds the time and distance beyond the start package to the start
     * fee, BASE_FEE charges all of them but at least the base (limit) fee.
     */
    public static Fare fare(long metres, long seconds, long waitSeconds, OrderAssignDTO.PriceCalRule rule) {
        Fare fare = new Fare();
        List<OrderAssignDTO.PriceCalRule.EmptyPriceRule> bands = rule.getEmptyPriceRule();
        if (bands != null) {
            for (OrderAssignDTO.PriceCalRule.EmptyPriceRule band : bands) {
                int start = band.getStartMetre() * 1000;
                int end = band.getEndMetre() * 1000;
                if (metres >= start && metres < end) {
                    fare.farFee += (metres - start) / 1000.0 * band.getUnitPrice();
                } else if (metres >= end) {
                    fare.farFee += (end - start) / 1000.0 * band.getUnitPrice();
                }
            }
            fare.farFee = Math.max(0, fare.farFee);
            if (!bands.isEmpty() && metres > bands.get(0).getStartMetre() * 1000L) {
                fare.farMetres = metres - bands.get(0).getStartMetre() * 1000L;
            }
        }
        long freeWait = (long) (rule.getFreeWaitTime() * 60);
        if (rule.getWaitPrice() != 0 && waitSeconds > freeWait) {
            fare.waitOverSeconds = waitSeconds - freeWait;
            fare.waitFee = (fare.waitOverSeconds + 59) / 60 * rule.getWaitPrice();
        }
        if ("BASE_FEE".equals(rule.getMode())) {
            fare.timeFee = seconds / 60.0 * rule.getTimeFeeUp();
            fare.distanceFee = metres / 1000.0 * rule.getNormalFeeUp();
            fare.overSeconds = seconds;
            fare.overMetres = metres;
            fare.supplementFee = Math.max(0, rule.getLimitFee() - fare.timeFee - fare.distanceFee - fare.farFee);
            fare.total = Math.max(rule.getLimitFee(), fare.timeFee + fare.distanceFee + fare.farFee + fare.waitFee);
        } else {
            fare.startFee = rule.getStartFee();
            if (seconds > rule.getStartPackageTime() * 60L) {
                fare.overSeconds = seconds - rule.getStartPackageTime() * 60L;
                fare.timeFee = fare.overSeconds / 60.0 * rule.getTimeFeeUp();
            }
            if (metres > rule.getStartPackageDistance() * 1000) {
                fare.overMetres = metres - (long) (rule.getStartPackageDistance() * 1000);
                fare.distanceFee = (metres - rule.getStartPackageDistance() * 1000) / 1000.0 * rule.getNormalFeeUp();
            }
            fare.total = fare.startFee + fare.timeFee + fare.distanceFee + fare.farFee + fare.waitFee;
        }
        fare.startFee = round2(fare.startFee);
        fare.timeFee = round2(fare.timeFee);
        fare.distanceFee = round2(fare.distanceFee);
        fare.farFee = round2(fare.farFee);
        fare.waitFee = round2(fare.waitFee);
        fare.supplementFee = round2(fare.supplementFee);
        fare.total = round2(fare.total);
        return fare;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static int secondsFor(int metres) {
        return (int) Math.round(metres / CITY_SPEED);
    }

    public static double round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    /** The city's price rule: start fee covering 3 km and 10 min, then per km and per minute, far-trip surcharge. */
    static OrderAssignDTO.PriceCalRule defaultPriceRule() {
        OrderAssignDTO.PriceCalRule rule = new OrderAssignDTO.PriceCalRule();
        rule.setMode("START_FEE");
        rule.setStartFee(10);
        rule.setStartPackageDistance(3);
        rule.setStartPackageTime(10);
        rule.setNormalFeeUp(2);
        rule.setTimeFeeUp(0.5);
        rule.setLimitFee(10);
        rule.setFreeWaitTime(5);
        rule.setWaitPrice(1);
        rule.setPassengerCancelFee(5);
        OrderAssignDTO.PriceCalRule.EmptyPriceRule far = new OrderAssignDTO.PriceCalRule.EmptyPriceRule();
        far.setStartMetre(15);
        far.setEndMetre(100);
        far.setUnitPrice(1);
        List<OrderAssignDTO.PriceCalRule.EmptyPriceRule> bands = new ArrayList<>();
        bands.add(far);
        rule.setEmptyPriceRule(bands);
        rule.setEmptyPriceRuleDtos(bands);
        return rule;
    }

    private static String text(JsonObject fields, String name) {
        JsonElement value = fields.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    private static String required(JsonObject fields, String name) {
        String value = text(fields, name);
        if (value == null) {
            throw new ApiStandIn.ApiError("0100400", name + " 不能为空");
        }
        return value;
    }

    private static double number(JsonObject fields, String name, double otherwise) {
        String value = text(fields, name);
        return value == null ? otherwise : Double.parseDouble(value);
    }

    private static void log(String line) {
        System.out.println("[订单] " + line);
    }
}
