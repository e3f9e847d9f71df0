/*
 * Lists the detail rows of one sport record chosen by the reportId intent extra. When online,
 * initEventAndData runs mRunnable on cachedThreadPool to fetch the rows from ReportDao. The
 * runnable then posts message 1 to mHandler, which runs on the activity's thread and sets a
 * SportDetailZhongxunAdapter on listView.
 */
package com.galnelio.eap.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.SportDetailZhongxunAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.ReportDao;
import com.galnelio.eap.model.ReportInfo;
import com.galnelio.eap.model.SportInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.List;

public class SportDetailZhongxunActivity extends MyActivity {

    @Bind(R.id.topRt)
	RelativeLayout topRt;
    @Bind(R.id.listView)
	ListView listView;
	private ReportInfo params;
	private List<SportInfo> list;
	private SportDetailZhongxunAdapter adapter;
	
	@Override
	protected int getLayout() {
		return R.layout.activity_sport_detail_zhongxun;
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
			// Posted even when the fetch throws; the handler then finds list still null and sets
			// no adapter.
			mHandler.sendEmptyMessage(1);
		}
	};
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Skips the work when the views were unbound before the fetch finished.
			if (listView != null) {
				switch (msg.what) {
				case 1:
					if (list != null) {
						adapter = new SportDetailZhongxunAdapter(SportDetailZhongxunActivity.this, list);
						listView.setAdapter(adapter);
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
