package com.android.networklibrary;

/**
 * What MyConverter emits for a call: the parsed answer (an MBaseData, MBaseDataList, ... or a
 * response bean), so that Rx never carries a null.
 */
public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
