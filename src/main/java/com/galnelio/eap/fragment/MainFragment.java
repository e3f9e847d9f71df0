/*
 * Drives the home screen. Setup configures the list, header, pull-to-refresh and the child banner
 * pager, and queues a task on the shared cached pool that loads one MainInfo snapshot and posts
 * message 1 to the handler. That message fills the banner, the exercise figures, the three meal
 * labels and the article list. onResume and pull-to-refresh reset the page to 1 and rerun the same
 * task. Taps reach onViewClicked, which picks a target screen from the flags of the last snapshot
 * or starts a second task whose result returns as message 2. info and restauantInfo are written on
 * pool threads and read in the handler.
 */
package com.galnelio.eap.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.balibrary.viewpager.lib.CycleViewPager;
import com.base.balibrary.viewpager.lib.ViewFactory;
import com.galnelio.eap.R;
import com.galnelio.eap.activity.AdviceActivity;
import com.galnelio.eap.activity.PartyActivity;
import com.galnelio.eap.activity.ReportListActivity;
import com.galnelio.eap.activity.ServiceActivity;
import com.galnelio.eap.activity.SportRankingActivity;
import com.galnelio.eap.activity.WebViewActivity;
import com.galnelio.eap.adapter.MainAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.base.SimpleFragment;
import com.galnelio.eap.custom.CircleProgressView;
import com.galnelio.eap.custom.HeaderRecyclerView;
import com.galnelio.eap.custom.ListViewDecoration;
import com.galnelio.eap.dao.NewsDao;
import com.galnelio.eap.dao.RestauantDao;
import com.galnelio.eap.model.ActivityInfo;
import com.galnelio.eap.model.MainInfo;
import com.galnelio.eap.model.NewsInfo;
import com.galnelio.eap.model.RestauantInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页
 */
public class MainFragment extends SimpleFragment {


    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.header)
    HeaderRecyclerView header;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.circleProgressbar)
    CircleProgressView circleProgressbar;
    @Bind(R.id.timesTx)
    TextView timesTx;
    @Bind(R.id.distanceTx)
    TextView distanceTx;
    @Bind(R.id.calorieTx)
    TextView calorieTx;
    @Bind(R.id.breakfastTx)
    TextView breakfastTx;
    @Bind(R.id.lunchTx)
    TextView lunchTx;
    @Bind(R.id.dinnerTx)
    TextView dinnerTx;


    /**
     * The adapter holds this same list object, and the handler changes it in place and then
     * notifies, so it must not be swapped for a new list.
     */
    private List<NewsInfo> data = new ArrayList<>();
    private MainAdapter adapter;
    /**
     * A value of 1 makes the next result replace data, and any higher value makes it append.
     * pullRefresh resets it and loadMore increments it, each before queueing mRunnable.
     */
    private int now_page = 1;
    /**
     * Last snapshot from NewsDao, null until a fetch succeeds. While it is null, every flag-based
     * click falls back to the service screen.
     */
    private MainInfo info;
    private CycleViewPager cycleViewPager;
    private RestauantInfo restauantInfo;
    /**
     * Each navigation builds a new Intent into this field before calling startActivity, so extras
     * never carry over from one tap to the next.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, false);
        // initUI must run before initData. initData attaches the adapter to the recycler that
        // initUI set up, and the banner pager has to be found before any result reaches
        // initAdvert.
        initUI();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment refetches page 1, so the summary picks up changes made on
        // screens opened from here.
        pullRefresh();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // The banner pager is a child fragment of this layout. If the layout lacks that id, the
        // lookup yields null and the next call throws.
        cycleViewPager = (CycleViewPager) getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        cycleViewPager.setIndicatorCenter();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        header.attachTo(recycler);
        swipeLayout.setOnRefreshListener(mOnRefreshListener);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(new ListViewDecoration());
        recycler.addOnScrollListener(mOnScrollListener);

    }

    /**
     * 加载数据
     */
    private void initData() {
        adapter = new MainAdapter(mContext, data);
        recycler.setAdapter(adapter);
        // The first fetch runs off the main thread, and its result reaches the views only through
        // handle.
        MyActivity.cachedThreadPool.execute(mRunnable);
    }

    /**
     * 添加广告
     */
    protected void initAdvert(List<ActivityInfo> activityList) {

        // Builds a padded view list for endless looping: the last image is put in front and the
        // first image at the end. For images A, B, C the views are C, A, B, C, A, while imageUrls
        // stays A, B, C. An empty list adds no views.
        List<String> imageUrls = new ArrayList<>();
        List<ImageView> views = new ArrayList<>();

        for (int i = 0; i < activityList.size(); i++) {
            imageUrls.add(activityList.get(i).getImage());
        }
        //设置图片循环轮播
        if (imageUrls.size() > 0) {
            views.add(ViewFactory.getImageView(mContext, imageUrls.get(imageUrls.size() - 1)));
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            views.add(ViewFactory.getImageView(mContext, imageUrls.get(i)));
        }
        if (imageUrls.size() > 0) {
            views.add(ViewFactory.getImageView(mContext,
                    imageUrls.get(0)));
        }
        // Cycling is switched on before setData, and the click listener depends on it to map
        // padded positions back to activities.
        cycleViewPager.setCycle(true);
        //在加载数据前设置是否循环
        cycleViewPager.setData(views, imageUrls, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(true);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
    }

    /**
     * 广告点击监听
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener =
            new CycleViewPager.ImageCycleViewListener() {
                @Override
                public void onImageClick(String imageUrl, int position, View imageView) {
                    // With initAdvert's padding, position p shows activity p-1, so in the A, B, C
                    // example positions 1 to 3 open entries 0 to 2. The index is looked up in
                    // info, so this assumes info still holds the list last passed to initAdvert.
                    if (cycleViewPager.isCycle()) {
                        //判断，若为指定活动，则发送至排行榜
                        if (info.getActivityList().get(position - 1).getShareURL().contains(
                                "8f54c270230541f6a2e80d17afbeb1ff")) {
                            // A banner whose share URL contains the fixed identifier opens the
                            // ranking screen with enter=activity. Every other banner opens its
                            // share URL in the web view under its own title.
                            intent = new Intent(mContext, SportRankingActivity.class);
                            intent.putExtra("enter", "activity");
                            startActivity(intent);
                        } else {
                            intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("title", info.getActivityList().get(position - 1)
                                    .getTitle());
                            intent.putExtra("link", info.getActivityList().get(position - 1)
                                    .getShareURL());
                            startActivity(intent);
                        }

                    }
                }
            };


    /**
     * 下拉刷新：监听
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout
            .OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is stopped at once rather than kept until the result arrives. handle
            // stops it again on message 1.
            swipeLayout.setRefreshing(false);
            pullRefresh();
        }
    };
    /**
     * 滑动：监听
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    };


    /**
     * 下拉刷新
     */
    private void pullRefresh() {
        // Resetting to 1 makes the handler clear data before adding the fetched articles, so they
        // are not appended a second time.
        now_page = 1;
        MyActivity.cachedThreadPool.execute(mRunnable);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Raising the page makes the next message 1 append articles to data instead of replacing
        // them.
        now_page++;
        MyActivity.cachedThreadPool.execute(mRunnable);
    }

    /**
     * 刷新线程
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // If getMainList throws, info keeps its previous value. Message 1 then redraws the
                // last snapshot, or does nothing before any success, and is sent either way so the
                // spinner is stopped.
                info = NewsDao.getMainList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handle.sendEmptyMessage(1);
        }
    };

    /**
     * 点餐：请求
     */
    Runnable rRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // On failure restauantInfo is null; message 2 is sent either way.
                restauantInfo = RestauantDao.getFalseBind();
            } catch (Exception e) {
                e.printStackTrace();
                restauantInfo = null;
            }
            handle.sendEmptyMessage(2);
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * both tasks hand their results back to that thread instead of touching views from the pool.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bound views are null once unbinding has cleared them, so a result that arrives after
            // the view is gone is dropped here.
            if (swipeLayout == null) return;
            // Message 1 carries the home snapshot and message 2 the ordering lookup. Message 1
            // also stores the equipment and restaurant flags in preferences as hasAdvice and
            // hasCanting, using commit, which writes synchronously on this thread.
            switch (msg.what) {
                case 1:
                    swipeLayout.setRefreshing(false);
                    if (info != null) {
                        //加载轮播
                        initAdvert(info.getActivityList());
                        //赋值运动数据
                        if (TextUtils.isEmpty(info.getSportInfo().getCalorie())) {
                            // Calorie values are divided by 1000 for display: "45000" shows
                            // "45.00", and the ring gets ceil(45 / 20) = ceil(2.25) = 3. An empty
                            // value shows 0 with an empty ring, and a string Double.valueOf cannot
                            // parse throws here.
                            calorieTx.setText("0");
                            circleProgressbar.setProgress(0);
                        } else {
                            //进度：千卡数除以20，向上取整
                            circleProgressbar.setProgress((int) Math.ceil(Double.valueOf(info
                                    .getSportInfo().getCalorie()) / 1000.00 / 20));
                            calorieTx.setText(String.format("%.2f", Double.valueOf(info
                                    .getSportInfo().getCalorie()) / 1000.00));
                        }
                        if (TextUtils.isEmpty(info.getSportInfo().getTime())) {
                            timesTx.setText("--分钟");
                        } else {
                            // Time is divided by 60 and truncated, so "1530" gives 25.5, which is
                            // shown as "25分钟". An empty value shows a placeholder.
                            timesTx.setText((int) (Double.valueOf(info.getSportInfo().getTime
                                    ()) / 60.00) + "分钟");
                        }
                        if (TextUtils.isEmpty(info.getSportInfo().getDistance())) {
                            distanceTx.setText("--公里");
                        } else {
                            // Distance is divided by 1000 and formatted to one decimal, so "2400"
                            // shows "2.4公里".
                            distanceTx.setText(
                                    String.format("%.1f", Double.valueOf(info.getSportInfo().getDistance())
                                            / 1000.00)
                                            + "公里");
                        }
                        //赋值膳食数据
                        breakfastTx.setText("早：" + info.getBreakfast());
                        lunchTx.setText("中：" + info.getLunch());
                        dinnerTx.setText("晚：" + info.getDinner());
                        //加载资讯
                        if (info.getArticleList() != null) {
                            // Page 1 replaces the rows and later pages append. A null article list
                            // leaves the current rows as they are.
                            if (now_page == 1) {
                                data.clear();
                            }
                            data.addAll(info.getArticleList());
                            adapter.notifyDataSetChanged();
                        }
                        //缓存
                        MyApplication.userSharePre.edit().putString("hasAdvice", info.getEquipmentFlag()
                        ).putString("hasCanting", info.getResturantFlag()).commit();
                    }
                    break;
                case 2:
                    // A null restauantInfo, whether from a thrown request or a null return, shows
                    // the generic error toast instead of opening the ordering page.
                    if (restauantInfo != null) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("link", restauantInfo.getUrl());
                        intent.putExtra("title", "营养点餐");
                        startActivity(intent);
                    } else {
                        ToastUtils.showError(mContext);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.liveTx, R.id.partyTx, R.id.adviceTx, R.id.mealTx, R.id.stepRt, R.id.mealRt, R
            .id.healthRt})
    public void onViewClicked(View view) {
        // Views that share this handler are told apart by id, and the cases match the seven ids
        // the binder wires.
        switch (view.getId()) {
            case R.id.partyTx:
                //联谊活动
                startActivity(new Intent(mContext, PartyActivity.class));
                break;
            // adviceTx, stepRt and healthRt follow one rule. Only equipment flag "1" in a loaded
            // snapshot opens the device-specific screen; a missing snapshot or any other flag
            // opens the service page with type sport.
            case R.id.adviceTx:
                //设备咨询,判断
                if (info != null && info.getEquipmentFlag().equals("1")) {//已绑定设备-->跳转设备咨询
                    intent = new Intent(mContext, AdviceActivity.class);
                } else {//未绑定设备-->跳转服务页
                    intent = new Intent(mContext, ServiceActivity.class);
                    intent.putExtra("type", "sport");
                }
                startActivity(intent);
                break;
            // mealTx and mealRt behave the same way. Without a snapshot, or with a restaurant flag
            // other than "1", they open the service page with type restance. Otherwise they fetch
            // the ordering URL on the pool, and navigation waits for message 2.
            case R.id.mealTx:
                //点餐美食
                if (info == null || !info.getResturantFlag().equals("1")) { //没有关联餐厅
                    intent = new Intent(mContext, ServiceActivity.class);
                    intent.putExtra("type", "restance");
                    startActivity(intent);
                } else {//关联了餐厅
                    MyActivity.cachedThreadPool.execute(rRunnable);
                }
                break;
            case R.id.liveTx:
                //直播讲堂
                intent = new Intent(mContext, WebViewActivity.class);
                // The user id from preferences is appended as a query value. If none is stored,
                // the value is empty.
                intent.putExtra("link", "https://live.example/htmlfile/index.html?userid="
                        + MyApplication.userSharePre.getString("userId", ""));
                intent.putExtra("title", "直播讲堂");
                startActivity(intent);

                break;
            case R.id.stepRt:
                //已绑定设备-->跳转运动排行，未绑定设备-->跳转服务页
                if (info != null && info.getEquipmentFlag().equals("1")) {
                    intent = new Intent(mContext, SportRankingActivity.class);
                    intent.putExtra("enter", "ranking");
                } else {
                    intent = new Intent(mContext, ServiceActivity.class);
                    intent.putExtra("type", "sport");
                }
                startActivity(intent);
                break;
            case R.id.mealRt:
                //营养点餐:有关联餐厅时进入，没有则跳转服务页
                if (info == null || !info.getResturantFlag().equals("1")) { //没有关联餐厅
                    intent = new Intent(mContext, ServiceActivity.class);
                    intent.putExtra("type", "restance");
                    startActivity(intent);
                } else {//关联了餐厅
                    MyActivity.cachedThreadPool.execute(rRunnable);
                }
                break;
            case R.id.healthRt:
                //健康报告
                //已绑定设备-->跳转
                if (info != null && info.getEquipmentFlag().equals("1")) {
                    intent = new Intent(mContext, ReportListActivity.class);
                    intent.putExtra("enter", "user");
                } else {//未绑定设备-->跳转,使用sport类型
                    intent = new Intent(mContext, ServiceActivity.class);
                    intent.putExtra("type", "sport");
                }
                startActivity(intent);
                break;
        }
    }
}
