/*
 * Scans a device code and binds the device through AdviceDao. onCreate requests storage and camera
 * permissions via PermissionGen; a grant starts the camera, and a refusal opens a dialog that
 * leads to the app's settings. After a decode, handleDecode reads query parameters out of isbn and
 * picks the code and id by device kind, from whether the "eapEquipmentName" extra contains 一体机. It
 * then queues mRunnable on the thread pool. The worker stores the DAO reply in info and posts 100.
 * The main-thread handler closes the loading dialog, opens PhysicalActivity or
 * AdviceStatusActivity, and finishes.
 */
package com.galnelio.eap.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.base.balibrary.permission.PermissionFail;
import com.base.balibrary.permission.PermissionGen;
import com.base.balibrary.permission.PermissionSuccess;
import com.base.balibrary.view.CaptureActivity;
import com.galnelio.eap.custom.LoadingDialog;
import com.galnelio.eap.dao.AdviceDao;
import com.galnelio.eap.model.AdviceInfo;
import com.galnelio.eap.utils.ToastUtils;
import com.google.zxing.Result;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CaptureAdviceActivity extends CaptureActivity implements SurfaceHolder.Callback{
    /**
     * Ties the permission request to the two annotated callbacks below, which match on this code.
     */
    public static final int GET_PERMISSION = 99999;
    private LoadingDialog loadingDialog;
    private AdviceInfo params;
    private AdviceInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionGen.with(this)
                .addRequestCode(GET_PERMISSION)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();
    }

    /**
     * Reached through PermissionGen's dispatch from onRequestPermissionsResult, so the camera
     * starts only once the permissions are granted.
     */
    @PermissionSuccess(requestCode = GET_PERMISSION)
    private void getSuccess() {
        initCamera();
    }

    @PermissionFail(requestCode = GET_PERMISSION)
    private void getFail() {
        showDialog("相机");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, neither annotated callback would run.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    @Override
    public void handleDecode(Result rawResult, Bundle bundle) {
        super.handleDecode(rawResult, bundle);
        // Shown before the scan is checked. The wrong-device branches finish without closing it,
        // and onDestroy closes it then.
        loadingDialog = new LoadingDialog(this, "设备开启中...");
        loadingDialog.show();
        params = new AdviceInfo();
        Log.d("isbn",isbn);
        params.setId(getIntent().getStringExtra("eapEquipmentId"));
        // The "eapEquipmentName" extra must be present, or contains is called on null.
        if(getIntent().getStringExtra("eapEquipmentName").contains("一体机")){
            // This checks the raw text, not a parsed key, so "reportid" appearing anywhere passes.
            // getValue may still return "", and the shorter-than-five branch then sends empty
            // values.
            if(isbn.contains("reportid")){//一体机
                if(getValue("reportid").length() >= 5){
                    // Drops the last five characters, e.g. "AB1234567" gives "AB12". A shorter
                    // value is sent as an empty code, as a missing one is.
                    params.setEapEquipmentEqCode(getValue("reportid").substring(0,getValue("reportid").length()-5));
                    // For this kind, the id comes from the "attribute1" extra, not from the scan.
                    params.setEapEquipmentEqId(getIntent().getStringExtra("attribute1"));
                }else {
                    params.setEapEquipmentEqCode("");
                    params.setEapEquipmentEqId("");
                }
                if(isNetworkConnected(this)){
                    cachedThreadPool.execute(mRunnable);
                }else {
                    ToastUtils.showNoNet(this);
                    loadingDialog.close();
                    finish();
                }
            }else {
                Toast.makeText(this,"请扫描正确的设备",Toast.LENGTH_LONG).show();
                finish();
            }
        }else{
            if(isbn.contains("tatted_code")){
                // A missing tatted_code or equipment_mark parameter yields "" from getValue.
                params.setEapEquipmentEqCode(getValue("tatted_code"));
                params.setEapEquipmentEqId(getValue("equipment_mark"));
                if(isNetworkConnected(this)){
                    cachedThreadPool.execute(mRunnable);
                }else {
                    ToastUtils.showNoNet(this);
                    loadingDialog.close();
                    finish();
                }
            }else {
                Toast.makeText(this,"请扫描正确的设备",Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * If the DAO call throws, info keeps its earlier value, which is null on a first scan. Message
     * 100 is posted either way.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                info = AdviceDao.getBindAdvice(params);
            }catch (Exception e){
                e.printStackTrace();
            }
            handle.sendEmptyMessage(100);
        }
    };

    /**
     * The key match ignores case, and null, empty and "null" keys are skipped. For isbn
     * "x?ReportId=AB1234567&a=1", getValue("reportid") returns "AB1234567". An absent key gives
     * "". isbn is parsed again on every call.
     */
    public String getValue(String key){
        String keyValue="";
        Map<String ,String > map = URLRequest(isbn);
        for (Map.Entry<String,String> entry : map.entrySet())
        {
            System.out.println("key= "+ entry.getKey() + " and value= " + entry.getValue());
            String curKey = entry.getKey();
            if (curKey == null || curKey.length() <= 0 ||"null".equalsIgnoreCase(curKey)||! key.equalsIgnoreCase(curKey))
                continue;
            keyValue = entry.getValue();
            return keyValue;
        }
        return keyValue;
    }

    /**
     * Builds a map from the query part. "k=v" maps k to v, and a bare "k" maps k to "". "k=v=w"
     * keeps only v, and "=v" stores v under the empty key, which getValue then skips. A repeated
     * key keeps its last value. With no query, the map is empty.
     */
    public Map<String,String> URLRequest(String URL)
    {
        Map<String,String> mapRequest = new HashMap<String,String>();
        String[] arrSplit=null;
        String strUrlParam=truncateUrlPage(URL);
        if(strUrlParam==null)
        {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit=strUrlParam.split("[&]");
        for(String strSplit:arrSplit)
        {
            String[] arrSplitEqual=null;
            arrSplitEqual= strSplit.split("[=]");
            //解析出键值
            if(arrSplitEqual.length>1)
            {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            }
            else
            {
                if(!"".equals(arrSplitEqual[0]))
                {
                    //只有参数没有值，以空串加入
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * Returns the text between the first and second '?'. For example, "a?b?c" gives "b", and "?b"
     * gives "b". "a?" returns null because split drops the trailing empty piece. Input of one
     * character or less also returns null.
     */
    private String truncateUrlPage(String strURL)
    {
        String strAllParam=null;
        String[] arrSplit=null;
        arrSplit=strURL.split("[?]");
        if(strURL.length()>1)
        {
            if(arrSplit.length>1)
            {
                if(arrSplit[1]!=null)
                {
                    strAllParam=arrSplit[1];
                }
            }
        }
        return strAllParam;
    }
    /**
     * loadingDialog is set in handleDecode before mRunnable is queued, so message 100 finds it
     * set.
     */
    Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(loadingDialog!=null){
                switch (msg.what) {
                    case 100:
                        loadingDialog.close();
                        if (info != null) {
                            if(getIntent().getStringExtra("eapEquipmentName").contains("一体机")){
                                // For the 一体机 kind, status "1" opens the report screen; any other
                                // status is shown on the status screen.
                                if (info.getStatus().equals("1")) {
                                    Intent intent = new Intent(CaptureAdviceActivity.this, PhysicalActivity.class);
                                    // Recomputes the code sent in the request by dropping the last
                                    // five characters of reportid.
                                    intent.putExtra("reportId", getValue("reportid").substring(0,getValue("reportid").length()-5));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(CaptureAdviceActivity.this, AdviceStatusActivity.class);
                                    intent.putExtra("status", info.getStatus());
                                    intent.putExtra("msg", info.getMsg());
                                    intent.putExtra("isGone",true);
                                    startActivity(intent);
                                }
                            }else{
                                Intent intent = new Intent(CaptureAdviceActivity.this, AdviceStatusActivity.class);
                                intent.putExtra("status", info.getStatus());
                                intent.putExtra("msg", info.getMsg());
                                intent.putExtra("isGone",true);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showLong(CaptureAdviceActivity.this, "扫描失败");
                        }
                        // Reached for every message 100, whether or not the bind worked, so each
                        // scan ends this screen.
                        finish();
                        break;
                }
            }
        }
    };

    /**
     * From Android 5.0 up, lets the content draw under a transparent status bar and pads resId
     * down by the bar's height so it stays visible. From 6.0 up, dark selects dark bar icons.
     * Below 5.0, nothing changes.
     */
    public void setFullScreen(View resId, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0以上
            View decorView = getWindow().getDecorView();
            int option;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0以上
                //flag1为这两个标志位的组合
                int flag1 = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                //判断第二个参数是否是true(该参数是用来改变状态栏字体颜色的)
                if (dark) {
                    option = flag1 | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // flag1 never contains the light-bar bit, so this AND just leaves flag1 as it
                    // is.
                    option = flag1 & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//例如 11111111&(~00010000)
                }
            } else {
                option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            // Color 0 is fully transparent, so the bar shows the content drawn beneath it.
            getWindow().setStatusBarColor(0);
            decorView.setSystemUiVisibility(option);
            if (resId != null) {
                resId.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    /**
     * 得到状态栏的高度
     */
    public int getStatusBarHeight() {
        // Reads the internal resource id for the status bar height by reflection. Any failure
        // returns 0, so setFullScreen then adds no padding.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * The positive button opens this app's system details page and leaves the activity open. The
     * negative button finishes the activity.
     */
    public void showDialog(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-应用名称-权限 中开启"+permission+"、存储权限，才能正常使用拍照或图片选择功能");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI tells the settings screen which app's details to show.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Closes a loading dialog still showing when the activity ends, such as after a wrong-device
     * scan.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }
}
