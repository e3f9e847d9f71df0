/*
 * Serves a fixed list of fragments as FragmentPagerAdapter pages, with count and order as in the
 * list.
 */
package com.galnelio.eap.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments; setTitle gives the tab title of each page.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private String[] titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    public void setTitle(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no titles until setTitle is called. Once set, the array needs an entry for
        // every page, or later pages throw here.
        return titles == null ? null : titles[position];
    }
}
