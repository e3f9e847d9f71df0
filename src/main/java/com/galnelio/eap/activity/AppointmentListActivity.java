/*
 * Shows the user's appointments in a pull-to-refresh list. initEventAndData wires the list,
 * adapter and refresh listener, then queues getRunnable on the shared thread pool when a network
 * is reported. The runnable fetches on a worker thread into list and posts message 1. The
 * main-thread handler then copies list into data, the list the adapter was built with, and
 * notifies the adapter. Pull-to-refresh and an event bus message "AppointmentDetailActivity" rerun
 * the same fetch, and tapping a row opens the detail screen for that item.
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
import com.galnelio.eap.adapter.AppointmentAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.custom.ListViewDecoration;
import com.galnelio.eap.dao.AppointmentDao;
import com.galnelio.eap.event.MessageEvent;
import com.galnelio.eap.listener.OnItemClickListener;
import com.galnelio.eap.model.AppointmentInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentListActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Cleared and refilled in place, never reassigned, so the list object handed to the adapter is
     * the one that changes.
     */
    private List<AppointmentInfo> data = new ArrayList<>();
    private AppointmentAdapter adapter;
    private AppointmentInfo params;
    /**
     * Written by the worker thread and read by the handler. If a fetch throws, the previous result
     * stays here and is shown again.
     */
    private List<AppointmentInfo> list;
    Runnable getRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                params = new AppointmentInfo();
                list = AppointmentDao.getAppointmentList(params);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Posted even after an exception, so the refresh indicator is always stopped.
            mHandler.sendEmptyMessage(1);
        }
    };
    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread where the views and adapter may be touched.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // swipeLayout is null once the view binder has unbound, so a late message
                    // must not touch it. The indicator stops whether or not a list came.
                    if(swipeLayout!=null){
                        swipeLayout.setRefreshing(false);
                    }
                    // Null only when no fetch has yet returned a list, and then the rows already
                    // shown are left as they are.
                    if(list!=null){
                        data.clear();
                        data.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_appointment_list;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt,true);
        // Needed for onMessageEvent to be called; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);//订阅
        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(new ListViewDecoration());
        adapter = new AppointmentAdapter(mContext,data);
        adapter.setOnItemClickListener(onItemClickListener);
        recycler.setAdapter(adapter);
        // Only this first load checks the network; refresh and the event bus path queue the fetch
        // directly.
        if(isNetworkConnected(this)){
            cachedThreadPool.execute(getRunnable);
        }else {
            ToastUtils.showNoNet(this);
        }
    }


    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            cachedThreadPool.execute(getRunnable);
        }
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(mContext,AppointmentDetailActivity.class);
            // position indexes data, the same list the adapter shows. The cast requires
            // AppointmentInfo to be Serializable, or it throws ClassCastException.
            intent.putExtra("info",(Serializable)data.get(position));
            startActivity(intent);
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        // The constant is written first so that a null message compares false instead of throwing.
        if("AppointmentDetailActivity".equals(messageEvent.getMessage())){
            cachedThreadPool.execute(getRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
