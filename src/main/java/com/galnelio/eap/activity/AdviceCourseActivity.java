/*
 * Screen whose back view closes it and whose scan view opens CaptureAdviceActivity, forwarding
 * three string extras it was started with. The views come from the generated binder.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;

public class AdviceCourseActivity extends MyActivity {

    @Bind(R.id.titleTx)
    TextView titleTx;
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.courseText)
    TextView courseText;
    @Bind(R.id.courseTx)
    TextView courseTx;

    @Override
    protected int getLayout() {
        return R.layout.activity_advice_course;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt,true);

    }

    @OnClick({R.id.back, R.id.scanBtn})
    public void onViewClicked(View view) {
        // Both ids share this handler, so the view id chooses the branch; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.scanBtn:
                Intent intent=new Intent(this,CaptureAdviceActivity.class);
                // If the starting intent lacks an extra, getStringExtra returns null and that null
                // is passed on unchanged.
                intent.putExtra("eapEquipmentId", getIntent().getStringExtra("eapEquipmentId"));
                intent.putExtra("eapEquipmentName", getIntent().getStringExtra("eapEquipmentName"));
                intent.putExtra("attribute1", getIntent().getStringExtra("attribute1"));
                startActivity(intent);
                break;
        }
    }
}
