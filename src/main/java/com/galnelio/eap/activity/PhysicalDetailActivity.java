/*
 * Shows the detail of one report item. It fetches the entry for the target_id and reportId extras
 * on a background thread, then fills an expandable list with all groups open. When there are
 * suggestions, it also fills a second list topped by a header. Group clicks are consumed so the
 * groups cannot collapse. The worker writes info and then sends message 1, and the handler reads
 * it on the creating thread.
 */
package com.galnelio.eap.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.PhysicalDetailAdapter;
import com.galnelio.eap.adapter.PhysicalSuggestAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.custom.ListViewForScrollView;
import com.galnelio.eap.dao.ReportDao;
import com.galnelio.eap.model.ReportDetailInfo;
import com.galnelio.eap.model.ReportInfo;
import com.galnelio.eap.utils.ToastUtils;

/**
 * Announce：体检报告详情
 */

public class PhysicalDetailActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.titleTx)
    TextView titleTx;
    @Bind(R.id.listView)
    ListViewForScrollView listView;
    @Bind(R.id.exListView)
    ExpandableListView exListView;

    private ReportInfo params;
    private ReportDetailInfo info;
    private PhysicalDetailAdapter adapter;
    private PhysicalSuggestAdapter suggestAdapter;
    private View vHead;

    @Override
    protected int getLayout() {
        return R.layout.activity_physical_detail;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        // The title comes from the name extra, which PhysicalActivity fills with the tapped row's
        // inspect name.
        titleTx.setText(getIntent().getStringExtra("name"));
        //屏蔽分组点击，保持分组展开
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so the list never collapses or
                // toggles the group.
                return true;
            }
        });
        // Without a network the request is skipped and both lists stay empty.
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
                params.setTarget_id(getIntent().getStringExtra("target_id"));
                params.setId(getIntent().getStringExtra("reportId"));
                // If this throws, info stays null and the handler shows nothing, since message 1
                // is sent either way.
                info = ReportDao.getReportDetail(params);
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
            if (exListView != null) {
                switch (msg.what) {
                    case 1:
                        if (info != null) {
                            adapter = new PhysicalDetailAdapter(PhysicalDetailActivity.this, info.getList());
                            exListView.setAdapter(adapter);
                            // Groups are expanded only after the adapter is set, because they
                            // exist only once the adapter is attached.
                            for (int i = 0; i < adapter.getGroupCount(); i++)
                                exListView.expandGroup(i);
                            // Runs after the expansion loop, so it works on the list with every
                            // group open.
                            MyActivity.setExListViewHeightBasedOnChildren(exListView);

                            // An empty suggestion list leaves the second list with no header and
                            // no adapter.
                            if (info.getSuggestList().size() != 0) {
                                vHead = View.inflate(PhysicalDetailActivity.this, R.layout.item_physical_detail_head, null);
                                // The header goes in before setAdapter. It is added once per load,
                                // because message 1 is sent only once.
                                listView.addHeaderView(vHead);
                                suggestAdapter = new PhysicalSuggestAdapter(PhysicalDetailActivity.this, info.getSuggestList());
                                listView.setAdapter(suggestAdapter);
                                setListViewHeightBasedOnChildren(listView);
                            }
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
