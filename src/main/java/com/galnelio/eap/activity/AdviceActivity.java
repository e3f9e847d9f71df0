/*
 * Advice screen whose two tabs share one list view. "jianshen" lists advice entries loaded from
 * AdviceDao on a pool thread, and "jiance" lists devices from the health SDK manager. On start it
 * registers the user by stored mobile number, fetches the device catalogue and the user's bound
 * devices, and loads advice when a network is present. Results reach the UI through mHandler:
 * message 0 shows a fetch error, 1 the advice list and 2 the device list. A row tap opens a course
 * screen for advice. For a device it opens a bound-status screen or a device web page, depending
 * on whether the device's serial number appears among the bound devices.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jalvovio.lib.MiaoApplication;
import cn.jalvovio.lib.listeners.MiaoDeviceListListener;
import cn.jalvovio.lib.listeners.MiaoRegisterListener;
import cn.jalvovio.lib.listeners.MiaoUserDeviceListListener;
import cn.jalvovio.lib.model.BindDeviceBean;
import cn.jalvovio.lib.model.BindDeviceListBean;
import cn.jalvovio.lib.model.DeviceBean;
import cn.jalvovio.lib.model.DeviceListBean;
import cn.jalvovio.lib.model.FunctionInfoBean;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.AdviceAdapter;
import com.galnelio.eap.adapter.AdviceMiaoAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.dao.AdviceDao;
import com.galnelio.eap.model.AdviceInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.List;

public class AdviceActivity extends MyActivity {
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.gridView)
    ListView gridView;
    @Bind(R.id.jianshenTx)
    TextView jianshenTx;
    @Bind(R.id.jianceTx)
    TextView jianceTx;
    private AdviceAdapter adapter;
    private AdviceMiaoAdapter madapter;

    /**
     * Advice rows written by mRunnable on a pool thread and read by mHandler and the row click
     * listener; null until loaded, or after a failed load.
     */
    private List<AdviceInfo> list;
    /**
     * Current tab, "jianshen" or "jiance"; only the tab clicks set it, and it decides what a row
     * tap opens.
     */
    private String type = "jianshen";
    /**
     * Device catalogue after name filtering; message 2 shows it and the click listener indexes it
     * by row position.
     */
    protected DeviceListBean deviceListBean;
    /**
     * The user's bound devices, fetched on start and on each onRestart; a null reply keeps the
     * previous value.
     */
    protected BindDeviceListBean bindDeviceListBean;
    /**
     * Result of the last serial-number lookup in the click listener; isBindNum holds the matching
     * index into bindDeviceListBean.
     */
    private boolean isBind = false;
    private int isBindNum = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initEventAndData() {
        //设置全屏
        setFullScreen(topRt, true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In this tab, row position i indexes list, which message 1 put in the view.
                if (type.equals("jianshen")) {
                    Intent intent = new Intent(AdviceActivity.this, AdviceCourseActivity.class);
                    intent.putExtra("eapEquipmentId", list.get(i).getId());
                    intent.putExtra("eapEquipmentName", list.get(i).getName());
                    intent.putExtra("attribute1", list.get(i).getAttribute1());
                    startActivity(intent);
                } else {
                    if (bindDeviceListBean != null) {
                        // Stops at the first device_sn match with isBindNum at its index; no match
                        // leaves isBind false.
                        isBind = false;
                        for (int j = 0; j < bindDeviceListBean.getData().size(); j++) {
                            if (deviceListBean.getData().get(i).getDevice_sn().equals(bindDeviceListBean.getData().get(j).getDevice_sn())) {
                                isBind = true;
                                isBindNum = j;
                                break;
                            } else {
                                isBind = false;
                                isBindNum = 0;
                            }
                        }

                        // For a bound device, device_no comes from the bound entry; the other ids
                        // come from the catalogue entry and its first function info.
                        if (isBind) {
                            Intent intent = new Intent(AdviceActivity.this, AdviceStatusActivity.class);
                            intent.putExtra("status", "1");
                            intent.putExtra("msg", "当前设备已绑定成功");
                            intent.putExtra("isGone", false);
                            intent.putExtra("isAlreadyBind", true);
                            intent.putExtra("deviceId", deviceListBean.getData().get(i).getDevcieId());
                            intent.putExtra("device_sn", deviceListBean.getData().get(i).getDevice_sn());
                            intent.putExtra("device_no", bindDeviceListBean.getData().get(isBindNum).getDevice_no());
                            intent.putExtra("linkType", deviceListBean.getData().get(i).getLink_type());
                            intent.putExtra("functional_id", deviceListBean.getData().get(i).getFunction_info().get(0).getFunctional_id());
                            startActivity(intent);
                        } else {
                            // An unbound device is passed whole as a Parcelable to the device web
                            // page.
                            Intent in = new Intent(AdviceActivity.this, DeviceWebViewActivity.class);
                            in.putExtra("deviceBean", (Parcelable) deviceListBean.getData().get(i));
                            startActivity(in);
                        }
                    } else if (deviceListBean != null && deviceListBean.getData() != null && deviceListBean.getData().size() > 0) {
                        Intent in = new Intent(AdviceActivity.this, DeviceWebViewActivity.class);
                        in.putExtra("deviceBean", (Parcelable) deviceListBean.getData().get(i));
                        startActivity(in);
                    }
                }
            }
        });
        // Advice loads only with a network; otherwise a toast is shown and list stays null.
        if (isNetworkConnected(this)) {
            cachedThreadPool.execute(mRunnable);
        } else {
            ToastUtils.showNoNet(this);
        }

        // Registers the user with the health SDK under the stored mobile number, or an empty
        // string if none is saved; both outcomes are ignored.
        MiaoApplication.getMiaoHealthManager().registerUserIdentity(MyApplication.userSharePre.getString("mobile",""), new MiaoRegisterListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });

        //第一次进入需要先获取数据
        getDeviceList(0, 1);
        // Both fetches answer asynchronously, so a tap before they return may find either bean
        // still null.
        getMyDeviceList(1);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-fetches bound devices so the bound check uses fresh data after returning to this
        // screen.
        getMyDeviceList(1);
    }

    /**
     * method desc：获取我的设备列表
     */
    private void getMyDeviceList(int page_no) {
        // Does nothing when the SDK manager is null; errors are ignored and keep any earlier
        // bindDeviceListBean.
        if (MiaoApplication.getMiaoHealthManager() != null) {
            MiaoApplication.getMiaoHealthManager().fetchUserDeviceList(page_no, new MiaoUserDeviceListListener() {
                @Override
                public void onUserDeviceListResponse(BindDeviceListBean bindDeviceListResponse) {
                    if (bindDeviceListResponse != null) {
                        bindDeviceListBean = bindDeviceListResponse;
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    /**
     * method desc：设备列表所需数据
     *
     * @param type
     * @param page_no
     */
    private void getDeviceList(long type, int page_no) {
        if (MiaoApplication.getMiaoHealthManager() != null) {
            MiaoApplication.getMiaoHealthManager().fetchDeviceList(type, page_no, new MiaoDeviceListListener() {
                @Override
                public void onDeviceLisResponse(DeviceListBean deviceListResponse) {
                    // The reply replaces deviceListBean even when null, and no message is posted,
                    // so the device tab shows the new data on its next click.
                    deviceListBean = deviceListResponse;
                    if (deviceListBean != null && deviceListBean.getData() != null && deviceListBean.getData().size() > 0) {
                        // Walks from the end so that removing an entry does not shift entries
                        // still to be checked; devices whose names contain any of three fixed
                        // strings are dropped.
                        for (int i = deviceListBean.getData().size() - 1; i >= 0; i--) {
                            if (deviceListBean.getData().get(i).getDevice_name().contains("小糖医") || deviceListBean.getData().get(i).getDevice_name().contains("宝莱特") || deviceListBean.getData().get(i).getDevice_name().contains("鱼跃")) {
                                deviceListBean.getData().remove(i);
                            }
                        }
                    }

                }

                @Override
                public void onError(int i, String s) {
                    // A failed fetch posts message 0, so the error toast is shown on the main
                    // thread.
                    mHandler.sendEmptyMessage(0);
                }
            });
        }
    }

    //线程
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //从网络
            try {
                // Runs on a pool thread; mHandler then reads list on the main thread.
                list = AdviceDao.getAdviceList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted even when loading threw; list then stays null and the advice tab shows no rows.
            mHandler.sendEmptyMessage(1);
        }
    };
    /**
     * Created with the activity on the main thread, so handleMessage runs there; messages are
     * skipped once gridView is null.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (gridView != null)
                switch (msg.what) {
                    case 0:
                        ToastUtils.showLong(AdviceActivity.this, "获取设备失败");
                        break;
                    case 1:
                        // A null list clears the view, so rows from the other tab are not left
                        // showing.
                        if (list != null) {
                            adapter = new AdviceAdapter(AdviceActivity.this, list);
                            gridView.setAdapter(adapter);
                        } else {
                            gridView.setAdapter(null);
                        }
                        break;
                    case 2:
                        // Same check for the device tab; an empty catalogue clears the view.
                        if (deviceListBean != null && deviceListBean.getData() != null && deviceListBean.getData().size() > 0) {
                            madapter = new AdviceMiaoAdapter(AdviceActivity.this, deviceListBean.getData());
                            gridView.setAdapter(madapter);
                        } else {
                            gridView.setAdapter(null);
                        }
                        break;
                }
        }
    };

    @OnClick({R.id.back, R.id.jianshenTx, R.id.jianceTx})
    public void onViewClicked(View view) {
        // Each tab click sets type, swaps the two tabs' background and text colours to highlight
        // the chosen one, and posts 1 or 2 to redraw the list.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jianshenTx:
                type = "jianshen";
                jianshenTx.setBackgroundResource(R.color.colorPrimary);
                jianshenTx.setTextColor(getResources().getColor(R.color.bg_white));
                jianceTx.setBackgroundResource(R.color.bg_white);
                jianceTx.setTextColor(getResources().getColor(R.color.colorPrimary));
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.jianceTx:
                type = "jiance";
                jianshenTx.setBackgroundResource(R.color.bg_white);
                jianshenTx.setTextColor(getResources().getColor(R.color.colorPrimary));
                jianceTx.setBackgroundResource(R.color.colorPrimary);
                jianceTx.setTextColor(getResources().getColor(R.color.bg_white));
                mHandler.sendEmptyMessage(2);
                break;
        }
    }
}
