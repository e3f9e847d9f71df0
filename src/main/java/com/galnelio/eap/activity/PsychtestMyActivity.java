/*
 * Shows the user's psychological test list in a vertical list with pull-to-refresh.
 * initEventAndData sets up the list and an adapter over the shared data list, then runs
 * getRunnable on the thread pool. The runnable loads rows through PsychtestDao into list and posts
 * message 1. mHandler then copies list into data on the main thread and redraws. A pull calls
 * pullRefresh, which resets now_page to 1 and runs the same load, so each refresh replaces the
 * rows.
 */
package com.galnelio.eap.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.PsychtestMyAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.PsychtestDao;
import com.galnelio.eap.listener.OnItemClickListener;
import com.galnelio.eap.model.PsychtestInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理测试（全部数据）
 * */

public class PsychtestMyActivity extends MyActivity{
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.titleTx)
    TextView titleTx;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * The handler checks this page number: at 1 the old rows are cleared before the new ones are
     * added, otherwise rows are appended.
     */
    private int now_page = 1; // 当前页

    /**
     * params is passed to the DAO as it is; no field is set on it in this class.
     */
    private PsychtestInfo params = new PsychtestInfo();
    /**
     * list holds the latest DAO result, written on the worker thread, while data backs the adapter
     * and is changed only in the handler on the main thread.
     */
    private List<PsychtestInfo> list = new ArrayList<>();
    private List<PsychtestInfo> data = new ArrayList<>();

    private PsychtestMyAdapter adapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_psychtest_my;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt,true);
        // The title text comes from the "title" extra of the starting intent.
        titleTx.setText(getIntent().getStringExtra("title"));

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        recycler.setHasFixedSize(true);// 固定大小
        recycler.setItemAnimator(new DefaultItemAnimator());//设置默认动画

        adapter = new PsychtestMyAdapter(this,data);
        recycler.setAdapter(adapter);

        if (isNetworkConnected(this)) {
            // The first load runs off the main thread; without a network only a toast is shown and
            // the list stays empty.
            cachedThreadPool.execute(getRunnable);
        } else {
            ToastUtils.showNoNet(this);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 数据刷新
     * **/
    public void pullRefresh(){
        now_page = 1;
        if (isNetworkConnected(this)) {
            cachedThreadPool.execute(getRunnable);
        }else {
            ToastUtils.showNoNet(this);
            // The swipe gesture has already started the spinner, and no message 1 will come to
            // stop it, so it is turned off here.
            swipeLayout.setRefreshing(false);
        }
    }


    Runnable getRunnable = new Runnable() {

        @Override
        public void run() {
            // If the call throws, list is null; message 1 is still sent, so the handler runs in
            // every case.
            try {
                list = PsychtestDao.getPsychtestMyList(params);
            }catch (Exception e){
                e.printStackTrace();
                list = null;
            }
            mHandler.sendEmptyMessage(1);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // A null swipeLayout means the views are no longer bound, and the message is then
            // ignored.
            if(swipeLayout != null){
                switch(msg.what){
                    case 1:
                        // A null result changes no rows and shows the error toast; the refresh
                        // indicator stops either way.
                        swipeLayout.setRefreshing(false);
                        if(list != null){
                            // Example: a pull sets now_page to 1, so 20 rows already shown are
                            // cleared and replaced by the new result rather than growing to 40.
                            if(now_page == 1){
                                data.clear();
                            }
                            data.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showError(PsychtestMyActivity.this);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Every swipe gesture goes to pullRefresh, which reloads from page 1.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            pullRefresh();
        }
    };


    /**
     * item点击监听事件
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
        }
    };
}
