/*
 * Connects SportDetailActivity's layout views. bind finds each required view by id in source,
 * casts it into one of ten activity fields, and attaches a debounced click listener to back that
 * calls onViewClicked. unbind nulls the ten fields, which lets the activity's handler detect
 * through num1Tx that the views are gone; back's listener is not removed. The activity's code
 * reads these fields, so bind has to run before they are used.
 */
package com.galnelio.eap.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class SportDetailActivity$$ViewBinder<T extends SportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from source, so the
    // layout must contain all eleven ids looked up here.
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = finder.castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.iconImg, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.iconImg, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.totalTx, "field 'totalTx'");
    target.totalTx = finder.castView(view, R.id.totalTx, "field 'totalTx'");
    // The numNTx views receive values fetched from the server, while the matching numNText views
    // receive the labels chosen by epType.
    view = finder.findRequiredView(source, R.id.num1Tx, "field 'num1Tx'");
    target.num1Tx = finder.castView(view, R.id.num1Tx, "field 'num1Tx'");
    view = finder.findRequiredView(source, R.id.num1Text, "field 'num1Text'");
    target.num1Text = finder.castView(view, R.id.num1Text, "field 'num1Text'");
    view = finder.findRequiredView(source, R.id.num2Tx, "field 'num2Tx'");
    target.num2Tx = finder.castView(view, R.id.num2Tx, "field 'num2Tx'");
    view = finder.findRequiredView(source, R.id.num2Text, "field 'num2Text'");
    target.num2Text = finder.castView(view, R.id.num2Text, "field 'num2Text'");
    view = finder.findRequiredView(source, R.id.num3Tx, "field 'num3Tx'");
    target.num3Tx = finder.castView(view, R.id.num3Tx, "field 'num3Tx'");
    view = finder.findRequiredView(source, R.id.num3Text, "field 'num3Text'");
    target.num3Text = finder.castView(view, R.id.num3Text, "field 'num3Text'");
    // back has no field and is looked up only to attach the listener. onViewClicked takes no
    // argument, so p0 is dropped.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Once num1Tx is null, SportDetailActivity's handler skips filling the views.
   */
  @Override public void unbind(T target) {
    target.titleTx = null;
    target.topRt = null;
    target.iconImg = null;
    target.totalTx = null;
    target.num1Tx = null;
    target.num1Text = null;
    target.num2Tx = null;
    target.num2Text = null;
    target.num3Tx = null;
    target.num3Text = null;
  }
}
