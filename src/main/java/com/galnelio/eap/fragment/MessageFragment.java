/*
 * Shows the message centre. It supplies fragment_message as its layout and, once views are bound,
 * passes the top bar to setFullScreen with false; nothing in this class fills listView.
 */
package com.galnelio.eap.fragment;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galnelio.eap.R;
import com.galnelio.eap.base.SimpleFragment;

/**
 * 描述：消息中心
 */
public class MessageFragment extends SimpleFragment {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.listView)
    ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, false);
    }
}
