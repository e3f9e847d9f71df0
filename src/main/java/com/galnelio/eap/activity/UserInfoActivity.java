/*
 * Shows the stored avatar, user name and mobile number, and handles taps on back, save and the
 * avatar. initEventAndData reads each value from MyApplication.userSharePre with an empty default.
 * The name fills both the plain text view and the editable field.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.MyApplication;

/**
 * 个人资料
 */
public class UserInfoActivity extends MyActivity {
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.avatarImg)
    ImageView avatarImg;
    @Bind(R.id.nicknameTx)
    TextView nicknameTx;
    @Bind(R.id.nicknameEt)
    EditText nicknameEt;
    @Bind(R.id.mobileTx)
    EditText mobileTx;
    private String cameraFile;
    public static int cutType = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        // An empty avatar value is still passed to GlideLoaderTools, together with default_icon.
        GlideLoaderTools.loadCirlceImage(mContext, MyApplication.userSharePre.getString("avatar",""), avatarImg, R.drawable.default_icon);
        nicknameTx.setText(MyApplication.userSharePre.getString("userName", ""));
        nicknameEt.setText(MyApplication.userSharePre.getString("userName", ""));
        mobileTx.setText(MyApplication.userSharePre.getString("mobile", ""));
    }

    @OnClick({R.id.back, R.id.saveTx, R.id.avatarImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes the screen without keeping anything typed into the name field.
            case R.id.back:
                finish();
                break;
            case R.id.saveTx:
                break;
            case R.id.avatarImg:
                break;
        }
    }
}
