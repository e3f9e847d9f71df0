/*
 * Connects MainFragment's layout to its fields and its click handler. bind looks up each view id
 * in the inflated source through the finder, casts the view to the field's type and stores it on
 * the target. It then gives seven ids a click listener that forwards to target.onViewClicked,
 * which tells the views apart by id. unbind clears the eleven view fields so the fragment no
 * longer holds views after teardown, while the listeners stay on the views themselves. bind has to
 * run before the fragment touches any bound field, and the ids and fields here must stay in step
 * with the annotations in MainFragment.
 */
package com.galnelio.eap.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;
import com.galnelio.eap.custom.CircleProgressView;
import com.galnelio.eap.custom.HeaderRecyclerView;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the quoted field when the id is absent from the
    // layout, so a renamed or removed id shows up at bind time instead of as a null later.
    // castView likewise fails when the found view is not of the field's declared type, for example
    // if recycler were changed to another widget class in the layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.circleProgressbar, "field 'circleProgressbar'");
    target.circleProgressbar = finder.castView(view, R.id.circleProgressbar, "field 'circleProgressbar'");
    view = finder.findRequiredView(source, R.id.timesTx, "field 'timesTx'");
    target.timesTx = finder.castView(view, R.id.timesTx, "field 'timesTx'");
    view = finder.findRequiredView(source, R.id.distanceTx, "field 'distanceTx'");
    target.distanceTx = finder.castView(view, R.id.distanceTx, "field 'distanceTx'");
    view = finder.findRequiredView(source, R.id.calorieTx, "field 'calorieTx'");
    target.calorieTx = finder.castView(view, R.id.calorieTx, "field 'calorieTx'");
    view = finder.findRequiredView(source, R.id.breakfastTx, "field 'breakfastTx'");
    target.breakfastTx = finder.castView(view, R.id.breakfastTx, "field 'breakfastTx'");
    view = finder.findRequiredView(source, R.id.lunchTx, "field 'lunchTx'");
    target.lunchTx = finder.castView(view, R.id.lunchTx, "field 'lunchTx'");
    view = finder.findRequiredView(source, R.id.dinnerTx, "field 'dinnerTx'");
    target.dinnerTx = finder.castView(view, R.id.dinnerTx, "field 'dinnerTx'");
    // From here the quoted string names the method instead of a field, so a missing partyTx is
    // reported against onViewClicked. Each debouncing listener drops a repeat click that lands
    // before its own re-enable post runs, which keeps a quick double tap from starting two
    // activities.
    view = finder.findRequiredView(source, R.id.partyTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liveTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adviceTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mealTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stepRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mealRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.healthRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. swipeLayout becoming null is what MainFragment's handler
   * checks before it touches any view, so results that come back after this point are ignored.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.header = null;
    target.swipeLayout = null;
    target.topRt = null;
    target.circleProgressbar = null;
    target.timesTx = null;
    target.distanceTx = null;
    target.calorieTx = null;
    target.breakfastTx = null;
    target.lunchTx = null;
    target.dinnerTx = null;
  }
}
