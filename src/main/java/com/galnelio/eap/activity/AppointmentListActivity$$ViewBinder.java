/*
 * Binds the appointment list screen's views from its layout. It looks up the header, the list and
 * the pull-to-refresh container by id, casts each to its widget type and stores it on the
 * activity. Taps on the back view go to onViewClicked through a debouncing listener. unbind nulls
 * the three stored views, which is why the activity's handler checks swipeLayout before using it.
 */
package com.galnelio.eap.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class AppointmentListActivity$$ViewBinder<T extends AppointmentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.<RelativeLayout>castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.<RecyclerView>castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    // The back view is only looked up to attach its listener and is not stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
