/*
 * Shows the signed-in user's profile tab: a header with name, mobile number and round avatar read
 * from MyApplication.userSharePre, plus rows that each open another activity. initEventAndData and
 * onResume both refill the header, so values changed while another screen was on top show when the
 * tab comes back. Clicks reach onViewClicked through the binder. The meal row may instead start
 * rRunnable on MyActivity.cachedThreadPool; rRunnable stores its result in restauantInfo and posts
 * message 2 to handle, which opens the web view on the handler's thread.
 */
package com.galnelio.eap.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.activity.AboutActivity;
import com.galnelio.eap.activity.AdviceMyActivity;
import com.galnelio.eap.activity.AppointmentListActivity;
import com.galnelio.eap.activity.PsychtestMyActivity;
import com.galnelio.eap.activity.ServiceActivity;
import com.galnelio.eap.activity.SettingActivity;
import com.galnelio.eap.activity.UserInfoActivity;
import com.galnelio.eap.activity.WebViewActivity;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.base.SimpleFragment;
import com.galnelio.eap.dao.RestauantDao;
import com.galnelio.eap.model.RestauantInfo;
import com.galnelio.eap.utils.ToastUtils;

public class MineFragment extends SimpleFragment {

    @Bind(R.id.iconImg)
    ImageView iconImg;
    @Bind(R.id.nameTx)
    TextView nameTx;
    @Bind(R.id.infoRt)
    RelativeLayout infoRt;
    /**
     * Shared by the branches of onViewClicked and by handle; each one overwrites it before calling
     * startActivity.
     */
    private Intent intent;
    /**
     * Written on the pool thread by rRunnable and read by handle. Null means the last fetch threw.
     */
    private RestauantInfo restauantInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(infoRt, false);
        // Missing keys read as empty strings, so with no stored name the header shows the two
        // spaces followed by the mobile number.
        nameTx.setText(MyApplication.userSharePre.getString("userName", "") + "  " +
                MyApplication.userSharePre.getString("mobile", ""));

        GlideLoaderTools.loadCirlceImage(mContext, MyApplication.userSharePre.getString("avatar", ""),
                iconImg, R.drawable.default_icon);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the header fill from initEventAndData, so the header reflects the current
        // preference values each time the fragment resumes.
        setFullScreen(infoRt, false);
        nameTx.setText(MyApplication.userSharePre.getString("userName", "") + "  " +
                MyApplication.userSharePre.getString("mobile", ""));

        GlideLoaderTools.loadCirlceImage(mContext, MyApplication.userSharePre.getString("avatar", ""),
                iconImg, R.drawable.default_icon);
    }

    /**
     * The binder gives each of these seven ids a listener, and each one has a case below.
     */
    @OnClick({R.id.iconImg, R.id.bespokeRt, R.id.testRt, R.id.mealRt, R.id.settingRt, R.id.aboutRt, R.id.deviceRt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iconImg:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.bespokeRt:
                startActivity(new Intent(getActivity(), AppointmentListActivity.class));
                break;
            case R.id.testRt:
                intent = new Intent(getActivity(), PsychtestMyActivity.class);
                intent.putExtra("title", "我的测试");
                startActivity(intent);
                break;
            case R.id.mealRt:
                // The flags are stored as strings, and only exactly "1" counts. A missing key
                // defaults to "0", which sends the user to the service screen with type
                // "restance".
                if (MyApplication.userSharePre.getString("hasCanting", "0").equals("1")) {
                    // The lookup runs off the main thread and nothing starts here. The screen
                    // opens later through handle, and every tap that reaches this line queues
                    // another fetch.
                    MyActivity.cachedThreadPool.execute(rRunnable);
                } else {
                    intent = new Intent(mContext, ServiceActivity.class);
                    intent.putExtra("type", "restance");
                    startActivity(intent);
                }
                break;
            case R.id.deviceRt:
                // Same string-flag test as the meal row; both outcomes share the startActivity
                // call after the if.
                if (MyApplication.userSharePre.getString("hasAdvice", "0").equals("1")) {
                    intent = new Intent(mContext, AdviceMyActivity.class);
                } else {
                    intent = new Intent(mContext, ServiceActivity.class);
                    intent.putExtra("type", "sport");
                }
                startActivity(intent);
                break;
            case R.id.settingRt:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.aboutRt:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    /**
     * Runs on cachedThreadPool. If the call throws, restauantInfo is null. Message 2 is sent either
     * way, so every tap gets a result or a toast.
     */
    Runnable rRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                restauantInfo = RestauantDao.getPhoneOrders();
            } catch (Exception e) {
                e.printStackTrace();
                restauantInfo = null;
            }
            handle.sendEmptyMessage(2);
        }
    };

    /**
     * A Handler built with no looper uses the looper of the thread that constructs it. This field
     * is initialized when the fragment object is created, and handleMessage runs on that thread.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 2 is acted on; any other message does nothing.
            switch (msg.what) {
                case 2:
                    if (restauantInfo != null) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        // The url from the fetched RestauantInfo becomes the page that
                        // WebViewActivity receives as "link".
                        intent.putExtra("link", restauantInfo.getUrl());
                        intent.putExtra("title", "我的食谱");
                        startActivity(intent);
                    } else {
                        ToastUtils.showError(mContext);
                    }
            }
        }
    };
}
