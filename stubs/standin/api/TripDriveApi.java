// Part of the API stand-in (see ApiStandIn, TripApi): the other version's driving of an order, on the orders
// OrderBook holds and by its rules, as the running version drives them (OrderApi): the driver sets off to
// a booked order, arrives at the pick-up point, takes the passenger aboard (confirmed by the last digits of
// the passenger's phone that his screen showed) and ends the trip at the destination, where OrderBook
// bills it from the order's price rule, the trip's length, its time and the wait for the passenger. A step
// goes from the state the order is in to the next one only; another is refused. This version sends where
// the device is (GCJ-02, turned to BD-09); without it the step is taken where it happens (the pick-up
// point, the destination). The trip's length is the distance from where the passenger boarded to where the
// driver ends it; OrderBook takes the path of the positions uploaded over IM instead when the IM stand-in
// runs (this version uploads none, so the two agree). While the passenger is aboard, the fare so far is
// priced the same way.
package standin.api;

import com.galrifen.trip.driver.presenter.emum.OrderState;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TripDriveApi {

    /** The step's answer: the order's status in this version and what the app speaks. */
    private static Map<String, Object> stateChange(OrderBook book, String orderNo, String spoken) {
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (book) {
            answer.put("status", TripOrderPoolApi.status(book.find(orderNo).status));
        }
        answer.put("broadcastContent", spoken);
        return answer;
    }

    /** Where the call says the device is (BD-09), else that point. */
    private static double[] here(ApiStandIn.Call call, double lat, double lng) {
        double[] at = TripOrderPoolApi.position(call);
        return at != null ? at : new double[]{lat, lng};
    }

    /** Metres from where the passenger boarded the order to this point (BD-09). Hold the book's lock. */
    private static int tripMetres(OrderBook.Order order, double[] at) {
        for (int i = order.steps.size() - 1; i >= 0; i--) {
            OrderBook.Step step = order.steps.get(i);
            if (OrderBook.TAKING_PASSENGER.equals(step.status)) {
                return (int) Math.round(OrderBook.distance(step.lat, step.lng, at[0], at[1]));
            }
        }
        return 0;
    }

    public static void install(ApiStandIn api) {
        OrderBook book = api.part(OrderBook.class);

        // status: the state the driver moves the order to (OrderState: 1 set off, 3 arrived, 4 aboard)
        TripApi.route(api, "order/state/change", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String orderNo = call.required("orderId", "缺少订单号");
            int status = call.intOr("status", 0);
            double[] pickUp;
            String startAddr;
            synchronized (book) {
                OrderBook.Order order = book.held(driver, orderNo);
                pickUp = here(call, order.startLat, order.startLng);
                startAddr = order.startAddr;
            }
            if (status == OrderState.SET_OFF.getCode()) {
                double[] at = here(call, Double.NaN, Double.NaN);
                book.pickUp(driver, orderNo, null, at[0], at[1]);
                return stateChange(book, orderNo, "已出发，请按时到达乘客上车点");
            }
            if (status == OrderState.ARRIVE.getCode()) {
                book.updateStatus(driver, orderNo, OrderBook.WAITING_PASSENGER, pickUp[0], pickUp[1], startAddr);
                return stateChange(book, orderNo, "已到达上车点，请等待乘客上车");
            }
            if (status == OrderState.IN_SERVICE.getCode()) {
                synchronized (book) {
                    book.checkPhone(driver, orderNo, call.str("phoneSuffix"));
                    book.updateStatus(driver, orderNo, OrderBook.TAKING_PASSENGER, pickUp[0], pickUp[1], startAddr);
                }
                return stateChange(book, orderNo, "乘客已上车，行程开始，请系好安全带");
            }
            throw new TripApi.TripError(TripApi.BAD_REQUEST, "不支持的订单状态: " + status);
        });

        // the trip ends where the driver is: the bill
        TripApi.route(api, "arrive/destination", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            String orderNo = call.required("orderId", "缺少订单号");
            synchronized (book) {
                OrderBook.Order order = book.held(driver, orderNo, OrderBook.TAKING_PASSENGER);
                double[] at = here(call, order.endLat, order.endLng);
                book.sendBilling(driver, orderNo, at[0], at[1], order.endAddr, tripMetres(order, at));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("settlementPrice", order.totalFee);
                answer.put("broadcastContent", "已到达目的地，本次行程费用" + OrderBook.money(order.totalFee).toPlainString() + "元");
                return answer;
            }
        });

        // the fare of the trip so far, while the passenger is aboard
        TripApi.route(api, "realtime/fee", call -> {
            ApiStandIn.Driver driver = TripApi.driver(call);
            synchronized (book) {
                OrderBook.Order order = book.held(driver, call.required("orderId", "缺少订单号"), OrderBook.TAKING_PASSENGER);
                long boarded = order.timeOf(OrderBook.TAKING_PASSENGER);
                long waitFrom = order.timeOf(OrderBook.WAITING_PASSENGER);
                double[] at = here(call, Double.NaN, Double.NaN);
                int metres = Double.isNaN(at[0]) ? 0 : tripMetres(order, at);
                OrderBook.Fare fare = OrderBook.fare(metres, (System.currentTimeMillis() - boarded) / 1000,
                        waitFrom == 0 ? 0 : (boarded - waitFrom) / 1000, order.priceRule);
                return Collections.singletonMap("settlementPrice", fare.total);
            }
        });
    }
}
