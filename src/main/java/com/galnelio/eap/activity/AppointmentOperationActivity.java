/*
 * Lets the user either cancel an appointment or post a review, chosen by the "type" extra,
 * "cancel" or "discuss". initEventAndData sets the title and hint for that type. The confirm
 * button queues cRunnable or dRunnable on the thread pool after a network check. Each runnable
 * builds a request from the "id" extra and the typed text, calls the DAO, stores the reply in
 * result and posts message 1 or 2. The main-thread handler then reports success, sets that result
 * code and finishes, or shows an error and keeps the screen open.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.AppointmentDao;
import com.galnelio.eap.model.AppointmentInfo;
import com.galnelio.eap.utils.ToastUtils;

public class AppointmentOperationActivity extends MyActivity {

    @Bind(R.id.titleTx)
    TextView titleTx;
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.complainEt)
    EditText complainEt;

    private AppointmentInfo params;
    /**
     * A non-null value marks success. It stays null when the DAO call throws.
     */
    private String result;

    @Override
    protected int getLayout() {
        return R.layout.activity_appointment_operation;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt,true);
        // The "type" extra must be present, since getStringExtra returns null when it is missing
        // and equals would then throw.
        if(getIntent().getStringExtra("type").equals("cancel")){
            titleTx.setText("取消预约");
            complainEt.setHint("请输入取消理由");
        }else if(getIntent().getStringExtra("type").equals("discuss")){
            titleTx.setText("评价");
            complainEt.setHint("请输入评价内容");
        }
    }

    @OnClick({R.id.back, R.id.confirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirmBtn:
                if(getIntent().getStringExtra("type").equals("cancel")){
                    if(isNetworkConnected(this)){
                        cachedThreadPool.execute(cRunnable);
                    }else {
                        ToastUtils.showNoNet(this);
                    }
                }else if(getIntent().getStringExtra("type").equals("discuss")){
                    if(isNetworkConnected(this)){
                        cachedThreadPool.execute(dRunnable);
                    }else {
                        ToastUtils.showNoNet(this);
                    }
                }
                break;
        }
    }
    Runnable cRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                params = new AppointmentInfo();
                params.setOrderid(getIntent().getStringExtra("id"));
                // The text is read when the runnable runs, so an empty box sends an empty message.
                params.setMessage(complainEt.getText().toString());
                result = AppointmentDao.getAppointmentDelete(params);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Code 1 tells the handler this was a cancellation; dRunnable posts 2 for a review.
            mHandler.sendEmptyMessage(1);
        }
    };
    Runnable dRunnable = new Runnable() {
        @Override
        public void run() {
            try{
                params = new AppointmentInfo();
                params.setOrderid(getIntent().getStringExtra("id"));
                params.setMessage(complainEt.getText().toString());
                result = AppointmentDao.getAppointmentDiscuss(params);
            }catch (Exception e){
                e.printStackTrace();
            }
            mHandler.sendEmptyMessage(2);
        }
    };
    /**
     * Built on the main thread during construction, so toasts, setResult and finish run on the UI
     * thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if(result!=null){
                        ToastUtils.showLong(AppointmentOperationActivity.this,"取消成功");
                        // Result code 1 for a cancellation and 2 for a review lets the caller tell
                        // which action succeeded; the intent carries no data.
                        setResult(1,new Intent());
                        finish();
                    }else {
                        ToastUtils.showError(AppointmentOperationActivity.this);
                    }
                    break;
                case 2:
                    if(result!=null){
                        ToastUtils.showLong(AppointmentOperationActivity.this,"评价成功");
                        setResult(2,new Intent());
                        finish();
                    }else {
                        ToastUtils.showError(AppointmentOperationActivity.this);
                    }
                    break;
            }
        }
    };
}
