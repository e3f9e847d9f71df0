package com.galnelio.eap.custom;

import android.app.Activity;
import android.app.Dialog;

/**
 * One loading dialog at a time, shown over the screen while a request runs.
 */
public class DialogLoading {

    private static LoadingDialog loadingDialog;

    public static Dialog showDialogForLoading(Activity context, boolean cancelable) {
        hideDialogForLoading();
        loadingDialog = new LoadingDialog(context, "加载中...");
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void hideDialogForLoading() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        loadingDialog = null;
    }
}
