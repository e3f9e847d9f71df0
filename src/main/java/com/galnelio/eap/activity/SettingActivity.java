/*
 * Settings screen that shows the cache size, clears the cache, opens the password and user info
 * screens, logs out, and offers an app update. On start it registers a download-complete receiver
 * and requests storage and phone-state permissions. Only when these are granted and the device is
 * online does a background runnable ask UpdateDao for an update. It then posts message 1 so the
 * main-thread handler shows newImg when an update exists. Tapping newRt while newImg is visible
 * opens a dialog whose update button enqueues the package download with DownloadManager, and the
 * receiver is unregistered in onDestroy.
 */
package com.galnelio.eap.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.balibrary.model.UpdateInfo;
import com.base.balibrary.permission.PermissionFail;
import com.base.balibrary.permission.PermissionGen;
import com.base.balibrary.permission.PermissionSuccess;
import com.base.balibrary.utils.DataCleanManager;
import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.dao.UpdateDao;
import com.galnelio.eap.event.MessageEvent;
import com.galnelio.eap.receiver.DownLoadReceiver;
import com.galnelio.eap.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends MyActivity {

	@Bind(R.id.top)
	RelativeLayout top;
	@Bind(R.id.infoRt)
	RelativeLayout infoRt;
	@Bind(R.id.cacheSizeTx)
	TextView cacheSizeTx;
	@Bind(R.id.newImg)
	ImageView newImg;
	/**
	 * The newRt branch assigns dialog, and the dialog buttons' listeners read it to close the
	 * dialog.
	 */
	private AlertDialog dialog;
	private View dialogView;
	private TextView dgcancleTx, dgupdateTx, versionNameTx, versionRemarkTx;
	private DownLoadReceiver receiver;
	/**
	 * params holds the installed version sent to the server; update holds the server's answer and
	 * stays null when nothing was returned or the call threw before assigning it.
	 */
	private UpdateInfo params, update;

	@Override
	protected int getLayout() {
		return R.layout.activity_setting;
	}
	
	/**
	 * Runs on cachedThreadPool. Exceptions are swallowed, so message 1 is sent in every case.
	 */
	Runnable getRunnable = new Runnable() {
		public void run() {
			try {
				params = new UpdateInfo();
				params.versionName = getAppVersion().versionName;
			    update = UpdateDao.getUpdateCheck(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handle.sendEmptyMessage(1);
		}
	};
	/**
	 * Created while the activity is constructed, so handleMessage runs on the activity's thread
	 * and may touch views. The newImg check skips the work once the views are unbound.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (newImg != null) {
				switch (msg.what) {
				case 1:
					// newImg's visibility doubles as the "update available" flag that onClick
					// reads for newRt.
					if (update != null) {
						newImg.setVisibility(View.VISIBLE);
					} else {
						newImg.setVisibility(View.GONE);
					}
					break;

				default:
					break;
				}
			}
		}
	};
	@Override
	protected void initEventAndData() {
		setFullScreen(top, true);
		try {
			// If getTotalCacheSize throws, the label keeps its layout text.
			cacheSizeTx.setText(DataCleanManager.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**apk升级*/
		receiver = new DownLoadReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Registered here and unregistered in onDestroy; DownLoadReceiver receives
		// ACTION_DOWNLOAD_COMPLETE for downloads such as the one doUpdate enqueues.
		registerReceiver(receiver, filter);
		// Request code 99999 must match the @PermissionSuccess and @PermissionFail annotations
		// below, which PermissionGen uses to pick the callback.
		PermissionGen.with(this)
        .addRequestCode(99999)
        .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
        .request();
	}
	@PermissionSuccess(requestCode = 99999)
    private void getSuccess() {
			// The update check starts only from here, so without granted permissions no check
			// runs.
			if (isNetworkConnected(this)) {
				cachedThreadPool.execute(getRunnable);
			} else {
				ToastUtils.showNoNet(this);
			}
    }
	 @PermissionFail(requestCode = 99999)
	    private void getFail() {
		 	showDialog("");
	    }

	 @Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
			// Forwards the result so PermissionGen can invoke getSuccess or getFail for request
			// 99999.
			PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		}
	/**
	 * 下载apk
	 */
	protected void doUpdate() {
		// 下载地址（更新包地址）
		String url = update.patchUrl;

		// doUpdate is reached only from the dialog shown while newImg is visible, which the
		// handler sets only when update is non-null. The file name joins updateVersion and
		// updateTime set on the newRt click. For example, version name 2.1 at time 1234 gives
		// eap_v2.1_1234.apk in the public "eap" directory.
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(url));
		// 允许移动网络和WiFi下载
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		// 不允许漫游状态下
		request.setAllowedOverRoaming(false);
		// 下载时在通知栏显示
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		// 设置标题
		request.setTitle("EAP");
		// 设置描述
		request.setDescription("EAP下载！");
		// 设置保存的路径
		request.setDestinationInExternalPublicDir("eap", "eap_" + updateVersion
				+ "_" + updateTime + ".apk");
		// 获取系统服务
		DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		// enqueue returns at once; completion arrives later as ACTION_DOWNLOAD_COMPLETE at the
		// registered receiver.
		dm.enqueue(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initEventAndData.
		unregisterReceiver(receiver);
	}
	@OnClick({ R.id.back, R.id.cleanRt, R.id.editPwdRt, R.id.exitBtn,
			R.id.newRt, R.id.infoRt })
	@Override
	public void onClick(View v) {
		// One handler serves all six views bound in SettingActivity$$ViewBinder; the view id picks
		// the action.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.cleanRt:
			DataCleanManager.clearAllCache(this);
			// After clearing, the size label is blanked rather than recomputed.
			cacheSizeTx.setText("");
			ToastUtils.showLong(SettingActivity.this, "清除成功");
			break;
		case R.id.editPwdRt:
			strActivity(this, ChangePwdActivity.class);
			break;
		case R.id.exitBtn:
			// 使用EventBus发送广播
			EventBus.getDefault().post(new MessageEvent("SettingActivity"));
			// commit writes synchronously, so the cleared user data is stored before LoginActivity
			// starts.
			MyApplication.userSharePre.edit().clear().commit();
			strActivity(this, LoginActivity.class);
			this.finish();
			break;
		case R.id.infoRt:
			strActivity(this, UserInfoActivity.class);
			break;
		case R.id.newRt:
			// A visible newImg means getRunnable found an update, so update and params are
			// expected to be set here.
			if (newImg.getVisibility() == View.VISIBLE) {
				updateVersion = "v" + update.versionName;
				// Stored for doUpdate's file name; a fresh timestamp on each dialog gives each
				// download a distinct name.
				updateTime = System.currentTimeMillis() + "";
				dialogView = getLayoutInflater().inflate(
						R.layout.dialog_check_new, null);
				dgcancleTx = (TextView) dialogView.findViewById(R.id.dgcancleTx);
				dgupdateTx = (TextView) dialogView.findViewById(R.id.dgupdateTx);
				versionNameTx = (TextView) dialogView.findViewById(R.id.versionNameTx);
				versionRemarkTx = (TextView) dialogView.findViewById(R.id.versionRemarkTx);
				versionNameTx.setText("当前版本：" + params.versionName
						+ "\n" + update.versionName);
				versionRemarkTx.setText(update.versionRemark);
				AlertDialog.Builder adbuilder3 = new AlertDialog.Builder(this);
				adbuilder3.setView(dialogView);
				dgcancleTx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
				dgupdateTx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtils.showLong(SettingActivity.this, "正在下载......");
						dialog.cancel();
						doUpdate();
					}
				});
				// The dialog is not cancelable, so it closes only through its two buttons, which
				// cancel the dialog field returned by show().
				adbuilder3.setCancelable(false);
				dialog = adbuilder3.show();
			} else {
				ToastUtils.showLong(this, "已是最新版本");
			}
			break;
		}
	}
}
