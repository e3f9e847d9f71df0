/*
 * About screen that supplies activity_about as its layout. It applies full-screen handling to the
 * top bar and shows the app's version name after a fixed label; the back button closes the screen.
 */
package com.galnelio.eap.activity;

import android.content.pm.PackageManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;

public class AboutActivity extends MyActivity {
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.versionNameTx)
    TextView versionNameTx;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEventAndData() {
        //设置全屏
        setFullScreen(top, true);
        try {
            versionNameTx.setText("和关怀智能EAP V" + getAppVersion().versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If package info cannot be read, the version label is left as it was and the error is
            // only printed.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
