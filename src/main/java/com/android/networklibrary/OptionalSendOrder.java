package com.android.networklibrary;

import com.obdator.mylibrary.utils.basebean.MBaseDataSendorder;

/**
 * What the driver-created order steps (estimate, create, send) emit: the parsed answer.
 */
public class OptionalSendOrder extends Optional<MBaseDataSendorder<?>> {

    public OptionalSendOrder(MBaseDataSendorder<?> value) {
        super(value);
    }
}
