/*
 * Binds the About screen's views. bind looks up the required top bar and version text view and
 * stores them in the target. It also sends clicks on the back view to onViewClicked, and unbind
 * clears both stored fields.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.versionNameTx, "field 'versionNameTx'");
    target.versionNameTx = finder.castView(view, R.id.versionNameTx, "field 'versionNameTx'");
    // The back view is only given a click listener, never stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.top = null;
    target.versionNameTx = null;
  }
}
