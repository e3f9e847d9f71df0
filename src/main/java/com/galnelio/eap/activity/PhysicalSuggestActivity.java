/*
 * Lists the health suggestions of one report. A header with advice text is added to the list
 * before loading, and the suggestions are then fetched for the reportId extra on a background
 * thread. Message 1 then fills the header text and the list rows on the creating thread. The list
 * field is null until a fetch succeeds.
 */
package com.galnelio.eap.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.PhysicalSuggestAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.ReportDao;
import com.galnelio.eap.model.ReportInfo;
import com.galnelio.eap.model.ReportSuggestList;
import com.galnelio.eap.utils.ToastUtils;

/**
 * Announce：体检报告健康建议
 */

public class PhysicalSuggestActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.listView)
    ListView listView;

    private ReportInfo params;
    private ReportSuggestList list;
    private PhysicalSuggestAdapter adapter;
    /**
     * suggestTx belongs to the inflated header, not the bound layout, so unbind never clears it;
     * the handler checks listView instead.
     */
    private TextView suggestTx;
    private View vHead;

    @Override
    protected int getLayout() {
        return R.layout.activity_physical_suggest;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        // The header is added here once, before any adapter is set; the adapter set later places
        // it at position 0 above the suggestion rows.
        vHead = View.inflate(this, R.layout.item_physical_suggest_head, null);
        suggestTx = (TextView) vHead.findViewById(R.id.suggestTx);
        listView.addHeaderView(vHead);
        if (isNetworkConnected(this))
            cachedThreadPool.execute(getRunnable);
        else
            ToastUtils.showNoNet(this);
    }

    Runnable getRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new ReportInfo();
                params.setId(getIntent().getStringExtra("reportId"));
                // An exception leaves list null, so the header text and rows stay empty even
                // though message 1 is still sent.
                list = ReportDao.getReportSuggest(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mHandler.sendEmptyMessage(1);
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listView != null) {
                switch (msg.what) {
                    case 1:
                        if (list != null) {
                            // suggestTx is set here, since it was found in the header during
                            // initEventAndData before the load started.
                            suggestTx.setText(list.getAdvice());
                            adapter = new PhysicalSuggestAdapter(PhysicalSuggestActivity.this, list.getList());
                            listView.setAdapter(adapter);
                        }
                        break;
                }
            }
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
