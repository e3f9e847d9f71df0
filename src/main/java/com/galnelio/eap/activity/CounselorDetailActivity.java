/*
 * The phone button places an ACTION_CALL to the counselor's mobile number only while CALL_PHONE is
 * granted, and otherwise calls showDialog instead. Booking runs in three stages. First, the date
 * picker callback formats dateStr and queues mRunnable on cachedThreadPool. Next, the worker sends
 * that date with the counselor's id through CounselorDao.getSaveAppointment into result. Last,
 * mHandler reads result on the main thread. dateStr, params and result are fields shared across
 * those stages.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.custom.DialogDatePicker;
import com.galnelio.eap.dao.CounselorDao;
import com.galnelio.eap.model.CounselorInfo;
import com.galnelio.eap.utils.ToastUtils;

/**
 * Shows one counselor taken from the "info" extra and offers a direct call button and booking.
 */
public class CounselorDetailActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.iconImg)
    ImageView iconImg;
    @Bind(R.id.nameTx)
    TextView nameTx;
    @Bind(R.id.detailTx)
    TextView detailTx;
    @Bind(R.id.summaryTx)
    TextView summaryTx;
    @Bind(R.id.evaluateTx)
    TextView evaluateTx;
    @Bind(R.id.appointmentBtn)
    Button appointmentBtn;
    @Bind(R.id.phoneBtn)
    Button phoneBtn;

    private CounselorInfo info;

    private CounselorInfo params;
    private String result;
    private String dateStr;

    @Override
    protected int getLayout() {
        return R.layout.activity_counselor_detail;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        // CounselorListActivity fills this extra from the tapped row; every line below reads from
        // info, so it must be present.
        info = (CounselorInfo) getIntent().getSerializableExtra("info");
        GlideLoaderTools.loadCirlceImage(mContext, info.getConsultantprofilephoto(), iconImg, R.drawable.default_icon);
        nameTx.setText(info.getConsultantname());
        detailTx.setText(info.getConsultantresume());
        summaryTx.setText(info.getConsultantsummary());
        evaluateTx.setText(info.getConsultantevaluate());

    }

    @OnClick({R.id.back, R.id.phoneBtn, R.id.appointmentBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.phoneBtn:
                // Built before the permission check but started only on the granted branch.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getMobile()));
                //检查拨打电话权限
                if (ActivityCompat.checkSelfPermission(CounselorDetailActivity.this,
                        android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showDialog("电话");
                } else {
                    //直接调用方法
                    startActivity(intent);
                }
                break;
            case R.id.appointmentBtn:
                // The booking date is picked, then mRunnable sends it.
                new DialogDatePicker(this, 0, new DialogDatePicker.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; picker values year Y, month 2
                        // and day 7 give Y-03-07, with %02d padding month and day to two digits.
                        dateStr = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                        // Each date picked queues a separate booking request.
                        cachedThreadPool.execute(mRunnable);
                    }
                }, "", "").show();
                break;
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new CounselorInfo();
                params.setAppointmentTime(dateStr);
                // The booking is keyed by the counselor's id taken from info.
                params.setId(info.getId());
                result = CounselorDao.getSaveAppointment(params);
                // Only reached when the save call returns normally. An exception is printed and
                // the handler gets no message, so the user sees nothing.
                mHandler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A null result shows no message at all, unlike the error toast on the other
                    // screens.
                    if (result != null) {
                        ToastUtils.showLong(CounselorDetailActivity.this,"预约成功");
                    }
                    break;
            }
        }
    };

}
