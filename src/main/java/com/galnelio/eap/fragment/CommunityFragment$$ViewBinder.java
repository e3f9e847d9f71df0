/*
 * Binds CommunityFragment's top layout, tab strip and pager to the views found by resource id in
 * the given source. Each field is looked up with findRequiredView and then cast to the field's
 * type with castView; the quoted string names the field for the error raised when the view is
 * absent.
 */
package com.galnelio.eap.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnelio.eap.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Clears the same three fields that bind set, so the fragment stops referring to the old views.
   */
  @Override
  public void unbind(T target) {
    target.topRt = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
