/*
 * Hosts the app's main screen as four tabs, each a fragment, whose indicator views come from two
 * parallel arrays of icons and labels. Setup registers with the EventBus, registers a receiver for
 * download-complete broadcasts, and requests storage, phone-state and call permissions under
 * request code 99999. A grant runs an update check on a pool thread, which posts message 1 to the
 * handler. The handler then shows a dialog that can queue the new package with DownloadManager,
 * and a denial shows a dialog instead. onDestroy undoes each registration, a "SettingActivity"
 * event closes the screen, and back presses go to exitBy2Click.
 */
package com.galnelio.eap.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jalvovio.lib.MiaoApplication;
import cn.jalvovio.lib.listeners.MiaoInitListener;

import com.base.balibrary.model.UpdateInfo;
import com.base.balibrary.permission.PermissionFail;
import com.base.balibrary.permission.PermissionGen;
import com.base.balibrary.permission.PermissionSuccess;
import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.custom.TabFragmentHost;
import com.galnelio.eap.dao.UpdateDao;
import com.galnelio.eap.event.MessageEvent;
import com.galnelio.eap.fragment.ConsultFragment;
import com.galnelio.eap.fragment.MainFragment;
import com.galnelio.eap.fragment.MineFragment;
import com.galnelio.eap.fragment.PsychtestFragment;
import com.galnelio.eap.receiver.DownLoadReceiver;
import com.galnelio.eap.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends MyActivity {

    /**
     * Tab icons, indexed in step with mFragmentTags. getImageView(i) reads both arrays at the same
     * index, so they must keep the same length and the same order as the addTab calls.
     */
    @DrawableRes
    private int[] mImages = {R.drawable.drawable_tab_main_device
            , R.drawable.drawable_tab_main_psychtest
            , R.drawable.drawable_tab_main_mall
            , R.drawable.drawable_tab_main_mine
    };
    /**
     * Each entry is both a tab's tag and its visible label text.
     */
    private String[] mFragmentTags = {"首页",
            "EAP调查", "EAP咨询", "我的"};
    ColorStateList mColorStateList;

    private TabFragmentHost mTabHost;
    private View dialogView;
    private AlertDialog dialog;
    /**
     * Registered in initEventAndData and unregistered in onDestroy, so the two calls must stay
     * paired.
     */
    private DownLoadReceiver receiver;


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        // Must run before any event is posted for onMessageEvent to see it, and it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);      //EventBus消息总线
        mTabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab; each tab's fragment is placed in the realtabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        setFullScreen(null, true);
        // The tab order here is index order 0 to 3 in both arrays, so tab 0 gets the first icon
        // and the first label.
        TabHost.TabSpec tabSpec1 = mTabHost.newTabSpec(mFragmentTags[0]).setIndicator(getImageView(0));
        mTabHost.addTab(tabSpec1, MainFragment.class, null);
        TabHost.TabSpec tabSpec2 = mTabHost.newTabSpec(mFragmentTags[1]).setIndicator(getImageView(1));
        mTabHost.addTab(tabSpec2, PsychtestFragment.class, null);
        TabHost.TabSpec tabSpec3 = mTabHost.newTabSpec(mFragmentTags[2]).setIndicator(getImageView(2));
        mTabHost.addTab(tabSpec3, ConsultFragment.class, null);
        TabHost.TabSpec tabSpec5 = mTabHost.newTabSpec(mFragmentTags[3]).setIndicator(getImageView(3));
        mTabHost.addTab(tabSpec5, MineFragment.class, null);

        receiver = new DownLoadReceiver();
        IntentFilter filter = new IntentFilter();
        // This is the broadcast DownloadManager sends when an enqueued download ends, such as the
        // package queued in doUpdate.
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(receiver, filter);

        //申请动态权限
        PermissionGen.with(this).addRequestCode(99999).permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
        ).request();

    }

    /**
     * PermissionGen calls this on a grant only when the request code matches the 99999 used in
     * initEventAndData. The update check runs only with a network connection; otherwise the user
     * sees a no-network toast.
     */
    @PermissionSuccess(requestCode = 99999)
    private void getSuccess() {
        if (isNetworkConnected(this)) {
            cachedThreadPool.execute(getRunnable);      //检测更新
        } else {
            ToastUtils.showNoNet(this);
        }
        // Runs whether or not the network check passed, and both of its callbacks do nothing.
        MiaoApplication.init(getApplication(), "YOUR_MIAO_APP_ID", "YOUR_MIAO_APP_SECRET", new MiaoInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Called for a denial of request code 99999; shows a dialog with empty text.
     */
    @PermissionFail(requestCode = 99999)
    private void getFail() {
        showDialog("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionGen, which calls getSuccess or getFail by request
        // code; without this neither would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    //更新,获取版本
    private UpdateInfo params;
    private UpdateInfo update;
    /**
     * Runs on the cached thread pool. If anything throws, update keeps its old value, null on the
     * first run, and message 1 is still sent, so the handler shows no dialog.
     */
    Runnable getRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new UpdateInfo();
                params.versionName = getAppVersion().versionName;
                // A null result means no update is offered.
                update = UpdateDao.getUpdateCheck(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent after the try/catch so the handler gets a reply on success and on failure
            // alike.
            handle.sendEmptyMessage(1);
        }
    };

    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (update != null) {
                        // Stored in static fields of MyActivity, which doUpdate reads to name the
                        // file. For example, versionName "2.1" and a time of "123" give
                        // "eap_v2.1_123.apk".
                        MyActivity.updateVersion = "v" + update.versionName;
                        MyActivity.updateTime = System.currentTimeMillis() + "";
                        dialogView = getLayoutInflater().inflate(R.layout.dialog_check_new, null);
                        dgcancleTx = (TextView) dialogView.findViewById(R.id.dgcancleTx);
                        dgupdateTx = (TextView) dialogView.findViewById(R.id.dgupdateTx);
                        versionNameTx = (TextView) dialogView.findViewById(R.id.versionNameTx);
                        versionRemarkTx = (TextView) dialogView.findViewById(R.id.versionRemarkTx);
                        // Shows the installed version and the offered version on two lines.
                        versionNameTx.setText("当前版本：" + params.versionName + "\n" + update.versionName);
                        versionRemarkTx.setText(update.versionRemark);
                        AlertDialog.Builder adbuilder3 = new AlertDialog.Builder(MainActivity.this);
                        adbuilder3.setView(dialogView);
                        dgcancleTx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // dialog is assigned by show() below before any click can arrive.
                                dialog.cancel();
                            }
                        });
                        dgupdateTx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showLong(MainActivity.this, "正在下载......");
                                dialog.cancel();
                                doUpdate();         //更新版本
                            }
                        });
                        // The dialog cannot be cancelled by back or an outside tap, so it closes
                        // only through its two buttons.
                        adbuilder3.setCancelable(false);
                        dialog = adbuilder3.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private TextView dgcancleTx, dgupdateTx, versionNameTx, versionRemarkTx;


    /**
     * Needs update to be non-null, which holds only when called from the dialog's update button.
     */
    protected void doUpdate() {
        String url = update.patchUrl;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Any mobile or Wi-Fi connection may be used, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);        //通知栏中可见
        request.setTitle("EAP");
        request.setDescription("EAP下载！");
        // Writing to the public external "eap" directory relies on the storage permission
        // requested at startup.
        request.setDestinationInExternalPublicDir("eap", "eap_" + updateVersion + "_" + updateTime + ".apk");
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 1 so no dialog is built for an activity that is already
        // destroyed.
        handle.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first key-down of a back press is consumed here; held repeats and the key-up go
        // to the default dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitBy2Click(MainActivity.this);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Inflates one tab indicator, which holds the icon at index i and the label at index i. The
     * tab_text_color state list makes the label color follow the view's state.
     */
    private View getImageView(int i) {
        View view = getLayoutInflater().inflate(R.layout.item_main_tabhost, null);
        ImageView itemImg = (ImageView) view.findViewById(R.id.itemImg);
        itemImg.setImageResource(mImages[i]);
        TextView itemTx = (TextView) view.findViewById(R.id.itemTx);
        itemTx.setText(mFragmentTags[i]);
        mColorStateList = getResources().getColorStateList(R.color.tab_text_color);
        itemTx.setTextColor(mColorStateList);
        return view;
    }


    /**
     * Delivered on the main thread; only the message "SettingActivity" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("SettingActivity".equals(messageEvent.getMessage())) {
            finish();
        }
    }

}
