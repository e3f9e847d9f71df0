/*
 * Shows one paged list of tests, picked by status, and opens a tapped item in a web view. Each
 * fetch runs getRunnable on MyActivity.cachedThreadPool, which stores the page in list and posts
 * message 1. mHandler then appends that page to data, the list the adapter shows, or replaces data
 * when now_page is 1. Pull-to-refresh resets to page 1, and scrolling to the bottom with at least
 * 10 rows loads the next page. The adapter is created in onCreate and must exist before loadData
 * sets it on recycler.
 */
package com.galnelio.eap.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.galnelio.eap.R;
import com.galnelio.eap.activity.WebViewActivity;
import com.galnelio.eap.adapter.PsychtestAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.base.SimpleFragment;
import com.galnelio.eap.dao.PsychtestDao;
import com.galnelio.eap.listener.OnItemClickListener;
import com.galnelio.eap.model.PsychtestInfo;

import java.util.ArrayList;
import java.util.List;

public class PsychtestStatusFragment extends SimpleFragment {
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    private PsychtestAdapter adapter;
    private PsychtestInfo params = new PsychtestInfo();
    private List<PsychtestInfo> list = new ArrayList<>();
    /**
     * list holds the most recently fetched page. data accumulates pages and is the list handed to
     * the adapter in onCreate, so it is only changed in place and never replaced.
     */
    private List<PsychtestInfo> data = new ArrayList<>();
    /**
     * Page 1 means the next result replaces data instead of being appended to it.
     */
    private int now_page = 1;
    private int status;
    /** A fetch is running; further scroll events at the bottom start none. */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must carry a "status" int, as PsychtestFragment sets it. A fragment
        // created without arguments fails here.
        status = getArguments().getInt("status");
        adapter = new PsychtestAdapter(mContext, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_psychtest_status;
    }

    @Override
    protected void initEventAndData() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addOnScrollListener(mOnScrollListener);
        loadData();
    }

    /**
     * Sets the item listener and the adapter, then fetches with the current now_page, which is 1
     * on the first call.
     */
    public void loadData() {
        adapter.setOnItemClickListener(onItemClickListener);
        recycler.setAdapter(adapter);
        MyActivity.cachedThreadPool.execute(getRunnable);
    }

    /**
     * Resetting now_page before the fetch makes the handler clear data before it adds the new
     * result.
     */
    public void pullRefresh() {
        now_page = 1;
        MyActivity.cachedThreadPool.execute(getRunnable);
    }

    /**
     * now_page is raised before the fetch, so, for example, with 10 rows on page 1 this moves to
     * page 2 and the handler appends instead of clearing.
     */
    private void loadMore() {
        loading = true;
        now_page++;
        MyActivity.cachedThreadPool.execute(getRunnable);
    }

    /**
     * Runs on the pool thread and writes list there. If the call throws, list is null. Message 1
     * is still sent, so the refresh spinner always stops.
     */
    Runnable getRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Status 0 reads from the first DAO list, and any other value reads from the
                // second.
                if (status == 0) {
                    list = PsychtestDao.getPsychtestQiyeList(params);
                } else {
                    list = PsychtestDao.getPsychtestQuweiList(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
            mHandler.sendEmptyMessage(1);
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loading = false;
                    // swipeLayout is checked because the message can arrive after unbind has set
                    // it to null.
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }

                    // A null list, left by a thrown fetch, leaves data and the shown rows
                    // unchanged.
                    if (list != null) {
                        if (now_page == 1) {
                            data.clear();
                        }
                        data.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            pullRefresh();
        }
    };
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the last row is fully shown. Because of the
            // size check, a first page of 8 rows never triggers loadMore.
            if (!recyclerView.canScrollVertically(1) && data.size() >= 10 && !loading) {
                loadMore();
            }
        }
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title", "问卷详情");
            // The stored userId is appended with "&", so the item url is expected to already
            // contain a query. For example, a url ending in ?id=5 becomes ?id=5&userId= followed
            // by the stored id.
            intent.putExtra("link", data.get(position).getUrl() + "&userId=" + MyApplication.userSharePre.getString("userId", ""));
            startActivity(intent);
        }
    };

}
