/*
 * Changes the signed-in user's password. A confirm tap checks the three fields on the UI thread,
 * then hands getRunnable to the shared cachedThreadPool. The worker sends the old and new password
 * through UserDao.getResetPassword, stores the reply in result and posts message 1. mHandler then
 * reads result on the main thread and either sends the user to LoginActivity or shows an error.
 * The result and params fields are the only link between worker and handler.
 */
package com.galnelio.eap.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.UserDao;
import com.galnelio.eap.model.UserInfo;
import com.galnelio.eap.utils.ToastUtils;

public class ChangePwdActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.oldPwdEt)
    EditText oldPwdEt;
    @Bind(R.id.newPwdEt)
    EditText newPwdEt;
    @Bind(R.id.newPwd2Et)
    EditText newPwd2Et;


    private UserInfo params;
    private String result;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt,true);
    }


    @OnClick({R.id.back, R.id.confirmTx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirmTx:
                // Whitespace is not trimmed, so a field holding only spaces passes this check.
                if(oldPwdEt.getText().toString().equals("")||newPwdEt.getText().toString().equals("")||newPwd2Et.getText().toString().equals("")){
                    ToastUtils.showLong(this,"密码不能为空");
                    return;
                }
                // Only the two new entries are compared with each other; the old password is sent
                // as typed.
                if(!newPwdEt.getText().toString().equals(newPwd2Et.getText().toString())){
                    ToastUtils.showLong(this,"新密码两次输入不一致");
                    return;
                }
                cachedThreadPool.execute(getRunnable);
                break;
        }
    }

    Runnable getRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new UserInfo();
                params.setEapUpswd(oldPwdEt.getText().toString());
                params.setEapUNewPw(newPwdEt.getText().toString());
                result = UserDao.getResetPassword(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Created on the main thread with no explicit Looper, so handleMessage runs there and may
     * touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                switch (msg.what) {
                case 1:
                    // Any non-null reply is treated as success; its content is not examined.
                    if (result != null) {
                        ToastUtils.showLong(ChangePwdActivity.this,"密码修改成功，请重新登陆");
                        // The user must log in again with the new password, so this screen
                        // finishes after opening the login screen.
                        strActivity(ChangePwdActivity.this,LoginActivity.class);
                        finish();
                    } else {
                        ToastUtils.showError(ChangePwdActivity.this);
                    }
                    break;
            }
        }
    };

}
