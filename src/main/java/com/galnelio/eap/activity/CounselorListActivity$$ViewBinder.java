/*
 * Binds the counselor list layout to a CounselorListActivity. bind casts the toolbar, recycler and
 * swipe layout views into fields and wires the back view to onViewClicked. unbind nulls those
 * three fields.
 */
package com.galnelio.eap.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class CounselorListActivity$$ViewBinder<T extends com.galnelio.eap.activity.CounselorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The layout id swipe_layout maps to the field swipeLayout; only the field name differs.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onViewClicked takes no view here, since back is its only bound click.
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.topRt = null;
    target.recycler = null;
    target.swipeLayout = null;
  }
}
