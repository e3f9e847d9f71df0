/*
 * Shows which devices a service module needs and lets the user call one of two support numbers.
 * initEventAndData fills the icon and texts from the "type" extra. onViewClicked handles back and
 * both phone rows, and places a call only when CALL_PHONE is granted.
 */
package com.galnelio.eap.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;

/**
 * 服务
 */
public class ServiceActivity extends MyActivity{

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.typeImg)
    ImageView typeImg;
    @Bind(R.id.typeTx)
    TextView typeTx;
    @Bind(R.id.detailTx)
    TextView detailTx;

    @Override
    protected int getLayout() {
        return R.layout.activity_service;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt,true);

        String type = getIntent().getStringExtra("type");
        // Only "sport" selects the sport icon and text; any other type value shows the ordering
        // module's icon and text.
        if (type.equals("sport")){
            typeImg.setImageResource(R.drawable.icon_service_sport);
            typeTx.setText("健康及健康评估模块");
            // The \n splits the hint over two lines.
            detailTx.setText("您需要绑定智能运动和智能健康设备才能\n使用~");
        }else {
            typeImg.setImageResource(R.drawable.icon_service_restance);
            typeTx.setText("营养点餐模块");
            detailTx.setText("您需要绑定“和小厨”智能餐厅硬件才能\n使用~");
        }
    }

    @OnClick({R.id.back, R.id.phone1Rt,R.id.phone2Rt})
    public void onViewClicked(View view) {
       Intent intent;
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.phone1Rt://拨打电话
                // ACTION_CALL dials at once and needs CALL_PHONE, which MainActivity asks for at
                // first start; when it is not granted the settings dialog is shown instead.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "15500000000"));
                // The permission is checked on each click, because it can be revoked after being
                // granted.
                if (ActivityCompat.checkSelfPermission(ServiceActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    showDialog("电话");
                }
                break;
            case R.id.phone2Rt://拨打电话
                // The second row runs the same permission check and differs only in the number
                // dialed.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000-00-0000"));
                if (ActivityCompat.checkSelfPermission(ServiceActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    showDialog("电话");
                }
                break;
        }
    }
}
