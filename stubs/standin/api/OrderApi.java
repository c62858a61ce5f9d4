// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// Orders: the grab pool, grabbing, booked orders, setting off to a booked order, a driver giving an
// order up; driving it: arriving, the passenger's phone digits, boarding, the bill, the payment
// request with the extra fees, rating the passenger, taking orders again, an order's detail with its
// fee items (the app's calls); and, for a tester, creating orders (one, or {"orders": [...]} as in
// sample-orders.json; "assignTo" dispatches one to a driver at once), a passenger's cancel, a
// passenger's payment and the list of orders with their states.
// The orders and their rules are in OrderBook (api.part(OrderBook.class)). What the drivers are told
// (offers, assignments, strive results, cancels, payments) goes over the IM stand-in's socket when
// one runs (ImPush); a passenger's cancel also goes to the other version as a push, printed.
package standin.api;

import com.android.networklibrary.MyConverter;
import com.belletor.im.protobuf.OrderAssignProto;
import com.belletor.im.protobuf.OrderSendProto;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.im.ImStandIn;

public class OrderApi {

    /** Tester: creates an order (fields in OrderBook.create), or each of {"orders": [...]}; answers them. */
    public static final String CREATE = "standin/order/create";
    /** Tester: the passenger of {"orderNo"} cancels. */
    public static final String PASSENGER_CANCEL = "standin/order/passengerCancel";
    /** Tester: all orders with their states. */
    public static final String LIST = "standin/orders";
    /** Tester: the passenger of {"orderNo"} pays the amount the driver asked for. */
    public static final String PAY = "standin/order/pay";

    public static void install(ApiStandIn api) {
        OrderBook book = api.add(new OrderBook(api));
        book.addListener(new ImPush(api, book));

        api.route(MyConverter.Api.TO_BE_GRAB_ORDERS, call -> {
            OrderBook.Page page = book.pool(call.intOr("curPage", 1), call.doubleOr("lat", 0), call.doubleOr("lng", 0),
                    call.str("sort"));
            return new ApiStandIn.TopLevel(page.rows).with("totalRows", page.totalRows);
        });
        api.route(MyConverter.Api.GRAB_ORDER, call -> {
            book.grab(call.driver, call.required("orderNo", "订单号不能为空"), call.doubleOr("lat", 0), call.doubleOr("lng", 0));
            return null;
        });
        api.route(MyConverter.Api.TO_BE_SERVED, call ->
                book.toBeServed(call.driver, call.doubleOr("lat", 0), call.doubleOr("lng", 0)));
        api.route(MyConverter.Api.PICKUP_CUSTOMER, call -> {
            book.pickUp(call.driver, call.required("orderNo", "订单号不能为空"), call.str("addr"), call.doubleOr("lat", 0),
                    call.doubleOr("lng", 0));
            return null;
        });
        api.route(MyConverter.Api.DRIVER_CANCEL_ORDER, call -> {
            book.driverCancel(call.driver, call.required("orderNo", "订单号不能为空"));
            return null;
        });

        api.route(MyConverter.Api.UPDATE_STATUS, call -> {
            long time = book.updateStatus(call.driver, call.required("orderNo", "订单号不能为空"),
                    call.required("status", "订单状态不能为空"), call.doubleOr("lat", 0), call.doubleOr("lng", 0), call.str("addr"));
            return new ApiStandIn.TopLevel(null).with("timestamp", time);
        });
        api.route(MyConverter.Api.PHONE_LAST_NUMBER_CHECK, call -> {
            book.checkPhone(call.driver, call.required("orderNo", "订单号不能为空"), call.str("phoneLastNumber"));
            return null;
        });
        api.route(MyConverter.Api.WAITING_SEND_BILLING, call -> {
            OrderBook.Order order = book.sendBilling(call.driver, call.required("orderNo", "订单号不能为空"),
                    call.doubleOr("lat", 0), call.doubleOr("lng", 0), call.str("addr"), call.intOr("driverMetre", 0));
            synchronized (book) {
                return new ApiStandIn.TopLevel(null).with("feeDetail", order.toFeeDetail());
            }
        });
        api.route(MyConverter.Api.WAITING_PAYMENT, call -> {
            OrderBook.Order order = book.requestPayment(call.driver, call.required("orderNo", "订单号不能为空"),
                    call.doubleOr("highwayFee", 0), call.doubleOr("pontageFee", 0), call.doubleOr("parkFee", 0),
                    call.doubleOr("lat", 0), call.doubleOr("lng", 0), call.str("adr"));
            synchronized (book) {
                return new ApiStandIn.TopLevel(null).with("totalFee", order.totalFee);
            }
        });
        api.route(MyConverter.Api.PASSENGER_COMMENT, call -> {
            book.comment(call.driver, call.required("orderNo", "订单号不能为空"), call.intOr("star", 0), call.str("comment"));
            return null;
        });
        api.route(MyConverter.Api.CONTINUE_DUTY, call -> {
            book.continueDuty(call.driver);
            return null;
        });

        api.openRoute(CREATE, call -> {
            List<Map<String, Object>> created = new ArrayList<>();
            if (call.body.has("orders")) {
                for (JsonElement order : call.body.getAsJsonArray("orders")) {
                    created.add(view(api, book, book.create(order.getAsJsonObject())));
                }
            } else {
                created.add(view(api, book, book.create(call.body)));
            }
            return created;
        });
        api.openRoute(PASSENGER_CANCEL, call ->
                view(api, book, book.passengerCancel(call.required("orderNo", "订单号不能为空"))));
        api.openRoute(PAY, call -> view(api, book, book.pay(call.required("orderNo", "订单号不能为空"))));
        api.openRoute(LIST, call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (OrderBook.Order order : book.all()) {
                list.add(view(api, book, order));
            }
            return list;
        });
    }

    private static Map<String, Object> view(ApiStandIn api, OrderBook book, OrderBook.Order order) {
        synchronized (book) {
            return order.view(api);
        }
    }

    /** Pushes what the drivers are told over the IM stand-in's socket, when one runs (api.part(ImStandIn.class)). */
    static class ImPush implements OrderBook.Listener {
        private final ApiStandIn api;
        private final OrderBook book;

        ImPush(ApiStandIn api, OrderBook book) {
            this.api = api;
            this.book = book;
        }

        @Override
        public void orderOffered(String token, OrderBook.Order order) {
            ImStandIn im = api.part(ImStandIn.class);
            if (im != null) {
                OrderSendProto.OrderSend message;
                synchronized (book) {
                    message = order.toOrderSend();
                }
                im.pushOrderSend(token, message);
            }
        }

        @Override
        public void orderAssigned(String token, OrderBook.Order order) {
            ImStandIn im = api.part(ImStandIn.class);
            if (im != null) {
                OrderAssignProto.OrderAssign message;
                synchronized (book) {
                    message = order.toOrderAssign();
                }
                im.pushOrderAssign(token, message);
            }
        }

        /** The other version hears of it by a push whose url opens its page (PushHandleActivity); printed here. */
        @Override
        public void passengerCancelled(String token, OrderBook.Order order) {
            ImStandIn im = api.part(ImStandIn.class);
            if (im != null) {
                im.pushPassengerCancel(token, order.orderNo);
            }
            String content;
            synchronized (book) {
                content = TripOrderApi.passengerCancel(order);
            }
            System.out.println("[API stand-in] push to the driver of token " + token + ": " + content
                    + " url=quantum://page/PassengerCancelActivity?orderId=" + order.orderNo);
        }

        @Override
        public void striveResult(String token, OrderBook.Order order, boolean won) {
            ImStandIn im = api.part(ImStandIn.class);
            if (im != null) {
                im.pushStriveCallback(token, order.orderNo, won, order.startAddr, order.endAddr);
            }
        }

        @Override
        public void orderPaid(String token, OrderBook.Order order) {
            ImStandIn im = api.part(ImStandIn.class);
            if (im != null) {
                double income;
                synchronized (book) {
                    income = order.driverIncome;
                }
                im.pushPayCallback(token, order.orderNo, income);
            }
        }
    }
}
