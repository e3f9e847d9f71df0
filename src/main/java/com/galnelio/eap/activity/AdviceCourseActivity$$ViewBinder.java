/*
 * Fills the four view fields of AdviceCourseActivity from its inflated views and routes clicks on
 * the back and scan views to the activity's single onViewClicked handler. bind must run before the
 * activity touches those fields, and unbind sets them back to null.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class AdviceCourseActivity$$ViewBinder<T extends com.galnelio.eap.activity.AdviceCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so a
    // layout without any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = finder.castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.courseText, "field 'courseText'");
    target.courseText = finder.castView(view, R.id.courseText, "field 'courseText'");
    view = finder.findRequiredView(source, R.id.courseTx, "field 'courseTx'");
    target.courseTx = finder.castView(view, R.id.courseTx, "field 'courseTx'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The debouncing listener filters out rapid repeated taps, so a double tap on back or scan
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scanBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the two click listeners stay set on their views.
    target.titleTx = null;
    target.topRt = null;
    target.courseText = null;
    target.courseTx = null;
  }
}
