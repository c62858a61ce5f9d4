// Part of the API stand-in (see ApiStandIn, TripApi): the other version's order screens, answered from
// the orders OrderBook holds (the same orders as the running version's modules): the driver's trips
// (all, or the booked ones waiting to be served) in pages, an order's detail, the flight of an airport
// order (State.flights, given by a tester at standin/flight), the bill of a trip that ended with the
// extra fees the driver adds before the passenger is asked to pay (OrderBook.requestPayment), the cost
// detail (HistoryApi's fee items: the bill, or the trip priced by the order's rule), the money appeal
// (once per billed order, within HistoryApi.APPEAL_DAYS), the driver's cancel (what it costs him by the
// cancel rules, then OrderBook.driverCancel at that cost) and what a passenger's cancel means for him.
// The cancel rules: free within State.freeCancelMinutes of taking the order, free once the driver has
// waited at the pick-up point beyond the price rule's free wait; otherwise the cancel is his fault and
// counts among his responsible cancels of the day.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdator.mylibrary.utils.basebean.OrderPriceDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TripOrderApi {
    /** Tester: the flight of an airport order: {"orderNo", "flightNo", "details": [{"type", "addr", "timeItems"}]}. */
    public static final String FLIGHT = "standin/flight";
    public static final String CURRENCY = "元";
    /** The extra fees the driver may add to a bill, by the names the bill gives them. */
    static final String HIGHWAY = "高速费";
    static final String PONTAGE = "路桥费";
    static final String PARK = "停车费";

    /** The module's state, reached by others with api.part(TripOrderApi.State.class). */
    public static final class State {
        /** The flight of an airport order, by order number, as the tester gave it. */
        public final Map<String, JsonObject> flights = new ConcurrentHashMap<>();
        /** When each driver (token) cancelled an order by his fault. */
        public final Map<String, List<Long>> responsibleCancels = new ConcurrentHashMap<>();
        /** When each order's money appeal was made, by order number. */
        public final Map<String, Long> moneyAppeals = new ConcurrentHashMap<>();
        /** How long after taking an order the driver may cancel it free. */
        public volatile int freeCancelMinutes = 3;

        /** The driver's responsible cancels since midnight. */
        int responsibleToday(String token) {
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            int count = 0;
            for (long time : responsibleCancels.getOrDefault(token, new ArrayList<>())) {
                count += time >= midnight.getTimeInMillis() ? 1 : 0;
            }
            return count;
        }
    }

    /**
     * An order as this version's GrabOrderBean reads it, with what its detail adds; its distance from
     * at (BD-09, null when unknown). Hold the book's lock.
     */
    static Map<String, Object> bean(OrderBook.Order order, double[] at) {
        Map<String, Object> bean = TripOrderPoolApi.grabOrder(order, at);
        if (HistoryApi.BILLED.contains(order.status)) {
            bean.put("actualAmount", OrderBook.money(order.totalFee).toPlainString());
        }
        bean.put("star", order.star);
        if (OrderBook.CANCELED.equals(order.status)) {
            bean.put("cancelReason", passengerCancel(order));
        }
        return bean;
    }

    /** What the passenger's cancel of the order means for its driver. */
    static String passengerCancel(OrderBook.Order order) {
        String before = order.steps.size() < 2 ? null : order.steps.get(order.steps.size() - 2).status;
        double fee = order.priceRule.getPassengerCancelFee();
        if (OrderBook.WAITING_PASSENGER.equals(before) && fee > 0) {
            return "乘客在司机到达上车点后取消了订单，需支付取消费" + OrderBook.money(fee).toPlainString() + CURRENCY;
        }
        return "乘客取消了订单";
    }

    /** The driver's order of this number in one of the states (any when none given), else an error. */
    private static OrderBook.Order mine(OrderBook book, ApiStandIn.Driver driver, String orderNo, String... states) {
        OrderBook.Order order = book.find(orderNo);
        if (order == null || !driver.token.equals(order.driverToken)) {
            throw new TripApi.TripError(TripApi.FAILED, "订单不存在");
        }
        if (states.length > 0 && !Arrays.asList(states).contains(order.status)) {
            throw new TripApi.TripError(TripApi.FAILED, "订单状态已变化，请刷新");
        }
        return order;
    }

    /** Why cancelling the driver's order now is free, by the cancel rules; null when it is his fault. Hold the book's lock. */
    static String freeCancel(State state, OrderBook.Order order) {
        long now = System.currentTimeMillis();
        double freeWait = order.priceRule.getFreeWaitTime();
        if (OrderBook.WAITING_PASSENGER.equals(order.status)
                && now - order.timeOf(OrderBook.WAITING_PASSENGER) >= freeWait * 60_000) {
            return "乘客超过" + Math.round(freeWait) + "分钟未上车，本次取消免责";
        }
        long taken = order.timeOf(OrderBook.NO_START) != 0 ? order.timeOf(OrderBook.NO_START) : order.timeOf(OrderBook.ON_THE_WAY);
        if (now - taken < state.freeCancelMinutes * 60_000L) {
            return "接单" + state.freeCancelMinutes + "分钟内取消，本次取消免责";
        }
        return null;
    }

    /** What cancelling the driver's order costs him now. Hold the book's lock. */
    static String cancelCost(State state, OrderBook.Order order, String token) {
        String free = freeCancel(state, order);
        return free != null ? free : "本次为有责取消，今日第" + (state.responsibleToday(token) + 1) + "次有责取消";
    }

    /** The fee items of the order (the bill, else priced by its rule), those that cost anything. */
    static List<Map<String, Object>> costItems(OrderPriceDto price) {
        List<Map<String, Object>> items = new ArrayList<>();
        item(items, "起步价", price.getStartFee());
        item(items, "里程费", price.getNormalFee());
        item(items, "时长费", price.getTimeFee());
        item(items, "远途费", price.getEmptyFee());
        item(items, "等待费", price.getWaitFee());
        item(items, "低消补足", price.getLimitPay());
        item(items, HIGHWAY, price.getHighwayFee());
        item(items, PONTAGE, price.getPontageFee());
        item(items, PARK, price.getParkFee());
        return items;
    }

    private static void item(List<Map<String, Object>> items, String name, BigDecimal value) {
        if (value != null && value.signum() > 0) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("costName", name);
            item.put("currency", CURRENCY);
            item.put("value", value);
            items.add(item);
        }
    }

    /** A bill item the driver sees (and, for the extra fees, edits): its name and amount. */
    private static Map<String, Object> billItem(String name, double amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("costname", name);
        item.put("currency", CURRENCY);
        item.put("price", OrderBook.money(amount).toPlainString());
        return item;
    }

    /** The extra fee of this name the driver entered in the bill's items (value, else price); 0 when none. */
    private static double entered(JsonObject body, String name) {
        if (body.has("detail") && body.get("detail").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("detail")) {
                JsonObject item = element.getAsJsonObject();
                if (item.has("costname") && name.equals(item.get("costname").getAsString())) {
                    JsonElement value = item.has("value") ? item.get("value") : item.get("price");
                    return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsDouble();
                }
            }
        }
        return 0;
    }

    public static void install(ApiStandIn api) {
        State state = api.add(new State());
        OrderBook book = api.part(OrderBook.class);

        // type 0 every trip (newest first), 1 the booked ones waiting to be served (soonest first); pageNum from 1
        TripApi.route(api, "order/list", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            boolean toBeServed = call.intOr("type", 0) == 1;
            int pageSize = Math.max(1, call.intOr("pageSize", 10));
            int from = (Math.max(1, call.intOr("pageNum", 1)) - 1) * pageSize;
            List<Map<String, Object>> page = new ArrayList<>();
            synchronized (book) {
                List<OrderBook.Order> orders = new ArrayList<>();
                for (OrderBook.Order order : book.ordersOf(driver.token)) {
                    if (!toBeServed || OrderBook.NO_START.equals(order.status)) {
                        orders.add(order);
                    }
                }
                if (toBeServed) {
                    orders.sort((a, b) -> Long.compare(a.departureTime, b.departureTime));
                }
                for (int i = from; i < Math.min(orders.size(), from + pageSize); i++) {
                    page.add(bean(orders.get(i), null));
                }
            }
            return page;
        });

        // the driver's order, or one still waiting for a driver (offered to him); distance from where he is
        TripApi.route(api, "order/detail", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            double[] at = TripOrderPoolApi.position(call);
            synchronized (book) {
                OrderBook.Order order = book.find(call.required("orderId", "缺少订单号"));
                if (order != null && OrderBook.WAITING_GRAB.equals(order.status)) {
                    return bean(order, at);
                }
                return bean(mine(book, driver, call.str("orderId")), at);
            }
        });

        TripApi.route(api, "flight/info", call -> {
            TripApi.driver(call);
            String orderNo = call.required("orderId", "缺少订单号");
            JsonObject flight = state.flights.get(orderNo);
            synchronized (book) {
                OrderBook.Order order = book.find(orderNo);
                if (order == null || flight == null || TripOrderPoolApi.serviceId(order.orderType) != 3) {
                    throw new TripApi.TripError(TripApi.FAILED, "该订单没有航班信息");
                }
            }
            return flight;
        });

        // the bill of a trip that ended: the fare, the extra fees (editable), the total
        TripApi.route(api, "order/confirm/info", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            synchronized (book) {
                OrderBook.Order order = mine(book, driver, call.required("orderId", "缺少订单号"), OrderBook.WAITING_SEND_BILLING);
                double extras = order.highwayFee + order.pontageFee + order.parkFee;
                List<Map<String, Object>> detail = new ArrayList<>();
                detail.add(billItem("行程费", order.bill.total));
                detail.add(billItem(HIGHWAY, order.highwayFee));
                detail.add(billItem(PONTAGE, order.pontageFee));
                detail.add(billItem(PARK, order.parkFee));
                detail.add(billItem("合计", order.bill.total + extras));
                Map<String, Object> bill = new LinkedHashMap<>();
                bill.put("amount", OrderBook.money(order.bill.total).toPlainString());
                bill.put("currency", CURRENCY);
                bill.put("detail", detail);
                return bill;
            }
        });

        TripApi.route(api, "order/confirm", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String orderNo = call.required("orderId", "缺少订单号");
            OrderBook.Order order = book.requestPayment(driver, orderNo, entered(call.body, HIGHWAY),
                    entered(call.body, PONTAGE), entered(call.body, PARK), Double.NaN, Double.NaN, null);
            synchronized (book) {
                return Collections.singletonMap("totalFee", OrderBook.money(order.totalFee).toPlainString());
            }
        });

        TripApi.route(api, "cost/detail", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            synchronized (book) {
                OrderBook.Order order = mine(book, driver, call.required("orderId", "缺少订单号"));
                OrderPriceDto price = order.bill != null ? order.toHistoryDetail().getOrderPrice() : HistoryApi.State.price(order);
                Map<String, Object> detail = new LinkedHashMap<>();
                String paid = OrderBook.money(HistoryApi.State.total(order, price)).toPlainString();
                detail.put("actualPayAmount", paid);
                detail.put("originalAmount", paid);
                detail.put("discountAmount", OrderBook.money(0).toPlainString());
                detail.put("currency", CURRENCY);
                detail.put("detail", costItems(price));
                detail.put("serviceType", TripOrderPoolApi.serviceId(order.orderType));
                return detail;
            }
        });

        // a billed order, appealed once, within HistoryApi.APPEAL_DAYS of its bill
        TripApi.TripRoute appealable = call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String orderNo = call.required("orderId", "缺少订单号");
            synchronized (book) {
                OrderBook.Order order = mine(book, driver, orderNo);
                if (!HistoryApi.BILLED.contains(order.status)) {
                    throw new TripApi.TripError(TripApi.FAILED, "订单尚未结算，不能申诉");
                }
                if (state.moneyAppeals.containsKey(orderNo)) {
                    throw new TripApi.TripError(TripApi.FAILED, "该订单已申诉，请等待客服处理");
                }
                long billed = order.timeOf(OrderBook.WAITING_SEND_BILLING);
                if (System.currentTimeMillis() - billed > HistoryApi.APPEAL_DAYS * 86_400_000L) {
                    throw new TripApi.TripError(TripApi.FAILED, "已超过" + HistoryApi.APPEAL_DAYS + "天的申诉期限");
                }
            }
            return orderNo;
        };
        TripApi.route(api, "money/appeal/check", call -> {
            appealable.answer(call);
            return null;
        });
        TripApi.route(api, "money/appeal", call -> {
            String orderNo = (String) appealable.answer(call);
            state.moneyAppeals.put(orderNo, System.currentTimeMillis());
            System.out.println("[订单] 订单 " + orderNo + " 的费用申诉已提交");
            return null;
        });

        TripApi.route(api, "cancel/cost", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            synchronized (book) {
                OrderBook.Order order = mine(book, driver, call.required("orderId", "缺少订单号"),
                        OrderBook.NO_START, OrderBook.ON_THE_WAY, OrderBook.WAITING_PASSENGER);
                return Collections.singletonMap("content", cancelCost(state, order, driver.token));
            }
        });

        // the cancel at the cost the driver was shown (refused when it has changed since)
        TripApi.route(api, "order/cancel", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String orderNo = call.required("orderId", "缺少订单号");
            synchronized (book) {
                OrderBook.Order order = mine(book, driver, orderNo, OrderBook.NO_START, OrderBook.ON_THE_WAY,
                        OrderBook.WAITING_PASSENGER);
                String cost = cancelCost(state, order, driver.token);
                if (!cost.equals(call.str("cost"))) {
                    throw new TripApi.TripError(TripApi.FAILED, "取消费用已变化，请重新确认");
                }
                boolean responsible = freeCancel(state, order) == null;
                book.driverCancel(driver, orderNo);
                if (responsible) {
                    state.responsibleCancels.computeIfAbsent(driver.token, t -> new CopyOnWriteArrayList<>())
                            .add(System.currentTimeMillis());
                }
            }
            return null;
        });

        TripApi.route(api, "passenger/cancel", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            synchronized (book) {
                OrderBook.Order order = mine(book, driver, call.required("orderId", "缺少订单号"), OrderBook.CANCELED);
                if (!"PASSENGER".equals(order.cancelledBy)) {
                    throw new TripApi.TripError(TripApi.FAILED, "订单未被乘客取消");
                }
                return Collections.singletonMap("content", passengerCancel(order));
            }
        });

        api.openRoute(FLIGHT, call -> {
            String orderNo = call.required("orderNo", "订单号不能为空");
            if (book.find(orderNo) == null) {
                throw new ApiStandIn.ApiError("0100400", "订单不存在");
            }
            JsonObject flight = new JsonObject();
            flight.addProperty("flightNo", call.required("flightNo", "航班号不能为空"));
            flight.add("details", call.body.has("details") ? call.body.get("details") : new JsonArray());
            state.flights.put(orderNo, flight);
            return flight;
        });
    }
}
