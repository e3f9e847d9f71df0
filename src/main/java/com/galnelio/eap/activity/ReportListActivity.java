/*
 * Lists reports and opens the detail screen that matches each report's type. On start, the "enter"
 * extra picks the source: "user" runs uRunnable, which loads the user's reports, and any other
 * value runs mRunnable, which loads reports for the equipment id passed as "id". Both runnables
 * run on the shared thread pool, store their result in list and post message 1. mHandler then
 * builds a new adapter over list on the main thread, and item clicks read the same list to build
 * the next intent.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.ReportListAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.ReportDao;
import com.galnelio.eap.model.ReportInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.List;

/**
 * 更多报告
 */
public class ReportListActivity extends MyActivity{

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.titleTx)
    TextView titleTx;
    @Bind(R.id.listView)
    ListView listView;

    private ReportListAdapter adapter;
    /**
     * Written by the worker runnables and read by the handler and the click listener; it stays
     * null until a load returns.
     */
    private List<ReportInfo> list;
    private ReportInfo params;

    @Override
    protected int getLayout() {
        return R.layout.activity_report_list;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt,true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent ;
                // Type "12" opens PhysicalActivity keyed by attribute1, type "11" opens
                // SportDetailZhongxunActivity keyed by id, and any other type opens
                // SportDetailActivity with the id, type and distance.
                if (list.get(i).getEqType().equals("12")){
                    intent = new Intent(ReportListActivity.this, PhysicalActivity.class);

                    intent.putExtra("reportId",list.get(i).getAttribute1());
                }else if(list.get(i).getEqType().equals("11")){
                    intent = new Intent(ReportListActivity.this, SportDetailZhongxunActivity.class);
                    intent.putExtra("reportId",list.get(i).getId());
                }else {
                    intent = new Intent(ReportListActivity.this, SportDetailActivity.class);
                    intent.putExtra("reportId",list.get(i).getId());
                    intent.putExtra("epType",list.get(i).getEqType());
                    intent.putExtra("distance",list.get(i).getDistance());

                }
                startActivity(intent);
            }
        });

        // Without a network neither load runs, so the list stays empty and only a toast is shown.
        if(getIntent().getStringExtra("enter").equals("user")){

            if (isNetworkConnected(this)) {
                cachedThreadPool.execute(uRunnable);
            } else {
                ToastUtils.showNoNet(this);
            }
        }else {
            if (isNetworkConnected(this)) {
                cachedThreadPool.execute(mRunnable);
            } else {
                ToastUtils.showNoNet(this);
            }
        }
    }

    Runnable uRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // A fresh params object is made on each run, so nothing set by an earlier load
                // carries over.
                params = new ReportInfo();

                list = ReportDao.getMyReportListByUser(params);

            }catch (Exception e){
                e.printStackTrace();
            }
            // Message 1 is sent even when the call threw; the handler then checks list for null.
            mHandler.sendEmptyMessage(1);
        }
    };
    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                params = new ReportInfo();
                // The equipment id from the "id" extra is the only value set on the request.
                params.setEapMyEquipmentId(getIntent().getStringExtra("id"));

                list = ReportDao.getMyReportList(params);

            }catch (Exception e){
                e.printStackTrace();
            }
            mHandler.sendEmptyMessage(1);
        }
    };

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Only the back id is bound to this method, so no other id reaches this switch.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // listView is null after unbind, so a result that arrives once the views are released
            // is dropped.
            if(listView != null){
                switch(msg.what){
                    case 1:
                        if (list != null) {
                            // Each result gets a new adapter set on the list view instead of an
                            // update to the old one.
                            adapter = new ReportListAdapter(ReportListActivity.this,list);
                            listView.setAdapter(adapter);
                        }
                        break;
                }
            }
        }
    };
}
