/*
 * Builds the community screen: a scrollable tab strip over a pager that holds one
 * CommunityStatusFragment per topic title. The base class calls initEventAndData, which first
 * adjusts the top layout and then calls initData. initData fills the page list and the titles,
 * hands both to the pager adapter, and links the tabs to the pager.
 */
package com.galnelio.eap.fragment;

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

/**
 * Description  社区
 *
 */
public class CommunityFragment extends SimpleFragment {

    @Bind(R.id.topRt)
    RelativeLayout topRt;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> list;
    private MyFragmentPagerAdapter adapter;
    private String[] titles;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initEventAndData() {
        setFullScreen(topRt, false);
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        // The number of pages follows this array, 7 here. The loop only uses its length, so every
        // page is an identical fragment and no topic is passed to it.
        titles = new String[]{"全部", "亲子教育", "情感关系", "婚姻家庭", "职业家庭", "沟通交流", "社会热点"};
        for (int i = 0; i < titles.length; i++) {
            CommunityStatusFragment fragment = new CommunityStatusFragment();
            list.add(fragment);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Uses the child fragment manager because the pages live inside this fragment.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
        adapter.setTitle(titles);
        viewpager.setAdapter(adapter);
        // Must come after setAdapter, because the tabs are created from the adapter already set on
        // the pager.
        tabLayout.setupWithViewPager(viewpager);
    }

}
