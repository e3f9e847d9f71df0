/*
 * Wires the advice screen. bind stores the top bar, list view and two tab text views in the
 * target. Clicks on both tabs and on the back view all go to onViewClicked(View), which tells them
 * apart by view id. unbind clears the stored fields.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // Each tab view is both stored, so it can be restyled, and given a click listener.
    view = finder.findRequiredView(source, R.id.jianshenTx, "field 'jianshenTx' and method 'onViewClicked'");
    target.jianshenTx = finder.castView(view, R.id.jianshenTx, "field 'jianshenTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the clicked view, passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jianceTx, "field 'jianceTx' and method 'onViewClicked'");
    target.jianceTx = finder.castView(view, R.id.jianceTx, "field 'jianceTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored fields are cleared; listeners stay on their views.
    target.topRt = null;
    target.gridView = null;
    target.jianshenTx = null;
    target.jianceTx = null;
  }
}
