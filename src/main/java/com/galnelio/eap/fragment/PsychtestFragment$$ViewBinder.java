/*
 * Connects PsychtestFragment's header, tab strip and pager to its fields. bind finds each of the
 * three ids in source, failing if one is missing, and casts it to the field's type; unbind sets
 * all three back to null. No listeners are attached.
 */
package com.galnelio.eap.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galnelio.eap.R;

public class PsychtestFragment$$ViewBinder<T extends PsychtestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.topRt = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
