/*
 * Shows the outcome of an advice action from intent extras and may start a bind request in the
 * background. initEventAndData styles statusImg and statusTx by the "status" extra, shows the
 * "msg" extra, and sets confirmBtn visibility from "isGone". Only when the button is visible and
 * "isAlreadyBind" is false does it run mRunnable on cachedThreadPool, and only if a network is
 * present. The runnable builds an AdviceInfo from the "device_sn" and "device_no" extras, calls
 * AdviceDao.getBindMiao, keeps the reply in result and posts message 100 to handle. confirmBtn
 * forwards the device extras to AdviceDetailActivity.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.AdviceDao;
import com.galnelio.eap.model.AdviceInfo;
import com.galnelio.eap.utils.ToastUtils;

public class AdviceStatusActivity extends MyActivity {

    private AdviceInfo params;
    private String result;

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.statusTx)
    TextView statusTx;
    @Bind(R.id.statusImg)
    ImageView statusImg;
    @Bind(R.id.confirmBtn)
    Button confirmBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_advice_status;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        // The "status" extra has to be present. "1" picks the success icon and green text; any
        // other value picks the failure icon and red text.
        if (getIntent().getStringExtra("status").equals("1")) {
            statusImg.setImageResource(R.drawable.icon_success);
            statusTx.setTextColor(getResources().getColor(R.color.tx_green));
        } else {
            statusImg.setImageResource(R.drawable.icon_fail);
            statusTx.setTextColor(getResources().getColor(R.color.tx_red));
        }
        statusTx.setText(getIntent().getStringExtra("msg"));
        if (getIntent().getBooleanExtra("isGone", false)) {
            confirmBtn.setVisibility(View.GONE);
        } else {
            confirmBtn.setVisibility(View.VISIBLE);
            // isAlreadyBind defaults to false, so a caller that omits it triggers the bind request
            // whenever the button is shown.
            if (!getIntent().getBooleanExtra("isAlreadyBind", false)) {
                if (isNetworkConnected(this)) {
                    cachedThreadPool.execute(mRunnable);
                } else {
                    ToastUtils.showNoNet(this);
                }
            }
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new AdviceInfo();
                params.setEapEquipmentEqId(getIntent().getStringExtra("device_sn"));
                params.setEapEquipmentEqCode(getIntent().getStringExtra("device_no"));
                result = AdviceDao.getBindMiao(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Message 100 is sent whether or not the bind call above threw.
            handle.sendEmptyMessage(100);
        }
    };

    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    break;
            }
        }
    };

    @OnClick({R.id.back, R.id.confirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirmBtn:
                Intent intent = new Intent(AdviceStatusActivity.this, AdviceDetailActivity.class);
                intent.putExtra("deviceId", getIntent().getStringExtra("deviceId"));
                intent.putExtra("device_sn", getIntent().getStringExtra("device_sn"));
                intent.putExtra("device_no", getIntent().getStringExtra("device_no"));
                // Both int extras fall back to 0 when the incoming intent lacks them, so
                // AdviceDetailActivity always receives a value for linkType and functional_id.
                intent.putExtra("linkType", getIntent().getIntExtra("linkType", 0));
                intent.putExtra("functional_id", getIntent().getIntExtra("functional_id", 0));
                startActivity(intent);
                break;
        }
    }
}
