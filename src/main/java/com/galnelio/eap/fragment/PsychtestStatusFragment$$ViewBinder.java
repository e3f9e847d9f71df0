/*
 * Binds PsychtestStatusFragment's list and its pull-to-refresh container. bind finds the two
 * required ids in source and casts them into recycler and swipeLayout, failing on a missing id;
 * unbind nulls both. The swipe_layout id feeds the swipeLayout field.
 */
package com.galnelio.eap.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnelio.eap.R;

public class PsychtestStatusFragment$$ViewBinder<T extends PsychtestStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.swipeLayout = null;
  }
}
