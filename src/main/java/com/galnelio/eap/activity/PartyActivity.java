/*
 * Shows one of three party lists, chosen by a radio group. Three pool runnables each fetch one
 * list with the shared params and post their own message code: 1, 2 or 3. The handler copies a
 * list into the adapter's data only when that code equals item, the selected tab. Changing tabs
 * sets item and posts the same code, which redraws from whatever that tab has fetched so far.
 * Tapping a row opens WebViewActivity with a title that depends on the tab.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.PartyAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.PartyDao;
import com.galnelio.eap.model.PartyInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PartyActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.tabRg)
    RadioGroup tabRg;
    @Bind(R.id.listView)
    ListView listView;

    private PartyAdapter adapter;
    /**
     * One request object shared, unchanged, by all three fetches.
     */
    private PartyInfo params = new PartyInfo();
    /**
     * Written on pool threads and read by the handler on the main thread. Each list stays null
     * until its fetch returns.
     */
    private List<PartyInfo> studyList, testList, storyList;
    /**
     * The adapter's backing list. Each accepted message replaces its whole contents.
     */
    private List<PartyInfo> data = new ArrayList<PartyInfo>();
    /**
     * The selected tab as a code from 1 to 3, matching both the message codes and the list each
     * code shows.
     */
    private int item = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_party;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);

        adapter = new PartyAdapter(this, data);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PartyActivity.this, WebViewActivity.class);
                // The title is fixed text for tabs 1 and 3 and the row's own title for tab 2; any
                // other value adds no title extra.
                if (item == 1) {
                    intent.putExtra("title", "党建学习");
                } else if (item == 2) {
                    intent.putExtra("title", data.get(i).getTitle());
                } else if (item == 3) {
                    intent.putExtra("title", "党员故事");
                }
                intent.putExtra("link", data.get(i).getShareURL());
                startActivity(intent);
            }
        });

        // All three fetches start at once and may finish in any order, but only the reply that
        // matches item changes the screen.
        if (isNetworkConnected(this)) {
            cachedThreadPool.execute(mRunnable);
            cachedThreadPool.execute(cRunnable);
            cachedThreadPool.execute(sRunnable);
        } else {
            ToastUtils.showNoNet(this);
        }

        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking ceshiRb sets item to 2 and posts 2. The handler then shows
                // testList if it has arrived, or an empty list if not, and a later reply from
                // cRunnable fills it in.
                if (checkedId == R.id.xuexiRb) {
                    item = 1;
                    mHandler.sendEmptyMessage(1);
                } else if (checkedId == R.id.ceshiRb) {
                    item = 2;
                    mHandler.sendEmptyMessage(2);
                } else if (checkedId == R.id.storyRb) {
                    item = 3;
                    mHandler.sendEmptyMessage(3);
                }
            }
        });
    }

    //党建学习
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                studyList = PartyDao.getPartyList(params);
                // If this fetch throws, no message is sent and this tab stays empty.
                mHandler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //党建测试
    Runnable cRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                testList = PartyDao.getPartyTest(params);
                mHandler.sendEmptyMessage(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //党员故事
    Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                storyList = PartyDao.getPartyStory(params);
                mHandler.sendEmptyMessage(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each list is shown only while its own tab is selected.
            if (listView != null && msg.what == item) {
                switch (msg.what) {
                    case 1:
                        if (studyList != null) {
                            // Clearing first keeps rows from the previous tab out of the new one.
                            data.clear();
                            data.addAll(studyList);
                            adapter.notifyDataSetChanged();
                        } else {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        if (testList != null) {
                            data.clear();
                            data.addAll(testList);
                            adapter.notifyDataSetChanged();
                        } else {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        if (storyList != null) {
                            data.clear();
                            data.addAll(storyList);
                            adapter.notifyDataSetChanged();
                        } else {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    };


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
