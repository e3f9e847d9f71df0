/*
 * Binds the report list screen's title bar, title text and list view by id onto the target's
 * fields, and sends back clicks to onViewClicked with the clicked view. unbind clears those three
 * fields.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class ReportListActivity$$ViewBinder<T extends ReportListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = finder.castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once cleared, the activity's handler sees listView as null and skips late results.
    target.topRt = null;
    target.titleTx = null;
    target.listView = null;
  }
}
