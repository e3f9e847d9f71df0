/*
 * Shows a sport ranking list for one person or for a unit over a date range, and reloads it off
 * the main thread. initEventAndData sets the dates from the "enter" extra and starts the first
 * query. The tab, query and date views go through onViewClicked, which changes type or the date
 * texts and reruns sRunnable on the base class's cachedThreadPool. sRunnable queries SportRankDao
 * and posts the result as message 100, tagged with the type it used. mHandler runs on the main
 * thread and copies an accepted result into the list the adapter holds. type is read by both
 * threads, and it alone decides whether a result is still wanted.
 */
package com.galnelio.eap.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.balibrary.utils.DateFormat;
import com.galnelio.eap.R;
import com.galnelio.eap.adapter.SportRankingAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.custom.DialogDatePicker;
import com.galnelio.eap.custom.DialogLoading;
import com.galnelio.eap.dao.SportRankDao;
import com.galnelio.eap.model.SportRankInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动排名
 */
public class SportRankingActivity extends MyActivity {
    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.titleTx)
    TextView titleTx;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.startTx)
    TextView startTx;//开始时间
    @Bind(R.id.endTx)
    TextView endTx;//结束时间
    @Bind(R.id.selectTx)
    TextView selectTx;//查询
    @Bind(R.id.peopleTx)
    TextView peopleTx;//个人
    @Bind(R.id.teamTx)
    TextView teamTx;//团队
    @Bind(R.id.peopleView)
    View peopleView;
    @Bind(R.id.teamView)
    View teamView;

    private SportRankingAdapter adapter;
    private SportRankInfo params = new SportRankInfo();
    /**
     * list holds the result the handler last took. data is the list the adapter was built
     * with, so it must stay the same object and only be cleared and refilled.
     */
    private List<SportRankInfo> list, data = new ArrayList<>();
    /**
     * sRunnable reads this on a pool thread and mHandler compares it again later, and it must
     * parse as an int because it travels back as the message's arg1.
     */
    private String type = "0";//0：个人运动记录 1：单位或部门运动记录

    @Override
    protected int getLayout() {
        return R.layout.activity_sport_ranking;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, false);
        // The adapter is built once with data and the starting type; later results only refill
        // data and call setType on it.
        adapter = new SportRankingAdapter(this, data, type);
        listView.setAdapter(adapter);
        // In ranking mode both dates start as today's date text and can be changed and queried. In
        // activity mode the range is fixed and the query view is hidden. Any other value leaves
        // the dates as the layout has them.
        if (getIntent().getStringExtra("enter").equals("ranking")) {
            startTx.setText(DateFormat.totimelong2(System.currentTimeMillis()));
            endTx.setText(DateFormat.totimelong2(System.currentTimeMillis()));
            selectTx.setVisibility(View.VISIBLE);
            titleTx.setText("运动排名");
        } else if (getIntent().getStringExtra("enter").equals("activity")) {
            startTx.setText("2018-05-16");
            endTx.setText("2018-06-15");
            selectTx.setVisibility(View.GONE);
            titleTx.setText("运动健康月");
        }
        // The loading dialog is shown before each query and is hidden only when mHandler accepts a
        // result.
        DialogLoading.showDialogForLoading(this, false);
        cachedThreadPool.execute(sRunnable);
    }

    @OnClick({R.id.back, R.id.startTx, R.id.endTx, R.id.selectTx, R.id.peopleTx, R.id.teamTx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.startTx:
                // Dates can only be picked in ranking mode; in activity mode a tap on a date does
                // nothing.
                if (getIntent().getStringExtra("enter").equals("ranking")) {
                    new DialogDatePicker(this, 0, new DialogDatePicker.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                            // The picker's month is zero-based, so it is shown plus one, and index
                            // 8 (shown as 09) is the last month that needs a leading zero. For
                            // example, month index 4 and day 7 give Y-05-07, while index 10 and
                            // day 21 give Y-11-21.
                            if (startMonthOfYear < 9) {
                                if (startDayOfMonth < 10) {
                                    startTx.setText(startYear + "-0" + (startMonthOfYear + 1) + "-0" + startDayOfMonth);
                                } else {
                                    startTx.setText(startYear + "-0" + (startMonthOfYear + 1) + "-" + startDayOfMonth);
                                }
                            } else {
                                if (startDayOfMonth < 10) {
                                    startTx.setText(startYear + "-" + (startMonthOfYear + 1) + "-0" + startDayOfMonth);
                                } else {
                                    startTx.setText(startYear + "-" + (startMonthOfYear + 1) + "-" + startDayOfMonth);
                                }
                            }
                        }
                    }, startTx.getText().toString(), "").show();
                }
                break;
            case R.id.endTx:
                if (getIntent().getStringExtra("enter").equals("ranking")) {
                    new DialogDatePicker(this, 0, new DialogDatePicker.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                            if (startMonthOfYear < 9) {
                                if (startDayOfMonth < 10) {
                                    endTx.setText(startYear + "-0" + (startMonthOfYear + 1) + "-0" + startDayOfMonth);
                                } else {
                                    endTx.setText(startYear + "-0" + (startMonthOfYear + 1) + "-" + startDayOfMonth);
                                }
                            } else {
                                if (startDayOfMonth < 10) {
                                    endTx.setText(startYear + "-" + (startMonthOfYear + 1) + "-0" + startDayOfMonth);
                                } else {
                                    endTx.setText(startYear + "-" + (startMonthOfYear + 1) + "-" + startDayOfMonth);
                                }
                            }
                        }
                    }, endTx.getText().toString(), startTx.getText().toString()).show();
                }
                break;
            case R.id.selectTx:
                // Reruns the query with whatever the two date texts hold now and the current type.
                DialogLoading.showDialogForLoading(this, false);
                cachedThreadPool.execute(sRunnable);
                break;
            case R.id.peopleTx:
                peopleTx.setTextColor(getResources().getColor(R.color.colorPrimary));
                peopleView.setVisibility(View.VISIBLE);
                teamTx.setTextColor(getResources().getColor(R.color.tx_black));
                teamView.setVisibility(View.GONE);
                // type is changed before the query starts, so a result still in flight for the
                // other tab no longer matches and mHandler drops it.
                type = "0";
                DialogLoading.showDialogForLoading(this, false);
                cachedThreadPool.execute(sRunnable);
                break;
            case R.id.teamTx:
                peopleTx.setTextColor(getResources().getColor(R.color.tx_black));
                peopleView.setVisibility(View.GONE);
                teamTx.setTextColor(getResources().getColor(R.color.colorPrimary));
                teamView.setVisibility(View.VISIBLE);
                type = "1";
                DialogLoading.showDialogForLoading(this, false);
                cachedThreadPool.execute(sRunnable);
                break;
        }
    }

    Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            // type is copied once, so the value sent in the query and the value returned as arg1
            // agree even if a tab is tapped meanwhile. For example, a people query started with
            // "0" that finishes after teamTx has set type to "1" is posted with arg1 0 and is
            // dropped.
            String requested = type;
            try {
                params.setType(requested);
                params.setStart(startTx.getText().toString());
                params.setEnd(endTx.getText().toString());
                // Message 100 carries the parsed type in arg1 and the list returned by
                // SportRankDao in obj.
                mHandler.obtainMessage(100, Integer.parseInt(requested), 0, SportRankDao.getSportRanking(params)).sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed query is still posted as message 100, but with a null list, so the
                // handler can hide the loading dialog and show the error toast.
                mHandler.obtainMessage(100, Integer.parseInt(requested), 0, null).sendToTarget();
            }
        }
    };

    /**
     * Because this handler is created as a field of the activity, it handles messages on the main
     * thread, so data and the adapter are only touched there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // listView becomes null once the binder unbinds the views, so a result
                    // arriving after that is dropped without touching the UI. arg1 is the type the
                    // query was made for: a result for a tab no longer shown is dropped too.
                    if (listView != null && type.equals(String.valueOf(msg.arg1))) {
                        // The cast is unchecked. In this class, obj for message 100 comes only
                        // from sRunnable and is either the query's list or null.
                        list = (List<SportRankInfo>) msg.obj;
                        DialogLoading.hideDialogForLoading();
                        // A failed query (null) keeps the previous rows, but it still applies the
                        // new type and shows an error toast.
                        if (null != list) {
                            data.clear();
                            data.addAll(list);
                            adapter.setType(type);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setType(type);
                            adapter.notifyDataSetChanged();
                            ToastUtils.showError(SportRankingActivity.this);
                        }
                    }
                    break;
            }
        }
    };
}
