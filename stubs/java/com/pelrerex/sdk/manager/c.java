/*
 * Stand-in for the sleep-dot device SDK (com.pelrerex.sdk, shipped obfuscated), which can't be had
 * here: the members PelrerexSdkInfo calls, under their short names. See b/a.java for what it does.
 */
package com.pelrerex.sdk.manager;

/**
 * A request's outcome: a() whether it succeeded, c() its data.
 */
public class c<T> {
    private final boolean success;
    private final T data;

    public c(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean a() {
        return success;
    }

    public T c() {
        return data;
    }
}
