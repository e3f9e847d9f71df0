/*
 * Login screen with two tabs and a username and password form. onViewClicked switches tab styling
 * or, for the login button, checks that both fields are filled and the network is up before
 * running mRunnable on cachedThreadPool. The runnable calls UserDao.getDoLogin and posts message
 * 1. The handler then saves the profile, credentials and "isLogin" to userSharePre and opens
 * MainActivity, or shows an error toast when no user came back.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.dao.UserDao;
import com.galnelio.eap.model.UserInfo;
import com.galnelio.eap.utils.ToastUtils;

/**
 * 登录页面
 */
public class LoginActivity extends MyActivity {

    @Bind(R.id.loginTx)
    TextView loginTx;
    @Bind(R.id.loginView)
    View loginView;
    @Bind(R.id.registerTx)
    TextView registerTx;
    @Bind(R.id.registerView)
    View registerView;
    @Bind(R.id.userIdEt)
    EditText userIdEt;
    @Bind(R.id.userPwdEt)
    EditText userPwdEt;

    private UserInfo user;
    private UserInfo params;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(null, false);
    }

    @OnClick({R.id.loginRt, R.id.registerRt, R.id.loginBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginRt:
                // The selected tab gets colorPrimary text and a visible marker view; the other tab
                // turns gray and its marker is hidden with GONE.
                loginTx.setTextColor(getResources().getColor(R.color.colorPrimary));
                loginView.setVisibility(View.VISIBLE);
                registerTx.setTextColor(getResources().getColor(R.color.bg_gray));
                registerView.setVisibility(View.GONE);
                break;
            case R.id.registerRt:
                loginTx.setTextColor(getResources().getColor(R.color.bg_gray));
                loginView.setVisibility(View.GONE);
                registerTx.setTextColor(getResources().getColor(R.color.colorPrimary));
                registerView.setVisibility(View.VISIBLE);
                break;
            case R.id.loginBtn:
                // TextUtils.isEmpty counts both null and zero-length text as empty, so input made
                // only of spaces still passes.
                if (TextUtils.isEmpty(userIdEt.getText()) || TextUtils.isEmpty(userPwdEt.getText())) {
                    ToastUtils.showLong(this, "请输入登录名及密码");
                } else {
                    if (isNetworkConnected(this)) {
                        cachedThreadPool.execute(mRunnable);
                    } else {
                        ToastUtils.showNoNet(this);
                    }
                }
                break;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // userPwdEt is checked because the binder's unbind sets the view fields to
                    // null, and getText would then fail.
                    if (user != null && userPwdEt != null) {
                        MyApplication.userSharePre.edit().putString("userId", user.getEapUserId())
                                .putString("userName", user.getEapUserName())
                                .putString("avatar", user.getEapUserPhoto())
                                .putString("mobile", user.getEapUserMobilePhoneNumber())
                                .putString("password", userPwdEt.getText().toString())
                                .putString("loginName", userIdEt.getText().toString())
                                .putBoolean("isLogin", true).commit();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        ToastUtils.showError(LoginActivity.this);
                    }
                    break;
            }
        }
    };

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new UserInfo();
                params.setEapUserId(userIdEt.getText().toString());
                params.setEapUpswd(userPwdEt.getText().toString());

                user = UserDao.getDoLogin(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Message 1 is sent even when getDoLogin throws; user is then still null, so the
            // handler shows the error toast.
            mHandler.sendEmptyMessage(1);
        }
    };

}
