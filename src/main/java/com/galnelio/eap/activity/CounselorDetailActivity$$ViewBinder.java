/*
 * Binds the counselor detail layout to a CounselorDetailActivity. bind looks up eight required
 * views by id and casts each into the matching field. The appointment, phone and back views get
 * debounced listeners that all call onViewClicked with the tapped view, so the activity can switch
 * on its id. unbind nulls the eight fields but leaves the listeners on the views, and the back
 * view is never stored in a field.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class CounselorDetailActivity$$ViewBinder<T extends com.galnelio.eap.activity.CounselorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.iconImg, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.iconImg, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'");
    target.nameTx = finder.castView(view, R.id.nameTx, "field 'nameTx'");
    view = finder.findRequiredView(source, R.id.detailTx, "field 'detailTx'");
    target.detailTx = finder.castView(view, R.id.detailTx, "field 'detailTx'");
    view = finder.findRequiredView(source, R.id.summaryTx, "field 'summaryTx'");
    target.summaryTx = finder.castView(view, R.id.summaryTx, "field 'summaryTx'");
    view = finder.findRequiredView(source, R.id.evaluateTx, "field 'evaluateTx'");
    target.evaluateTx = finder.castView(view, R.id.evaluateTx, "field 'evaluateTx'");
    // This view is both stored and clicked, so one lookup serves the field cast and the listener
    // below. Its label names both uses for the missing-view error.
    view = finder.findRequiredView(source, R.id.appointmentBtn, "field 'appointmentBtn' and method 'onViewClicked'");
    target.appointmentBtn = finder.castView(view, R.id.appointmentBtn, "field 'appointmentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The listener holds the target reference, so the activity stays reachable as long as this
      // view is.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phoneBtn, "field 'phoneBtn' and method 'onViewClicked'");
    target.phoneBtn = finder.castView(view, R.id.phoneBtn, "field 'phoneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this, every bound field of the target is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.topRt = null;
    target.iconImg = null;
    target.nameTx = null;
    target.detailTx = null;
    target.summaryTx = null;
    target.evaluateTx = null;
    target.appointmentBtn = null;
    target.phoneBtn = null;
  }
}
