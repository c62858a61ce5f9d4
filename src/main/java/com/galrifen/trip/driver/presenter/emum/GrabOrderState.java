package com.galrifen.trip.driver.presenter.emum;

/**
 * The states of an order offered in the pool, with the code the server gives them.
 */
public enum GrabOrderState {
    PREPARE(0), WAIT_GRAB(1), FAILURE(2), CANCEL(3);

    private final int code;

    GrabOrderState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
