/*
 * Shows a health check report: it loads the report for the reportId extra on a background thread,
 * then fills a score, a summary line and a list. Two tabs share one ListView. Tab "1" shows index
 * items and opens PhysicalDetailActivity on a row click; tab "2" shows status items with no row
 * action. The info field is written by the worker and read on the main thread after message 1, and
 * it is null until a load succeeds, so each action that needs data checks it first.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.PhysicalIndexAdapter;
import com.galnelio.eap.adapter.PhysicalStatusAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.ReportDao;
import com.galnelio.eap.model.ReportInfo;
import com.galnelio.eap.utils.ToastUtils;

/**
 * Announce：体检报告
 */

public class PhysicalActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.scoreTx)
    TextView scoreTx;
    @Bind(R.id.improveTx)
    TextView improveTx;
    @Bind(R.id.tabLt)
    LinearLayout tabLt;
    @Bind(R.id.listView)
    ListView listView;

    private ReportInfo params;
    private ReportInfo info;
    private PhysicalIndexAdapter adapter;
    private PhysicalStatusAdapter adapter2;
    /**
     * "1" means the index tab and "2" the status tab; it starts at "1" to match the index adapter
     * that is set after loading.
     */
    private String tab = "1";

    @Override
    protected int getLayout() {
        return R.layout.activity_physical;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only index rows open details. Position i indexes getIndexInfoList directly
                // because the list has no header and its adapter is built from that same list.
                if (tab.equals("1")) {
                    Intent intent = new Intent(PhysicalActivity.this, PhysicalDetailActivity.class);
                    intent.putExtra("target_id", info.getIndexInfoList().get(i).getTarget_id());
                    intent.putExtra("reportId", getIntent().getStringExtra("reportId"));
                    intent.putExtra("name", info.getIndexInfoList().get(i).getInspect_name());
                    startActivity(intent);
                }
            }
        });
        // With no network the load never starts, so info stays null and the tab and suggestion
        // buttons do nothing.
        if (isNetworkConnected(this))
            cachedThreadPool.execute(mRunnable);
        else
            ToastUtils.showNoNet(this);
    }

    /**
     * Message 1 is sent whether or not getReport succeeded. On an exception info keeps its earlier
     * value, null on the first load, and the handler skips the update.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new ReportInfo();
                params.setId(getIntent().getStringExtra("reportId"));
                info = ReportDao.getReport(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Built with no Looper argument, this Handler uses the Looper of the thread that creates the
     * activity, so handleMessage runs there and may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // scoreTx is null once the binder's unbind has run, so a late reply does not touch
            // released views.
            if (scoreTx != null) {
                switch (msg.what) {
                    case 1:
                        if (info != null) {
                            scoreTx.setText(info.getTotal_score());
                            // The text embeds the number of improvement suggestions taken from the
                            // report.
                            improveTx.setText("分数是您身体10大系统的综合分数，本次体检，您有" + info.getImprovement_num() + "项健康改善建议");
                            adapter = new PhysicalIndexAdapter(PhysicalActivity.this, info.getIndexInfoList());
                            listView.setAdapter(adapter);
                            // Called after each setAdapter in this class; any new adapter swap
                            // should be followed by it too.
                            setListViewHeightBasedOnChildren(listView);
                        }
                        break;
                }
            }
        }
    };

    @OnClick({R.id.back, R.id.indexTx, R.id.statusTx, R.id.suggestTx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.indexTx:
                // Before the report arrives, tab clicks do nothing and the tab background stays
                // unchanged.
                if (info != null) {
                    tab = "1";
                    tabLt.setBackgroundResource(R.drawable.icon_report1);
                    adapter = new PhysicalIndexAdapter(PhysicalActivity.this, info.getIndexInfoList());
                    listView.setAdapter(adapter);
                    setListViewHeightBasedOnChildren(listView);
                }
                break;
            case R.id.statusTx:
                if (info != null) {
                    tab = "2";
                    tabLt.setBackgroundResource(R.drawable.icon_report2);
                    adapter2 = new PhysicalStatusAdapter(PhysicalActivity.this, info.getStatusInfoList());
                    listView.setAdapter(adapter2);
                    setListViewHeightBasedOnChildren(listView);
                }
                break;
            case R.id.suggestTx:
                // The suggestion screen loads its own data from the reportId, so this check only
                // blocks opening it before this report has loaded.
                if (info != null) {
                    Intent intent = new Intent(PhysicalActivity.this, PhysicalSuggestActivity.class);
                    intent.putExtra("reportId", getIntent().getStringExtra("reportId"));
                    startActivity(intent);
                }
                break;
        }
    }
}
