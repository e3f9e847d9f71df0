/*
 * Shows the current user's own advice entries in a list, and tapping an entry opens a report list
 * for it. initEventAndData sets up the header and the item click. When a network is present, it
 * then runs mRunnable on cachedThreadPool, which fetches the entries through AdviceDao off the
 * main thread and signals mHandler with message 1. The handler builds a MyAdviceAdapter from the
 * list field on the main thread. Without a network only a toast is shown and the list stays empty.
 */
package com.galnelio.eap.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.MyAdviceAdapter;
import com.galnelio.eap.base.MyActivity;
import com.galnelio.eap.dao.AdviceDao;
import com.galnelio.eap.model.AdviceInfo;
import com.galnelio.eap.utils.ToastUtils;

import java.util.List;

public class AdviceMyActivity extends MyActivity {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.listView)
    ListView listView;

    private List<AdviceInfo> list;

    private MyAdviceAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_advice;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdviceMyActivity.this, ReportListActivity.class);
                // ReportListActivity receives "enter"="advice" and the tapped entry's id. position
                // indexes the same list that was handed to the adapter, so rows and entries line
                // up.
                intent.putExtra("enter", "advice");
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
        if (isNetworkConnected(this)) {
            cachedThreadPool.execute(mRunnable);
        } else {
            ToastUtils.showNoNet(this);
        }

    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                list = AdviceDao.getMyAdviceList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The message is sent even when the fetch throws. In that case list keeps its previous
            // value, which is null on the first run, and the handler skips building an adapter.
            mHandler.sendEmptyMessage(1);
        }
    };
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // listView is set to null by the view binder's unbind, so a reply that arrives after
            // the views are released is ignored.
            if (listView == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (list != null) {
                        adapter = new MyAdviceAdapter(AdviceMyActivity.this, list);
                        listView.setAdapter(adapter);
                    }
                    break;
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
