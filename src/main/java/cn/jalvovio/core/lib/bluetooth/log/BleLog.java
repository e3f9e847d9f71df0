/*
 * Each method passes the tag and the message unchanged to the android.util.Log method of the same
 * level letter.
 */
package cn.jalvovio.core.lib.bluetooth.log;

import android.util.Log;

/**
 * The Bluetooth library's log, over android.util.Log.
 */
public class BleLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
