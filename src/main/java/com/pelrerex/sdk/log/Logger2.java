/*
 * Writes each message to logcat at debug level under tag Logger2.
 */
package com.pelrerex.sdk.log;

import android.util.Log;

/**
 * The SDK's protocol log.
 */
public class Logger2 {
    private static final String TAG = "Logger2";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
