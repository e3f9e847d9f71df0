/*
 * Lists counselors in a RecyclerView with pull-to-refresh. On start and on each refresh,
 * getRunnable runs on cachedThreadPool, stores CounselorDao.getCounselorList's reply in list and
 * posts message 1. mHandler then copies list into data, the one list the adapter draws from.
 * Tapping a row opens CounselorDetailActivity with that row's CounselorInfo and the "type" extra
 * this screen was started with.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.CounselorAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.custom.ListViewDecoration;
import com.galnelio.eap.dao.CounselorDao;
import com.galnelio.eap.listener.OnItemClickListener;
import com.galnelio.eap.model.CounselorInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CounselorListActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    //接口请求类
    private CounselorInfo params;
    /**
     * Written on the worker thread and read by mHandler; it holds only the most recent reply, not
     * the shown rows.
     */
    private List<CounselorInfo> list;
    //适配器
    private CounselorAdapter adapter;
    //数据源
    private List<CounselorInfo> data = new ArrayList<CounselorInfo>();

    @Override
    protected int getLayout() {
        return R.layout.activity_counselor_list;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt,true);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        recycler.setHasFixedSize(true);
        //设置item动画
        recycler.setItemAnimator(new DefaultItemAnimator());
        //添加自定义分割线
        recycler.addItemDecoration(new ListViewDecoration());
        // data is passed once here; the handler refills this same list in place and notifies the
        // adapter.
        adapter = new CounselorAdapter(mContext, data,getIntent().getStringExtra("type"));
        adapter.setOnItemClickListener(onItemClickListener);
        recycler.setAdapter(adapter);
        // When offline no first fetch is made; the refresh listener below has no such check and
        // always queues getRunnable.
        if (isNetworkConnected(this)) {
            cachedThreadPool.execute(getRunnable);
        } else {
            ToastUtils.showNoNet(this);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    Runnable getRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new CounselorInfo();
                // The request is a fresh CounselorInfo with no fields set.
                list = CounselorDao.getCounselorList(params);

            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
            // Sent even after an exception, in which case list is null.
            mHandler.sendEmptyMessage(1);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            cachedThreadPool.execute(getRunnable);
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the views are unbound swipeLayout is null, so a reply arriving after that is
            // dropped.
            if (swipeLayout != null) {
                switch (msg.what) {
                    case 1:
                        // A null list leaves data unchanged and shows the error toast; the refresh
                        // indicator stops either way.
                        swipeLayout.setRefreshing(false);
                        if (list!=null) {
                            // Each successful reply replaces the whole list rather than appending
                            // to it.
                            data.clear();
                            data.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showError(CounselorListActivity.this);
                        }
                        break;
                }
            }
        }
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(mContext, CounselorDetailActivity.class);
            // position indexes data, the same list the adapter shows; the detail screen reads it
            // back with getSerializableExtra.
            intent.putExtra("info", (Serializable) data.get(position));
            // Forwarded unchanged from this screen's own intent.
            intent.putExtra("type",getIntent().getStringExtra("type"));
            startActivity(intent);
        }
    };

}
