package com.galrifen.trip.driver.presenter.emum;

/**
 * The states of an order offered to the driver, with the code its screens pass on in messages:
 * PREPARE he may grab it, WAIT_GRAB his grab waits for the server's answer, FAILURE another driver
 * got it (or the grab was refused), CANCEL it is gone.
 */
public enum GrabOrderState {
    PREPARE("0"), WAIT_GRAB("1"), FAILURE("2"), CANCEL("3");

    private final String code;

    GrabOrderState(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
