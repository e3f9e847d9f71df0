/*
 * Connects SportRankingActivity's annotated fields and its single click handler to the views of
 * the inflated layout. bind looks up each id in source, casts the view to the field's type and
 * stores it on the target. For the date, query, tab and back views it also installs a listener
 * that forwards to onViewClicked, which then dispatches on the view id. unbind clears the same
 * fields afterwards, and the activity's result handler tests listView to see whether that has
 * happened.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class SportRankingActivity$$ViewBinder<T extends SportRankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so binding stops at the first missing id and every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = finder.castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.startTx, "field 'startTx' and method 'onViewClicked'");
    target.startTx = finder.castView(view, R.id.startTx, "field 'startTx'");
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so a quick double tap opens one dialog or starts one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTx, "field 'endTx' and method 'onViewClicked'");
    target.endTx = finder.castView(view, R.id.endTx, "field 'endTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectTx, "field 'selectTx' and method 'onViewClicked'");
    target.selectTx = finder.castView(view, R.id.selectTx, "field 'selectTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peopleTx, "field 'peopleTx' and method 'onViewClicked'");
    target.peopleTx = finder.castView(view, R.id.peopleTx, "field 'peopleTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teamTx, "field 'teamTx' and method 'onViewClicked'");
    target.teamTx = finder.castView(view, R.id.teamTx, "field 'teamTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peopleView, "field 'peopleView'");
    target.peopleView = view;
    view = finder.findRequiredView(source, R.id.teamView, "field 'teamView'");
    target.teamView = view;
    // The back view has no field, so it only gets a listener and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling listView here is what makes SportRankingActivity's handler ignore results that arrive
   * later. The views keep the click listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.topRt = null;
    target.titleTx = null;
    target.listView = null;
    target.startTx = null;
    target.endTx = null;
    target.selectTx = null;
    target.peopleTx = null;
    target.teamTx = null;
    target.peopleView = null;
    target.teamView = null;
  }
}
