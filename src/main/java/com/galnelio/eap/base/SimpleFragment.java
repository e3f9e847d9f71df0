/*
 * Base class for fragments. onCreateView inflates getLayoutId without attaching it and binds the
 * views with ButterKnife; onViewCreated then runs initEventAndData, so bound views already exist
 * there. onDestroyView unbinds them, because the fragment can outlive its view. mContext is the
 * context the fragment was attached to.
 */
package com.galnelio.eap.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tab pages: inflates getLayoutId, binds its views, then calls initEventAndData.
 */
public abstract class SimpleFragment extends Fragment {

    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The host screen's full-screen setup for this page's top view.
     */
    public void setFullScreen(View top, boolean dark) {
        Activity activity = getActivity();
        // Does nothing when the host is not a MyActivity, which includes when getActivity() is
        // null because the fragment is detached.
        if (activity instanceof MyActivity) {
            ((MyActivity) activity).setFullScreen(top, dark);
        }
    }
}
