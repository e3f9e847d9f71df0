/*
 * Connects PartyActivity to its layout. bind looks up the header, the radio group and the list by
 * id, casts each into its field, and sends debounced clicks on the back view to onViewClicked.
 * unbind nulls the three fields but leaves the click listener in place.
 */
package com.galnelio.eap.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class PartyActivity$$ViewBinder<T extends PartyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.tabRg, "field 'tabRg'");
    target.tabRg = finder.castView(view, R.id.tabRg, "field 'tabRg'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The description string names the target method in the error reported when the back view is
    // missing.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topRt = null;
    target.tabRg = null;
    target.listView = null;
  }
}
