// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// The orders a driver makes himself (SendOrderFragment): an estimate priced from the distance between
// the two points (PRICE RULE below), an order created from that estimate, and the order sent out.
// Estimates and orders are kept in State, per driver.
package standin.api;

import com.android.networklibrary.MyConverter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendOrderApi {

    /** An estimate_id this server never gave to the caller. */
    public static final String UNKNOWN_ESTIMATE = "0114001";
    /** An order_id this server never gave to the caller. */
    public static final String UNKNOWN_ORDER = "0114002";
    /** The order was sent before. */
    public static final String ALREADY_SENT = "0114003";

    /**
     * PRICE RULE: a start fee that covers the first START_KM kilometres of the straight-line distance
     * between the two points, then PER_KM for every further kilometre (pro rata), rounded to the fen.
     */
    public static final BigDecimal START_FEE = new BigDecimal("8.00");
    public static final double START_KM = 3.0;
    public static final BigDecimal PER_KM = new BigDecimal("2.20");

    private static final double EARTH_RADIUS_M = 6378137.0;

    /** One priced trip, as the driver asked for it. */
    public static class Estimate {
        public final String estimateId;
        public final String token;
        public final int type;
        public final double fromLat, fromLng, toLat, toLng;
        public final String fromAddress, toAddress;
        public final double distanceMeters;
        public final BigDecimal totalFee;

        Estimate(String estimateId, String token, int type, double fromLat, double fromLng, double toLat, double toLng,
                String fromAddress, String toAddress) {
            this.estimateId = estimateId;
            this.token = token;
            this.type = type;
            this.fromLat = fromLat;
            this.fromLng = fromLng;
            this.toLat = toLat;
            this.toLng = toLng;
            this.fromAddress = fromAddress;
            this.toAddress = toAddress;
            this.distanceMeters = distance(fromLat, fromLng, toLat, toLng);
            this.totalFee = price(distanceMeters);
        }
    }

    /** An order made from an estimate; status CREATED, then SENT. */
    public static class Order {
        public final String orderId;
        public final Estimate estimate;
        public final long createTime;
        public volatile String status = "CREATED";
        public volatile long sendTime;

        Order(String orderId, Estimate estimate) {
            this.orderId = orderId;
            this.estimate = estimate;
            this.createTime = System.currentTimeMillis();
        }
    }

    /** The module's state: estimates and orders by id. */
    public static class State {
        private final Map<String, Estimate> estimates = new LinkedHashMap<>();
        private final Map<String, Order> orders = new LinkedHashMap<>();
        private int nextEstimate = 1;
        private int nextOrder = 1;

        public synchronized Estimate estimate(String estimateId) {
            return estimates.get(estimateId);
        }

        public synchronized Order order(String orderId) {
            return orders.get(orderId);
        }

        /** The estimates of one driver, oldest first. */
        public synchronized List<Estimate> estimates(String token) {
            List<Estimate> list = new ArrayList<>();
            for (Estimate estimate : estimates.values()) {
                if (estimate.token.equals(token)) {
                    list.add(estimate);
                }
            }
            return list;
        }

        /** The orders of one driver, oldest first. */
        public synchronized List<Order> orders(String token) {
            List<Order> list = new ArrayList<>();
            for (Order order : orders.values()) {
                if (order.estimate.token.equals(token)) {
                    list.add(order);
                }
            }
            return list;
        }

        synchronized Estimate addEstimate(String token, int type, double fromLat, double fromLng, double toLat,
                double toLng, String fromAddress, String toAddress) {
            String id = String.format("E%08d", nextEstimate++);
            Estimate estimate = new Estimate(id, token, type, fromLat, fromLng, toLat, toLng, fromAddress, toAddress);
            estimates.put(id, estimate);
            return estimate;
        }

        synchronized Order addOrder(Estimate estimate) {
            String id = String.format("S%08d", nextOrder++);
            Order order = new Order(id, estimate);
            orders.put(id, order);
            return order;
        }
    }

    /** The estimate's answer as EstimateReturnProNew reads it: one entry per price. */
    static class EstimateAnswer {
        final List<PriceEntry> price_list = new ArrayList<>();
    }

    static class PriceEntry {
        final String estimate_id;
        final double total_fee;
        final int distance;

        PriceEntry(Estimate estimate) {
            this.estimate_id = estimate.estimateId;
            this.total_fee = estimate.totalFee.doubleValue();
            this.distance = (int) Math.round(estimate.distanceMeters);
        }
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State());

        api.route(MyConverter.Api.ESTIMATE, call -> {
            Estimate estimate = state.addEstimate(call.token, call.intOr("type", 0),
                    coordinate(call, "from_lat"), coordinate(call, "from_lng"),
                    coordinate(call, "to_lat"), coordinate(call, "to_lng"),
                    call.required("from_address", "请选择起点"), call.required("to_address", "请选择目的地"));
            EstimateAnswer answer = new EstimateAnswer();
            answer.price_list.add(new PriceEntry(estimate));
            return answer;
        });

        api.route(MyConverter.Api.CREATE_ORDER, call -> {
            String estimateId = call.required("estimate_id", "缺少预估单号");
            Estimate estimate = state.estimate(estimateId);
            if (estimate == null || !estimate.token.equals(call.token)) {
                throw new ApiStandIn.ApiError(UNKNOWN_ESTIMATE, "预估单不存在");
            }
            Order order = state.addOrder(estimate);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", order.orderId);
            data.put("estimate_id", estimate.estimateId);
            data.put("total_fee", estimate.totalFee.doubleValue());
            data.put("status", order.status);
            return data;
        });

        api.route(MyConverter.Api.SEND_ORDER, call -> {
            Order order = state.order(call.required("order_id", "缺少订单号"));
            if (order == null || !order.estimate.token.equals(call.token)) {
                throw new ApiStandIn.ApiError(UNKNOWN_ORDER, "订单不存在");
            }
            synchronized (order) {
                if (!"CREATED".equals(order.status)) {
                    throw new ApiStandIn.ApiError(ALREADY_SENT, "订单已发送");
                }
                order.status = "SENT";
                order.sendTime = System.currentTimeMillis();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", order.orderId);
            data.put("status", order.status);
            return data;
        });
    }

    private static double coordinate(ApiStandIn.Call call, String name) {
        return Double.parseDouble(call.required(name, "缺少坐标 " + name));
    }

    /** Straight-line (haversine) distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The PRICE RULE applied to a distance in metres. */
    public static BigDecimal price(double meters) {
        double beyondKm = Math.max(0, meters / 1000.0 - START_KM);
        return START_FEE.add(PER_KM.multiply(BigDecimal.valueOf(beyondKm))).setScale(2, RoundingMode.HALF_UP);
    }
}
