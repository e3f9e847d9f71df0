/*
 * Shows the consultation screen: a pull-to-refresh list of counselors under a header, plus buttons
 * that open the counselor list. initEventAndData sets up the list with an adapter over data, then
 * runs getRunnable on the shared thread pool. The runnable fetches counselors into list off the
 * calling thread and sends message 1 to mHandler. The handler stops the refresh spinner and copies
 * list into data. Pull-to-refresh repeats the same fetch, and tapping a row opens that counselor's
 * detail screen.
 */
package com.galnelio.eap.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.activity.CounselorDetailActivity;
import com.galnelio.eap.activity.CounselorListActivity;
import com.galnelio.eap.adapter.CounselorAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.SimpleFragment;
import com.galnelio.eap.custom.HeaderRecyclerView;
import com.galnelio.eap.custom.ListViewDecoration;
import com.galnelio.eap.dao.CounselorDao;
import com.galnelio.eap.listener.OnItemClickListener;
import com.galnelio.eap.model.CounselorInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description  咨询
 */
public class ConsultFragment extends SimpleFragment {

    private CounselorInfo params; //咨询师信息
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    /**
     * The adapter is built over this same list object, so the list is changed in place with clear
     * and addAll rather than reassigned.
     */
    private List<CounselorInfo> data = new ArrayList<>();
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.header)
    HeaderRecyclerView header;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Written by the background fetch and read by the handler. It stays null if the first fetch
     * throws. If a later fetch throws, it keeps the previous result, and the handler shows that
     * result again.
     */
    private List<CounselorInfo> list;
    private Intent intent;
    private CounselorAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consult;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, false);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        header.attachTo(recycler);
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(new ListViewDecoration());
        adapter = new CounselorAdapter(mContext, data, "all");
        adapter.setOnItemClickListener(onItemClickListener);//设置item点击
        recycler.setAdapter(adapter);
        // Starts the first load in the background; the results come back through mHandler.
        MyActivity.cachedThreadPool.execute(getRunnable);
    }

    Runnable getRunnable = new Runnable() {
        public void run() {
            try {
                // A new CounselorInfo is built for each fetch and passed as the query.
                params = new CounselorInfo();
                list = CounselorDao.getCounselorList(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent outside the try block, so the spinner is stopped even when the fetch throws.
            mHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Created during field initialisation, so messages are handled on the looper of the thread
     * that constructs the fragment.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //加载数据
                    // The check covers the case where the view field has already been cleared when
                    // the message arrives.
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                    // When list is null, the data on screen is left unchanged.
                    if (list != null) {
                        data.clear();
                        data.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.appointmentRt, R.id.phoneRt, R.id.onCallRt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appointmentRt:
                //预约咨询
                intent = new Intent(mContext, CounselorListActivity.class);
                // The type extra is the only difference between this button and the phone button:
                // "1" here, "2" below.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.phoneRt://电话咨询
                intent = new Intent(mContext, CounselorListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.onCallRt://及时咨询
                break;
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reuses the same runnable, so a refresh replaces data just as the first load does.
            // The spinner stops when message 1 is handled.
            MyActivity.cachedThreadPool.execute(getRunnable);
        }
    };


    private OnItemClickListener onItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            intent = new Intent(mContext, CounselorDetailActivity.class);
            // position indexes data, which matches the adapter's rows because the adapter shares
            // that list. The cast selects the putExtra overload for Serializable objects.
            intent.putExtra("info", (Serializable) data.get(position));
            intent.putExtra("type", "all");
            startActivity(intent);
        }

    };

}
