/*
 * Builds the psych-test tab screen: two PsychtestStatusFragment pages in a ViewPager, with a
 * TabLayout that mirrors the pager. initEventAndData calls initData once the views are bound. Each
 * page receives its index as the "status" argument, and the page uses that value to decide which
 * list it loads.
 */
package com.galnelio.eap.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galnelio.eap.R;
import com.galnelio.eap.adapter.MyFragmentPagerAdapter;
import com.galnelio.eap.base.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

public class PsychtestFragment extends SimpleFragment {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> list;
    private String[] titles;
    private MyFragmentPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_psychtest;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, false);
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        // The array length sets the page count, and each title's index becomes that page's status:
        // the first title gets 0, the second gets 1.
        titles = new String[]{"企业问卷", "趣味测试"};
        for (int index = 0; index < titles.length; index++) {
            PsychtestStatusFragment fragment = new PsychtestStatusFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", index);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        // getChildFragmentManager puts the pages under this fragment's own fragment manager rather
        // than the activity's.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
        adapter.setTitle(titles);
        viewpager.setAdapter(adapter);
        // Must come after setAdapter, because setupWithViewPager builds its tabs from the pager's
        // current adapter.
        tabLayout.setupWithViewPager(viewpager);
    }
}
