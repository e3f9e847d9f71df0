/*
 * Binds the detail screen's title, top bar, flat list and expandable list into a
 * PhysicalDetailActivity, and sends clicks on back to its no-argument onViewClicked.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;
import com.galnelio.eap.custom.ListViewForScrollView;

public class PhysicalDetailActivity$$ViewBinder<T extends PhysicalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = (RelativeLayout) finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = (TextView) finder.castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // In this layout the listView id must be a ListViewForScrollView, not a plain ListView, or
    // castView fails.
    target.listView = (ListViewForScrollView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.exListView, "field 'exListView'");
    target.exListView = (ExpandableListView) finder.castView(view, R.id.exListView, "field 'exListView'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The clicked view is dropped here because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        final View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clearing exListView makes the activity's handler skip any reply that arrives after unbinding.
   */
  @Override public void unbind(final T target) {
    target.topRt = null;
    target.titleTx = null;
    target.listView = null;
    target.exListView = null;
  }
}
