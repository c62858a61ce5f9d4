package com.galrifen.trip.driver.presenter.emum;

import com.galrifen.trip.driver.R;

/**
 * The states of an order the driver serves, with the code the server gives them (GrabOrderBean's
 * status) and the name the screens show for it.
 */
public enum OrderState {
    SET_OFF(1, R.string.order_state_set_off), SERVICE_WAITING(2, R.string.order_state_service_waiting),
    ARRIVE(3, R.string.order_state_arrive), IN_SERVICE(4, R.string.order_state_in_service),
    WAIT_CONFIRM(5, R.string.order_state_wait_confirm), WAIT_PAY(6, R.string.order_state_wait_pay),
    FINISHED(7, R.string.order_state_finished), CANCELLED(8, R.string.order_state_cancelled);

    private final int code;
    private final int label;

    OrderState(int code, int label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    /** The string resource naming the state. */
    public int getLabel() {
        return label;
    }

    /** The state of this code; null for a code of none (an order still waiting for a driver). */
    public static OrderState of(int code) {
        for (OrderState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return null;
    }
}
