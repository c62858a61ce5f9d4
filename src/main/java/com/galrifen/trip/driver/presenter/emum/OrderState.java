package com.galrifen.trip.driver.presenter.emum;

/**
 * The states of an order the driver serves, with the code the server gives them.
 */
public enum OrderState {
    SET_OFF(1), SERVICE_WAITING(2), ARRIVE(3), IN_SERVICE(4);

    private final int code;

    OrderState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
