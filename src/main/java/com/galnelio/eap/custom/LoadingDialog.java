/*
 * A Dialog built in code: a centred spinner above the message, with 24 dp of padding on every
 * side. It cannot be cancelled with back or an outside tap; DialogLoading creates it and closes
 * it.
 */
package com.galnelio.eap.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal progress dialog with a message, e.g. while a scanned device is bound.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; a density of 2.0 gives 48.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        setContentView(content);
        setCancelable(false);
    }

    public void close() {
        // Dismisses only when the dialog is showing, so calling close again after it is gone does
        // nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
