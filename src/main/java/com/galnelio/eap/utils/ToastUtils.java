/*
 * Shows long toasts: any text, a fixed Chinese message saying the network is not connected and to
 * check the settings, or the shared last server error.
 */
package com.galnelio.eap.utils;

import android.content.Context;
import android.widget.Toast;

import com.base.balibrary.dao.BaseDao;

public class ToastUtils {

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showNoNet(Context context) {
        showLong(context, "网络未连接，请检查网络设置");
    }

    /**
     * Shows the server's last error message, which ParsingJsonString keeps in BaseDao.strError.
     */
    public static void showError(Context context) {
        showLong(context, BaseDao.strError);
    }
}
