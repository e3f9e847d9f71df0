/*
 * Splash screen that waits three seconds on a background thread and then picks the next screen
 * from the stored login state. When "isLogin" is set and the network is up, it logs in again in
 * the background with the stored loginName and password. The result comes back as message 2, which
 * refreshes the stored profile and opens MainActivity, or opens LoginActivity if the login
 * returned no user.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.dao.UserDao;
import com.galnelio.eap.model.UserInfo;
import com.galnelio.eap.utils.ToastUtils;

/**
 * 启动页面
 */
public class FirstShowActivity extends MyActivity {

    /**
     * Result of the background re-login; it stays null when the login fails or throws, and the
     * user is then sent to LoginActivity.
     */
    private UserInfo user;
    private UserInfo params;

    @Override
    protected int getLayout() {
        return R.layout.activity_firstshow;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(null, true);
        // The delay runs off the main thread so the splash layout stays visible. An interrupt
        // skips the message, and the splash screen then stays where it is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    mHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (MyApplication.userSharePre.getBoolean("isLogin", false)) {
                        if (isNetworkConnected(FirstShowActivity.this)) {
                            cachedThreadPool.execute(mRunnable);
                        } else {
                            // Without a network the stored login opens the main screen as it is.
                            ToastUtils.showNoNet(FirstShowActivity.this);
                            startActivity(new Intent(FirstShowActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        startActivity(new Intent(FirstShowActivity.this, LoginActivity.class));
                        finish();
                    }
                    break;
                case 2:
                    if(user != null){
                        // The password is written back with its own stored value and loginName is
                        // left unchanged, so the next start can repeat this login.
                        MyApplication.userSharePre.edit().putString("userId", user.getEapUserId())
                                .putString("userName", user.getEapUserName())
                                .putString("avatar", user.getEapUserPhoto())
                                .putString("mobile", user.getEapUserMobilePhoneNumber())
                                .putString("password", MyApplication.userSharePre.getString("password", ""))
                                .putBoolean("isLogin", true).commit();
                        startActivity(new Intent(FirstShowActivity.this, MainActivity.class));
                    }else{
                        startActivity(new Intent(FirstShowActivity.this, LoginActivity.class));
                    }
                    finish();
                    break;
            }
        }
    };

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new UserInfo();
                params.setEapUserId(MyApplication.userSharePre.getString("loginName", ""));
                params.setEapUpswd(MyApplication.userSharePre.getString("password", ""));

                user = UserDao.getDoLogin(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Message 2 is sent after the try block, so it goes out even when the login throws;
            // user then keeps its previous value.
            mHandler.sendEmptyMessage(2);
        }
    };

}
