/*
 * Shows the news list for the category named in the intent. The "title" extra sets the header and
 * "categroy" sets the request parameters. A pool thread fetches the list and posts message 1, and
 * the handler then appends the result to the adapter's backing list. Tapping a row opens
 * WebViewActivity with that item's share URL. Without a network connection only a toast appears.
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
import com.galnelio.eap.adapter.NewsAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.NewsDao;
import com.galnelio.eap.model.NewsInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.titleTx)
    TextView titleTx;
    @Bind(R.id.listView)
    ListView listView;

    private NewsAdapter adapter;
    private NewsInfo params;
    private List<NewsInfo> list;
    /**
     * Backing list shared with the adapter. It is only ever appended to, so each handled message
     * adds rows instead of replacing them.
     */
    private List<NewsInfo> data = new ArrayList<NewsInfo>();

    @Override
    protected int getLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);
        titleTx.setText(getIntent().getStringExtra("title"));

        params = new NewsInfo();
        // The key is spelled "categroy" here and in the intent extra, so both ends must use that
        // exact spelling.
        params.setCategroy(getIntent().getStringExtra("categroy"));
        adapter = new NewsAdapter(this, data);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the row from the last fetched list, not from data; the two agree because
                // data is filled from a single fetch.
                NewsInfo info = list.get(i);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "动态详情");
                intent.putExtra("link", info.getShareURL());
                mContext.startActivity(intent);
            }
        });

        if (isNetworkConnected(this)) {
            cachedThreadPool.execute(mRunnable);
        } else {
            ToastUtils.showNoNet(this);
        }
    }

    /**
     * If the fetch throws, no message is sent, so the list stays empty with no notice to the user.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                list = NewsDao.getNewsList(params);
                mHandler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the update once the bound view field has been cleared.
            if (listView != null) {
                switch (msg.what) {
                    case 1:
                        // A null result leaves the rows already shown unchanged.
                        if (list != null) {
                            data.addAll(list);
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
