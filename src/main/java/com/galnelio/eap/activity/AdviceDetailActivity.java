/*
 * Shows one health reading for a device named by the launching intent's extras. initEventAndData
 * passes the device id, serial and number on, and the fetch runs either over BLE (linkType 1) or
 * through the health API (linkType 2 or 3). Listener callbacks store the result in one of four
 * bean fields and post its type code, or ERROR, to mHandler. The handler runs on the main thread
 * and fills the shared labels and values for blood pressure, sport or weight data. A separate
 * AdviceDao request runs on the thread pool when the device is online and posts message 100 when
 * it finishes.
 */
package com.galnelio.eap.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jalvovio.lib.MiaoApplication;
import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.listeners.MiaoConnectBleListener;
import cn.jalvovio.lib.listeners.MiaoQueryApiDataListener;
import cn.jalvovio.lib.model.BloodPressureBean;
import cn.jalvovio.lib.model.DataBean;
import cn.jalvovio.lib.model.SleepBean;
import cn.jalvovio.lib.model.SlimmingBean;
import cn.jalvovio.lib.model.SportBean;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.AdviceDao;
import com.galnelio.eap.model.AdviceInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdviceDetailActivity extends MyActivity {
    /**
     * Message code for any failed or empty fetch, which the handler turns into a toast; it must
     * differ from 1, 3 and 7 or the switch in handleMessage would not compile.
     */
    private static final int ERROR = 999;

    /**
     * Both fields are written by mRunnable on a pool thread; result keeps its earlier value, null
     * at first, if the DAO call throws.
     */
    private AdviceInfo params;
    private String result;

    @Override
    protected int getLayout() {
        return R.layout.activity_advice_detail;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        // The device lookup starts before the network check, so a BLE fetch or the empty-number
        // ERROR toast still happens offline; only the AdviceDao request is skipped without a
        // connection.
        getDeviceData(getIntent().getStringExtra("deviceId"), getIntent().getStringExtra("device_sn"), getIntent().getStringExtra("device_no"));
        if (isNetworkConnected(this)) {
            cachedThreadPool.execute(mRunnable);
        } else {
            ToastUtils.showNoNet(this);
        }
    }

    /**
     * Runs on cachedThreadPool. The empty message is sent even when building params or the DAO
     * call throws, so the handler always hears back; what 100 matches none of the cases in
     * handleMessage, so the screen does not change.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new AdviceInfo();
                params.setEapEquipmentEqId(getIntent().getStringExtra("device_sn"));
                params.setEapEquipmentEqCode(getIntent().getStringExtra("device_no"));
                result = AdviceDao.getMiaoData(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.sendEmptyMessage(100);
        }
    };
    /**
     * Created by the no-argument constructor while the activity's fields are initialised, so it is
     * tied to the main thread's Looper; callbacks can post from any thread while every view update
     * here runs on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // xueyaRt stands for the whole set of bound views: once the binder's unbind has set
            // the fields to null, every message, ERROR included, is dropped.
            if (xueyaRt != null) {
                switch (msg.what) {
                    // Each case reads the bean field that a listener stored just before posting
                    // this code; the listeners post ERROR instead of the code when the bean is
                    // null, so it is non-null here.
                    case 3:
                        xueyaRt.setVisibility(View.VISIBLE);
                        totalText.setText("测试结果");
                        totalRt.setBackgroundResource(R.drawable.icon_bg_result);
                        iconImg.setImageResource(R.drawable.icon_xueya);

                        num1Text.setText("高压（mmHg）");
                        num2Text.setText("低压（mmHg）");
                        num3Text.setText("心率（搏/分）");
                        num1Tx.setText(blood.getHigh_press() + "");
                        num2Tx.setText(blood.getLow_press() + "");
                        num3Tx.setText(blood.getHeart_rate() + "");

                        // Branches are tested in order and the first match wins. Each later branch
                        // needs both readings below its upper bounds, so the worse of the two
                        // decides the grade. Example: 130/70 gives "正常高值", 200/70 "高度高血压".
                        if (blood.getHigh_press() < 90 || blood.getLow_press() < 60) {
                            totalTx.setText("低血压");
                            totalTx.setTextColor(getResources().getColor(R.color.colorPrimary));
                        } else if (blood.getHigh_press() < 120 && blood.getLow_press() < 80) {
                            totalTx.setText("正常血压");
                            totalTx.setTextColor(getResources().getColor(R.color.tx_black));
                        } else if (blood.getHigh_press() < 140 && blood.getLow_press() < 90) {
                            totalTx.setText("正常高值");
                            totalTx.setTextColor(getResources().getColor(R.color.colorPrimary));
                        } else if (blood.getHigh_press() < 160 && blood.getLow_press() < 100) {
                            totalTx.setText("轻度高血压");
                            totalTx.setTextColor(getResources().getColor(R.color.tx_red));
                        } else if (blood.getHigh_press() < 180 && blood.getLow_press() < 110) {
                            totalTx.setText("中度高血压");
                            totalTx.setTextColor(getResources().getColor(R.color.tx_red));
                        } else if (blood.getHigh_press() >= 180 || blood.getLow_press() >= 110) {
                            totalTx.setText("高度高血压");
                            totalTx.setTextColor(getResources().getColor(R.color.tx_red));
                        }
                        break;
                    // Sport data hides the blood-pressure block and reuses the same three value
                    // slots; totalTx shows the reading's date_time rather than a grade.
                    case 1:
                        xueyaRt.setVisibility(View.GONE);
                        totalTx.setText(sportBean.getDate_time() + "");
                        totalText.setText("时间");
                        totalRt.setBackgroundResource(R.drawable.icon_bg_time);
                        iconImg.setImageResource(R.drawable.icon_shouhuan);
                        num1Text.setText("步数（步）");
                        num2Text.setText("距离（米）");
                        num3Text.setText("卡路里");
                        num1Tx.setText(sportBean.getSteps() + "");
                        num2Tx.setText(sportBean.getDistance() + "");
                        num3Tx.setText(sportBean.getCalories() + "");
                        break;
                    // Weight data shows the weight with a kg suffix in totalTx and the
                    // body-composition figures in the three slots; xueyaRt's visibility is left as
                    // the last message set it.
                    case 7:
                        totalTx.setText(slimmingBean.getWeight() + "kg");
                        totalText.setText("体重");
                        totalRt.setBackgroundResource(R.drawable.icon_bg_weight);
                        iconImg.setImageResource(R.drawable.icon_tizhichen);

                        num1Text.setText("体脂率（%）");
                        num2Text.setText("肌肉量（kg）");
                        num3Text.setText("骨重（kg）");
                        num1Tx.setText(slimmingBean.getFat_ratio() + "");
                        num2Tx.setText(slimmingBean.getMuscle() + "");
                        num3Tx.setText(slimmingBean.getBone_mass() + "");
                        break;
                    case ERROR:
                        ToastUtils.showLong(AdviceDetailActivity.this, "获取数据失败");
                        break;
                }
            }
        }
    };

    /**
     * An empty or null device number ends the lookup with the ERROR toast. linkType picks the
     * channel: 1 connects over BLE, while 2 and 3 both query the API with 3 as its first argument.
     * Any other value, including the default 0, fetches nothing.
     */
    private void getDeviceData(String deviceId, String device_sn, String device_no) {
        if (TextUtils.isEmpty(device_no)) {
            mHandler.sendEmptyMessage(ERROR);
            return;
        }
        switch (getIntent().getIntExtra("linkType", 0)) {
            case 1://ble蓝牙连接
                getBleDeviceData(deviceId, device_sn, device_no, null);
                break;
            case 2:
            case 3:
                getAPIDeviceData(3, device_sn, device_no);
                break;
        }
    }

    /**
     * Connects through the health manager and waits for data in the listener. Only blood pressure,
     * sleep and sport responses are kept, and other data types are ignored. Each kept response is
     * stored in its field before its code is posted; the status and message callbacks do nothing.
     */
    private void getBleDeviceData(String deviceId, String device_sn, String device_no, HashMap map) {
        MiaoApplication.getMiaoHealthManager().fetchBLEConnect(deviceId, device_sn, device_no, map, new MiaoConnectBleListener() {
            @Override
            public void onBleStatusChange(int i, String s) {
            }

            @Override
            public void onBleDeviceMsg(int i, String s) {

            }

            @Override
            public <T extends DataBean> void onBleDataResponse(DataTypeEnum dataTypeEnum, T bleDataBean) {
                Log.i("!!!!!!!!", "onBleDataResponse===" + dataTypeEnum + "    bleDataBean===" + bleDataBean);
                if (dataTypeEnum == DataTypeEnum.DATA_BLOOD_PRESSURE) {
                    blood = (BloodPressureBean) bleDataBean;
                    if (blood != null)
                        mHandler.sendEmptyMessage(dataTypeEnum.getCode());
                    else
                        mHandler.sendEmptyMessage(ERROR);
                } else if (dataTypeEnum == DataTypeEnum.DATA_SLEEP) {
                    sleepBean = (SleepBean) bleDataBean;
                    if (sleepBean != null)
                        mHandler.sendEmptyMessage(dataTypeEnum.getCode());
                    else
                        mHandler.sendEmptyMessage(ERROR);
                } else if (dataTypeEnum == DataTypeEnum.DATA_SPORT) {
                    sportBean = (SportBean) bleDataBean;
                    if (sportBean != null)
                        mHandler.sendEmptyMessage(dataTypeEnum.getCode());
                    else
                        mHandler.sendEmptyMessage(ERROR);
                }
            }

            @Override
            public void onBleDataErr() {
                // A BLE data error shows the same toast as an empty result.
                mHandler.sendEmptyMessage(ERROR);
            }
        });
    }

    /**
     * 通过 API 获取设备数据
     *
     * @param linkType 为2时查询最近七天的数据
     */
    public void getAPIDeviceData(int linkType, String device_sn, String device_no) {
        // functional_id chooses the data type. An id outside the mapped set, such as 0, 6 or
        // anything above 9, leaves dataTypeEnum null, and null is passed to the fetch as it
        // stands.
        DataTypeEnum dataTypeEnum = null;
        switch (getIntent().getIntExtra("functional_id", 0)) {
            case 1://运动,走路
                dataTypeEnum = DataTypeEnum.DATA_SPORT;
                break;
            case 2://睡眠
                dataTypeEnum = DataTypeEnum.DATA_SLEEP;
                break;
            case 3://血压
                dataTypeEnum = DataTypeEnum.DATA_BLOOD_PRESSURE;
                break;
            case 4://血糖
                dataTypeEnum = DataTypeEnum.DATA_BLOOD_GLUCOSE;
                break;
            case 5://体温
                dataTypeEnum = DataTypeEnum.DATA_TEMPERATURE;
                break;
            case 7://秤体脂
                dataTypeEnum = DataTypeEnum.DATA_SLIMMING;
                break;
            case 8://心率
                dataTypeEnum = DataTypeEnum.DATA_HEART;
                break;
            case 9://血氧
                dataTypeEnum = DataTypeEnum.DATA_SPO2;
                break;
        }
        // Both times stay 0 unless linkType is 2. In that case the window ends now and starts 7 ×
        // 24 × 60 × 60 × 1000 = 604,800,000 ms earlier, a product that still fits in an int before
        // it is widened to long.
        long startTime = 0;
        long endTime = 0;
        if (linkType == 2) {
            endTime = System.currentTimeMillis();
            startTime = endTime - (7 * 24 * 60 * 60 * 1000);
        }
        MiaoApplication.getMiaoHealthManager().fetchApiDeviceData(device_sn, device_no, startTime, endTime, dataTypeEnum, new MiaoQueryApiDataListener() {
            @Override
            public <T extends DataBean> void onApiDataResponse(DataTypeEnum linkEnum, ArrayList<T> ApiDataBean) {
                Log.i("!!!!!!!!", "onBleDataResponse===" + linkEnum + "    ApiDataBean===" + ApiDataBean);
                if (linkEnum == DataTypeEnum.DATA_BLOOD_PRESSURE) {
                    ArrayList<BloodPressureBean> bloods = (ArrayList<BloodPressureBean>) ApiDataBean;
                    blood = bloods == null || bloods.isEmpty() ? null : bloods.get(0);
                    if (blood != null)
                        mHandler.sendEmptyMessage(linkEnum.getCode());
                    else
                        mHandler.sendEmptyMessage(ERROR);
                } else if (linkEnum == DataTypeEnum.DATA_SLEEP) {
                    ArrayList<SleepBean> sleeps = (ArrayList<SleepBean>) ApiDataBean;
                    sleepBean = sleeps == null || sleeps.isEmpty() ? null : sleeps.get(0);
                    if (sleepBean != null)
                        mHandler.sendEmptyMessage(linkEnum.getCode());
                    else
                        mHandler.sendEmptyMessage(ERROR);
                } else if (linkEnum == DataTypeEnum.DATA_SPORT) {
                    ArrayList<SportBean> sports = (ArrayList<SportBean>) ApiDataBean;
                    sportBean = sports == null || sports.isEmpty() ? null : sports.get(0);
                    if (sportBean != null)
                        mHandler.sendEmptyMessage(linkEnum.getCode());
                    else
                        mHandler.sendEmptyMessage(ERROR);
                } else if (linkEnum == DataTypeEnum.DATA_SLIMMING) {
                    ArrayList<SlimmingBean> slimmings = (ArrayList<SlimmingBean>) ApiDataBean;
                    slimmingBean = slimmings == null || slimmings.isEmpty() ? null : slimmings.get(0);
                    if (slimmingBean != null)
                        mHandler.sendEmptyMessage(linkEnum.getCode());
                    else
                        mHandler.sendEmptyMessage(ERROR);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Any API error ends in the ERROR toast, whatever its code and message.
                mHandler.sendEmptyMessage(ERROR);
            }
        });
    }

    /**
     * Latest reading for each data type, written by the listener callbacks and read by mHandler
     * when the matching code arrives; each new response replaces the one before.
     */
    private SportBean sportBean;
    private SleepBean sleepBean;
    private BloodPressureBean blood;
    private SlimmingBean slimmingBean;

    /**
     * These fields are filled by the generated view binder, and both initEventAndData and the
     * handler rely on binding having run first.
     */
    @Bind(R.id.titleTx)
    TextView titleTx;
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.iconImg)
    ImageView iconImg;
    @Bind(R.id.totalTx)
    TextView totalTx;
    @Bind(R.id.total2Tx)
    TextView total2Tx;
    @Bind(R.id.totalText)
    TextView totalText;
    @Bind(R.id.totalRt)
    RelativeLayout totalRt;
    @Bind(R.id.xueyaRt)
    RelativeLayout xueyaRt;

    @Bind(R.id.num1Tx)
    TextView num1Tx;
    @Bind(R.id.num1Text)
    TextView num1Text;
    @Bind(R.id.num2Tx)
    TextView num2Tx;
    @Bind(R.id.num2Text)
    TextView num2Text;
    @Bind(R.id.num3Tx)
    TextView num3Tx;
    @Bind(R.id.num3Text)
    TextView num3Text;

    /**
     * The binder wires this method to the back view; it closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
