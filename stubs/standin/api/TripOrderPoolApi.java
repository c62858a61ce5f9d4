// Part of the API stand-in (see ApiStandIn, TripApi): the other version's order pool and its grabs,
// answered from the orders OrderBook holds, so an order created at standin/order/create is in this
// version's pool too and a grab here is a grab there (the first grab wins; the later get the lost
// strive). This version hears of no offers, so its pool lists the real-time orders waiting as well as the
// booked ones, of the kinds the driver takes (TripHomeApi's mode); a real-time order won is the driver's
// to drive at once. Only a driver on duty (DutyApi) may grab. This version's maps are AMap's: the orders' points
// (BD-09, as the running version keeps them) go out in GCJ-02, and the positions it sends (GCJ-02) are
// turned to BD-09 before they are compared with the orders.
package standin.api;

import com.baidu.mapapi.utils.CoordinateConverter;
import com.galrifen.trip.driver.presenter.emum.OrderState;
import com.obdator.mylibrary.utils.basebean.GrabOrderDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TripOrderPoolApi {
    /** This version's sortType and the OrderBook sort it stands for. */
    private static final Map<Integer, String> SORTS = new LinkedHashMap<>();

    static {
        SORTS.put(1, "DISTANCE");
        SORTS.put(2, "PRICE");
        SORTS.put(3, "TRIP");
        SORTS.put(4, "DEPARTURE_TIME");
    }

    /** serviceId of this version: 1 real-time, 2 booked, 3 airport. */
    public static int serviceId(String orderType) {
        if (OrderBook.REAL_TIME.equals(orderType)) {
            return 1;
        }
        return "LEAVE_AIRPORT".equals(orderType) || "GOTO_AIRPORT".equals(orderType) ? 3 : 2;
    }

    /** This version's status of an order (presenter.emum.OrderState); 0 while it waits for a driver. */
    public static int status(String state) {
        switch (state) {
            case OrderBook.NO_START:
                return OrderState.SERVICE_WAITING.getCode();
            case OrderBook.ON_THE_WAY:
                return OrderState.SET_OFF.getCode();
            case OrderBook.WAITING_PASSENGER:
                return OrderState.ARRIVE.getCode();
            case OrderBook.TAKING_PASSENGER:
                return OrderState.IN_SERVICE.getCode();
            case OrderBook.WAITING_SEND_BILLING:
                return OrderState.WAIT_CONFIRM.getCode();
            case OrderBook.WAITING_PAYMENT:
                return OrderState.WAIT_PAY.getCode();
            case OrderBook.FINISHED:
                return OrderState.FINISHED.getCode();
            case OrderBook.CANCELED:
                return OrderState.CANCELLED.getCode();
            default:
                return 0;
        }
    }

    /** The position a call of this version sends (GCJ-02) in BD-09 as {lat, lng}; null without one. */
    public static double[] position(ApiStandIn.Call call) {
        double lat = call.doubleOr("currentPointLat", Double.NaN);
        double lng = call.doubleOr("currentPointLng", Double.NaN);
        return Double.isNaN(lat) || Double.isNaN(lng) ? null : CoordinateConverter.gcj02ToBd09(lat, lng);
    }

    /** A BD-09 point as this version's "lng,lat" text in GCJ-02. */
    public static String point(double lat, double lng) {
        double[] gcj = CoordinateConverter.bd09ToGcj02(lat, lng);
        return gcj[1] + "," + gcj[0];
    }

    /** An order as this version's GrabOrderBean reads it; distance in metres from at (BD-09), 0 without it. Hold the book's lock. */
    public static Map<String, Object> grabOrder(OrderBook.Order order, double[] at) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderId", order.orderNo);
        bean.put("status", status(order.status));
        bean.put("serviceId", serviceId(order.orderType));
        bean.put("bookingDate", order.departureTime * 1000);
        bean.put("bookingStartAddr", order.startAddr);
        bean.put("bookingEndAddr", order.endAddr);
        bean.put("bookingStartPoint", point(order.startLat, order.startLng));
        bean.put("bookingEndPoint", point(order.endLat, order.endLng));
        bean.put("distance", at == null ? 0 : Math.round(OrderBook.distance(at[0], at[1], order.startLat, order.startLng)
                * OrderBook.ROAD_FACTOR));
        bean.put("estimatedAmount", OrderBook.money(order.estimateDriverIncome).toPlainString());
        bean.put("broadcastContent", (serviceId(order.orderType) == 1 ? "实时订单，" : "预约订单，")
                + "从" + order.startAddr + "到" + order.endAddr);
        String phone = order.passengerMobilePhone;
        bean.put("passengerPhoneSuffix", phone == null || phone.length() < 4 ? phone : phone.substring(phone.length() - 4));
        bean.put("passengerVirtualNo", order.passengerVirtualNo);
        bean.put("ringUsername", phone == null ? null : "passenger" + phone);
        long arrived = order.timeOf(OrderBook.WAITING_PASSENGER);
        bean.put("arriveTime", arrived == 0 ? null : arrived);
        return bean;
    }

    public static void install(ApiStandIn api) {
        OrderBook book = api.part(OrderBook.class);
        TripHomeApi.State home = api.part(TripHomeApi.State.class);

        // pageNum from 0; sortType 1 distance, 2 price, 3 whole trip, 4 departure time
        TripApi.route(api, "order/pool", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            double[] at = position(call);
            int pageSize = Math.max(1, call.intOr("pageSize", 20));
            int pageNum = Math.max(0, call.intOr("pageNum", 0));
            String sort = SORTS.getOrDefault(call.intOr("sortType", 4), "DEPARTURE_TIME");
            OrderBook.Page page = book.pool(pageNum + 1, pageSize, at == null ? 0 : at[0], at == null ? 0 : at[1], sort,
                    type -> home.takes(driver.token, type));
            List<Map<String, Object>> result = new ArrayList<>();
            synchronized (book) {
                for (GrabOrderDto row : page.rows) {
                    result.add(grabOrder(book.find(row.getOrderNo()), at));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", result);
            data.put("total", page.totalRows);
            data.put("pageNum", pageNum);
            data.put("pageSize", pageSize);
            data.put("pages", (page.totalRows + pageSize - 1) / pageSize);
            data.put("empty", result.isEmpty());
            return data;
        });

        TripApi.route(api, "order/grab", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String orderNo = call.required("orderId", "缺少订单号");
            if (!OrderBook.onDuty(driver)) {
                throw new TripApi.TripError(TripApi.FAILED, "请先出车再抢单");
            }
            double[] at = position(call);
            book.grab(driver, orderNo, at == null ? 0 : at[0], at == null ? 0 : at[1]);
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (book) {
                OrderBook.Order order = book.find(orderNo);
                data.put("status", status(order.status));
                data.put("broadcastContent", OrderBook.REAL_TIME.equals(order.orderType)
                        ? "抢单成功，请尽快前往乘客上车点" : "抢单成功，请按时前往接驾");
            }
            return data;
        });
    }
}
