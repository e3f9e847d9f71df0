/*
 * Binds the top bar and list of a PhysicalSuggestActivity and sends back clicks to its no-argument
 * onViewClicked; the header's suggestTx is not bound here.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class PhysicalSuggestActivity$$ViewBinder<T extends PhysicalSuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = (RelativeLayout) finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    // The layout must hold a back view, or findRequiredView fails during bind.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        final View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * listView is the field the activity's handler checks, so clearing it makes a reply after
   * unbinding leave the screen alone.
   */
  @Override public void unbind(final T target) {
    target.topRt = null;
    target.listView = null;
  }
}
