/*
 * Shows one sport record for an exercise machine, driven by intent extras. distance fills the
 * total, epType "9" or "10" picks the title, icon and three value labels, and reportId selects the
 * record. initEventAndData sets these views and, when online, runs mRunnable on cachedThreadPool
 * to fetch the detail list from ReportDao. The runnable then posts message 10 so the main-thread
 * handler writes the first item's code, meterscore and unit into the three value views.
 */
package com.galnelio.eap.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.ReportDao;
import com.galnelio.eap.model.ReportInfo;
import com.galnelio.eap.model.SportInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.List;

public class SportDetailActivity extends MyActivity {

	@Bind(R.id.titleTx)
    TextView titleTx;
	@Bind(R.id.topRt)
	RelativeLayout topRt;
	@Bind(R.id.iconImg)
    ImageView iconImg;
	@Bind(R.id.totalTx)
    TextView totalTx;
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
	private ReportInfo params;
	/**
	 * Written by mRunnable on a worker thread and read by mHandler; it stays null if the fetch
	 * throws before assigning it.
	 */
	private List<SportInfo> list;
	
	@Override
	protected int getLayout() {
		return R.layout.activity_sport_detail;
	}
	
	Runnable mRunnable = new Runnable() {
		public void run() {
			try {
				params = new ReportInfo();
				params.setId(getIntent().getStringExtra("reportId"));
				list = ReportDao.getSportDetail(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent even after a failure so the handler always runs; the null check on list then
			// leaves the views untouched.
			mHandler.sendEmptyMessage(10);
		}
	};
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (num1Tx != null) {
				switch (msg.what) {
				case 10:
					if (list != null) {
						// Both epType branches fill the same getters into the same views; only the
						// labels set in initEventAndData differ between machines.
						if (getIntent().getStringExtra("epType").equals("9")) {
							num1Tx.setText(list.get(0).getCode());
							num2Tx.setText(list.get(0).getMeterscore());
							num3Tx.setText(list.get(0).getUnit());
						}else if (getIntent().getStringExtra("epType").equals("10")) {
							num1Tx.setText(list.get(0).getCode());
							num2Tx.setText(list.get(0).getMeterscore());
							num3Tx.setText(list.get(0).getUnit());
						}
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
		setFullScreen(topRt, true);
		// A missing or empty distance shows 0.00. Otherwise the value is divided by 1000 and shown
		// with two decimals, for example "1500" gives 1.50.
		if (getIntent().getStringExtra("distance")==null||"".equals(getIntent().getStringExtra("distance"))) {
			totalTx.setText("0.00");
		} else {
			totalTx.setText(String.format("%.2f", Double.valueOf(getIntent().getStringExtra("distance"))/1000));
		}
		// Any other epType leaves the layout's default title, icon and labels.
		if (getIntent().getStringExtra("epType").equals("9")) {//跑步机
			titleTx.setText("跑步机");
			iconImg.setImageResource(R.drawable.icon_paobuji);
			num1Text.setText("坡度");
			num2Text.setText("时间（秒）");
			num3Text.setText("速度（km/h）");
		}else if (getIntent().getStringExtra("epType").equals("10")) {//动感单车
			titleTx.setText("动感单车");
			iconImg.setImageResource(R.drawable.icon_danche);
			num1Text.setText("速度（km/h）");
			num2Text.setText("时间（秒）");
			num3Text.setText("做功（w）");
		}
		// Without a network the record is never requested, and the value views keep their layout
		// text.
		if (isNetworkConnected(this)) {
			cachedThreadPool.execute(mRunnable);
		} else {
			ToastUtils.showNoNet(this);
		}
	}
	@OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
