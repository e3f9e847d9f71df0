/*
 * Connects the activity's layout to its fields and its back handler. bind looks up each required
 * view by id in the given source, casts it to the field's type, stores it on the target, and then
 * wires the back view to onViewClicked. unbind clears the stored view fields.
 */
package com.galnelio.eap.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class PsychtestMyActivity$$ViewBinder<T extends PsychtestMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = finder.castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The debouncing listener drops clicks that come before it is re-enabled on the main thread,
    // so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared here; the back listener stays attached to its view.
    target.topRt = null;
    target.titleTx = null;
    target.recycler = null;
    target.swipeLayout = null;
  }
}
