/*
 * Displays one appointment, passed in as the serializable "info" extra, and lets the user cancel
 * it or move it on to discussion. initEventAndData fills the consultant photo, texts and time from
 * info, then chooses which buttons to show from the consultant state and the appointment state.
 * Cancel and discuss both launch AppointmentOperationActivity through one reused intent, carrying
 * the order id and a type of "cancel" or "discuss", with request code 0. onActivityResult posts a
 * MessageEvent tagged with this class name on the default EventBus and updates the status text for
 * result codes 1 and 2.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.event.MessageEvent;
import com.galnelio.eap.model.AppointmentInfo;

import org.greenrobot.eventbus.EventBus;

public class AppointmentDetailActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.iconImg)
    ImageView       iconImg;
    @Bind(R.id.nameTx)
    TextView        nameTx;
    @Bind(R.id.detailTx)
    TextView        detailTx;
    @Bind(R.id.summaryTx)
    TextView        summaryTx;
    @Bind(R.id.evaluateTx)
    TextView        evaluateTx;
    @Bind(R.id.cancelBtn)
    Button          cancelBtn;
    @Bind(R.id.discussBtn)
    Button          discussBtn;
    @Bind(R.id.buttonLt)
    LinearLayout    buttonLt;
    @Bind(R.id.timeTx)
    TextView        timeTx;
    @Bind(R.id.statusTx)
    TextView        statusTx;

    private AppointmentInfo info;
    /**
     * Created once in initEventAndData and reused by both buttons. Each click overwrites "id" and
     * "type" before launching, so extras left from an earlier click are replaced.
     */
    private Intent          intent;

    @Override
    protected int getLayout() {
        return R.layout.activity_appointment_detail;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);

        intent = new Intent(this, AppointmentOperationActivity.class);

        // Requires the "info" extra to be present; every following line here dereferences it.
        info = (AppointmentInfo) getIntent().getSerializableExtra("info");
        GlideLoaderTools
            .loadCirlceImage(mContext, info.getConsultantprofilephoto(), iconImg, R.drawable
                .default_icon);
        nameTx.setText(info.getConsultantname());
        detailTx.setText(info.getConsultantresume());
        summaryTx.setText(info.getConsultantsummary());
        evaluateTx.setText(info.getConsultantevaluate());
        timeTx.setText("预约时间：" + info.getAppointmenttime());

        // Putting the constant first keeps a null consultant state on the else path. Only a
        // consultant state equal to this literal lets the appointment state drive the display. Any
        // other consultant state is shown as the status itself, and the button row is hidden.
        if ("已审核通过".equals(info.getConsultantstate())) {
            statusTx.setText("预约状态：" + info.getAppointmentstate());
            // Of the four appointment states handled, the first two hide the button row, the third
            // shows only cancel, and the fourth shows only discuss. An unmatched state leaves
            // buttonLt and both buttons at their layout defaults.
            if (info.getAppointmentstate().equals("已完成") || info.getAppointmentstate().equals
                ("取消")) {
                buttonLt.setVisibility(View.GONE);
            } else if (info.getAppointmentstate().equals("待咨询")) {
                buttonLt.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                discussBtn.setVisibility(View.GONE);
            } else if (info.getAppointmentstate().equals("已咨询")) {
                buttonLt.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                discussBtn.setVisibility(View.VISIBLE);
            }
        } else {
            statusTx.setText("预约状态：" + info.getConsultantstate());
            buttonLt.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.back, R.id.cancelBtn, R.id.discussBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancelBtn:
                intent.putExtra("id", info.getOrderid());
                intent.putExtra("type", "cancel");
                startActivityForResult(intent, 0);
                break;
            case R.id.discussBtn:
                intent.putExtra("id", info.getOrderid());
                intent.putExtra("type", "discuss");
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without result data is ignored, for example when the user presses back and no
        // result is set, since data is then null. Once the check passes, the event is posted for
        // any result code.
        if (data != null && requestCode == 0) {
            EventBus.getDefault().post(new MessageEvent("AppointmentDetailActivity"));
            // Code 1 marks the appointment as cancelled and code 2 as completed, and both hide the
            // button row. Other codes leave the screen as it was.
            if (resultCode == 1) {
                statusTx.setText("预约状态：已取消");
                buttonLt.setVisibility(View.GONE);
            } else if (resultCode == 2) {
                statusTx.setText("预约状态：已完成");
                buttonLt.setVisibility(View.GONE);
            }
        }

    }
}
