/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib;

import android.app.Application;

import cn.jalvovio.lib.listeners.MiaoInitListener;

/**
 * The SDK's entry: init once with the app's credentials, then use the health manager.
 */
public class MiaoApplication {

    private static MiaoHealthManager manager;

    /**
     * The stand-in has no account to check the credentials against.
     */
    public static void init(Application application, String appId, String appSecret, MiaoInitListener listener) {
        if (manager == null) {
            manager = new MiaoHealthManager();
        }
        listener.onSuccess();
    }

    /**
     * Null until init has run.
     */
    public static MiaoHealthManager getMiaoHealthManager() {
        return manager;
    }
}
