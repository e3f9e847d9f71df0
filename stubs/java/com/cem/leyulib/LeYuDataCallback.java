/*
 * Stand-in for the thermometer vendor's decoder library (com.cem.leyulib), which can't be had here.
 * See LeYuClass for the framing it decodes.
 */
package com.cem.leyulib;

/**
 * Receives each decoded reading: a LeYuRealData or a LeYuDataLog.
 */
public interface LeYuDataCallback {
    void onData(Object data);
}
