// Part of the API stand-in (see ApiStandIn): the calls of one job, answered from the stand-in's state.
// Orders: the grab pool, grabbing, booked orders, setting off to a booked order, a driver giving an
// order up (the app's calls); and, for a tester, creating orders (one, or {"orders": [...]} as in
// sample-orders.json; "assignTo" dispatches one to a driver at once), a passenger's cancel and the list
// of orders with their states.
// The orders and their rules are in OrderBook (api.part(OrderBook.class)).
package standin.api;

import com.android.networklibrary.MyConverter;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderApi {

    /** Tester: creates an order (fields in OrderBook.create), or each of {"orders": [...]}; answers them. */
    public static final String CREATE = "standin/order/create";
    /** Tester: the passenger of {"orderNo"} cancels. */
    public static final String PASSENGER_CANCEL = "standin/order/passengerCancel";
    /** Tester: all orders with their states. */
    public static final String LIST = "standin/orders";

    public static void install(ApiStandIn api) {
        OrderBook book = api.add(new OrderBook(api));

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
}
