/*
 * Runs device binding for the one DeviceBean passed in the launching Intent and picks the path by
 * its link type. For link type 1 it opens DeviceSearchDialog and starts a BLE scan. Results reach
 * the main-thread handler, and the "mac" of the picked row is checked for an existing binding and
 * then bound. For link type 3 it opens TestWebViewActivity and reads the outcome in
 * onActivityResult. Success paths open AdviceStatusActivity with the device ids and finish.
 * Toasts, scan results and the already-bound prompt go through sendMessage and the handler as
 * codes 1, 5 and 6.
 */
package com.galnelio.eap.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jalvovio.lib.MiaoApplication;
import cn.jalvovio.lib.listeners.MiaoBindListener;
import cn.jalvovio.lib.listeners.MiaoCheckBindListener;
import cn.jalvovio.lib.listeners.MiaoScanBleListener;
import cn.jalvovio.lib.model.DeviceBean;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.custom.DeviceSearchDialog;
import com.galnelio.eap.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备绑定跳转界面
 */
public class DeviceWebViewActivity extends MyActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.image)
    ImageView image;

    /**
     * Set when a BLE scan starts and reset to null when a row is picked; the handler passes
     * results to it only while it is non-null.
     */
    private DeviceSearchDialog deviceSearchDialog;//蓝牙设备扫描框
    protected String des_url;//绑定按钮的图
    /**
     * Holds the last scan result delivered by the handler; onItemClick indexes it by the tapped
     * position and reads the row's "mac" entry.
     */
    private ArrayList<HashMap<String, String>> arraylist;//蓝牙设备的list
    /**
     * Stays null if the Intent has no "deviceBean" extra; the fields below then keep their
     * defaults, and linkType 1 selects the BLE path.
     */
    private DeviceBean deviceBean = null;//绑定设备的bean
    protected String deviceSn;//绑定设备的SN
    protected String deviceId;//绑定设备的id
    protected int isbind = 1;
    /**
     * 1 scans BLE, 3 opens the token page, and 2 does nothing in onViewClicked.
     */
    protected int linkType = 1;//绑定设备的连接方式

    /**
     * Request code for TestWebViewActivity; 0x3ea is 1002, and onActivityResult checks for it
     * again.
     */
    protected final int AUTH2RESULT = 0X3ea;
    /**
     * Bound to the main looper, so every message posted by sendMessage is handled on the UI
     * thread, whatever thread the library callback ran on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.showLong(DeviceWebViewActivity.this, String.valueOf(msg.obj));
                    break;
                case 5:
                    // Kept in the field because onItemClick later looks rows up by position in
                    // this same list.
                    arraylist = (ArrayList<HashMap<String, String>>) msg.obj;
                    if (deviceSearchDialog != null) {
                        deviceSearchDialog.setReslutData(arraylist);
                        // An empty result shows "未扫描到设备" and closes the dialog, leaving the user
                        // on the bind page to tap scan again.
                        if (arraylist.size() <= 0) {
                            ToastUtils.showLong(DeviceWebViewActivity.this, "未扫描到设备");
                            if (deviceSearchDialog != null) {
                                deviceSearchDialog.dismiss();
                            }
                        }
                    }
                    break;
                case 6:
                    // msg.obj is the MAC that checkDeviceBind posts when bindState is 2; choosing
                    // "绑定" binds it anyway with this activity's deviceSn.
                    final String device_no = String.valueOf(msg.obj);
                    alertDialog = new AlertDialog.Builder(DeviceWebViewActivity.this)
                            .setTitle("检查绑定")
                            .setMessage("设备已被其他人绑定")
                            .setNegativeButton("绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    bindDevice(deviceSn, device_no);
                                    alertDialog.dismiss();
                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    alertDialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                    break;
            }
        }

    };
    private Dialog alertDialog;

    @Override
    protected int getLayout() {
        return R.layout.webpage_view;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        Intent in = getIntent();
        // The extras hold a DeviceBean from the health library, so the class loader of that
        // library's classes is set before the Parcelable is read; the default loader may not
        // resolve that class.
        in.setExtrasClassLoader(MiaoApplication.getMiaoHealthManager().getClass().getClassLoader());
        if (in.hasExtra("deviceBean")) {
            deviceBean = in.getParcelableExtra("deviceBean");
        }
        if (deviceBean != null) {
            des_url = deviceBean.getDes_url();//绑定按钮图片
            deviceId = deviceBean.getDevcieId();//绑定设备id
            deviceSn = deviceBean.getDevice_sn();//绑定设备sn
            isbind = deviceBean.getIsbind();//绑定状态
            linkType = deviceBean.getLink_type();//绑定设备连接方式
        }
        GlideLoaderTools.loadImageNoDefault(this, des_url, image);

    }

    @OnClick({R.id.back, R.id.scanBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.scanBtn:
                // Routes by the bean's link type: 1 scans nearby BLE devices in a dialog whose
                // rows call back into onItemClick, 3 passes the SN to TestWebViewActivity, and 2
                // or any other value does nothing.
                switch (linkType) {
                    case 1:
                        //蓝牙扫描连接方式
                        deviceSearchDialog = new DeviceSearchDialog(this, this, this);
                        deviceSearchDialog.show();
                        // The scan starts after the dialog is shown so results have a dialog to
                        // fill; if the dialog were null the handler would only store them.
                        scanBLEDevice(deviceId, deviceSn);
                        break;
                    case 2:
                        break;
                    case 3:
                        //token连接方式
                        startAuth2Activity(deviceSn);
                        break;
                }
                break;
        }
    }


    /**
     * 扫描蓝牙设备
     *
     * @param deviceId  绑定设备的id
     * @param device_sn 绑定设备的SN
     */
    private void scanBLEDevice(String deviceId, String device_sn) {
        //deviceId 绑定设备的id deviceSn 绑定设备的SN
        MiaoApplication.getMiaoHealthManager().scanBLEDevice(deviceId, device_sn, 10 * 1000, new MiaoScanBleListener() {
            @Override
            public void onScanbleResponse(ArrayList<HashMap<String, String>> arraylist) {
                // The callback only posts the list as code 5, and the handler applies it on the
                // main thread. The scan call above passes 10 * 1000, that is 10000, as its
                // duration argument.
                sendMessage(5, arraylist);
            }
        });
    }

    /**
     * Opens TestWebViewActivity with the device SN for token-style binding; its outcome returns
     * through onActivityResult under AUTH2RESULT.
     */
    private void startAuth2Activity(String deviceSn) {
        Intent intent = new Intent(this, TestWebViewActivity.class);
        intent.putExtra("deviceSn", deviceSn);
        startActivityForResult(intent, AUTH2RESULT);
    }

    /**
     * Number of the bound device, set by whichever path succeeds and passed on as the "device_no"
     * extra.
     */
    protected String deviceNo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled. The "result" extra then picks the outcome; a missing
        // extra reads as 0, matches no case and leaves this page open.
        if (requestCode == AUTH2RESULT && resultCode == 2) {
            int result = data.getIntExtra("result", 0);
            switch (result) {
                // On success the same extras are sent as on the BLE success paths, with
                // functional_id taken from the first entry of the bean's function_info list.
                case 1:
                    deviceNo = data.getStringExtra("device_no");
                    Intent intent = new Intent(this, AdviceStatusActivity.class);
                    intent.putExtra("status", "1");
                    intent.putExtra("msg", "当前设备已绑定成功");
                    intent.putExtra("isGone", false);
                    intent.putExtra("isAlreadyBind", false);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("device_sn", deviceSn);
                    intent.putExtra("device_no", deviceNo);
                    intent.putExtra("linkType", linkType);
                    intent.putExtra("functional_id", deviceBean.getFunction_info().get(0).getFunctional_id());
                    startActivity(intent);
                    finish();
                    break;
                // The failure screen gets only status "0", a message and isGone true.
                case -1:
                    Intent failIntent = new Intent(this, AdviceStatusActivity.class);
                    failIntent.putExtra("status", "0");
                    failIntent.putExtra("msg", "当前设备绑定失败");
                    failIntent.putExtra("isGone", true);
                    startActivity(failIntent);
                    finish();
                    break;
                case -2:
                    // For -2 this page stays open and only a toast is shown.
                    sendMessage(1, "绑定页面出错");
                    break;
            }
        }
    }

    //蓝牙点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The dialog is closed and dropped before the check starts, so a later scan creates a new
        // one.
        if (deviceSearchDialog != null) {
            deviceSearchDialog.dismiss();
            deviceSearchDialog = null;
        }
        // Ignores a position past the last stored result; the row's "mac" value becomes device_no
        // for the bind check.
        if (arraylist != null && arraylist.size() > position) {
            checkDeviceBind(deviceSn, arraylist.get(position).get("mac"));
        }
    }

    /**
     * Asks the library whether the device is already bound. State 1 binds it at once, state 2
     * posts code 6 so the user can choose to bind anyway, and state 3 counts as bound by this user
     * and goes straight to the success screen. Errors are shown as toasts.
     */
    private void checkDeviceBind(final String device_sn, final String device_no) {
        sendMessage(1, "开始检测是被是否被绑定...");
        MiaoApplication.getMiaoHealthManager().checkDevice(device_sn, device_no, new MiaoCheckBindListener() {
            @Override
            public void onCheckBindRespone(int bindState) {
                switch (bindState) {
                    case 1:
                        sendMessage(1, "设备未被绑定");
                        // bindDevice is called inside the check callback, so the bind starts only
                        // after the check reports the device as free.
                        bindDevice(device_sn, device_no);
                        break;
                    case 2:
                        sendMessage(1, "设备已被其他人绑定");
                        sendMessage(6, device_no);
                        break;
                    case 3:
                        sendMessage(1, "设备已被自己绑定");
                        deviceNo = device_no;
                        Intent intent = new Intent(DeviceWebViewActivity.this, AdviceStatusActivity.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("msg", "当前设备已绑定成功");
                        intent.putExtra("isGone", false);
                        intent.putExtra("isAlreadyBind", false);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("device_sn", deviceSn);
                        intent.putExtra("device_no", deviceNo);
                        intent.putExtra("linkType", linkType);
                        intent.putExtra("functional_id", deviceBean.getFunction_info().get(0).getFunctional_id());
                        startActivity(intent);
                        finish();
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                sendMessage(1, message);
            }
        });
    }

    /**
     * Binds the device through the health library. Success stores the returned device_no and opens
     * the success screen, an error opens the failure screen, and in both cases this activity
     * finishes.
     */
    private void bindDevice(String device_sn, String device_no) {
        sendMessage(1, "开始绑定设备...");
        MiaoApplication.getMiaoHealthManager().bindDevice(device_sn, device_no, new MiaoBindListener() {
            @Override
            public void onBindDeviceSuccess(String device_no) {
                // The number returned by the library is used here, not the one that was passed in.
                deviceNo = device_no;
                Intent intent = new Intent(DeviceWebViewActivity.this, AdviceStatusActivity.class);
                intent.putExtra("status", "1");
                intent.putExtra("msg", "当前设备已绑定成功");
                intent.putExtra("isGone", false);
                intent.putExtra("isAlreadyBind", false);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("device_sn", deviceSn);
                intent.putExtra("device_no", deviceNo);
                intent.putExtra("linkType", linkType);
                intent.putExtra("functional_id", deviceBean.getFunction_info().get(0).getFunctional_id());
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Intent intent = new Intent(DeviceWebViewActivity.this, AdviceStatusActivity.class);
                intent.putExtra("status", "0");
                intent.putExtra("msg", "当前设备绑定失败");
                intent.putExtra("isGone", true);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Builds a Message with what set to type and obj set to msg; the handler reads obj as a String
     * for codes 1 and 6 and as the scan list for code 5.
     */
    private void sendMessage(int type, Object msg) {
        Message message = new Message();
        message.what = type;
        message.obj = msg;
        handler.sendMessage(message);
    }
}
