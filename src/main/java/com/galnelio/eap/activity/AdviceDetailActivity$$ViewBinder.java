/*
 * Binds the detail screen's views. bind looks up each view by its resource id in source, casts it
 * and stores it in the matching field of target. It then gives the back view a click listener that
 * calls target.onViewClicked. unbind later sets the same fields back to null, so bind must run
 * before the activity touches any of them.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

/**
 * The binder sits in the activity's package so it can write the activity's package-private fields
 * directly; T may be the activity or any subclass of it.
 */
public class AdviceDetailActivity$$ViewBinder<T extends AdviceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in that exception, so a layout missing any of these ids stops binding at that
    // step.
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = finder.castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.iconImg, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.iconImg, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.totalTx, "field 'totalTx'");
    target.totalTx = finder.castView(view, R.id.totalTx, "field 'totalTx'");
    view = finder.findRequiredView(source, R.id.total2Tx, "field 'total2Tx'");
    target.total2Tx = finder.castView(view, R.id.total2Tx, "field 'total2Tx'");
    view = finder.findRequiredView(source, R.id.totalText, "field 'totalText'");
    target.totalText = finder.castView(view, R.id.totalText, "field 'totalText'");
    view = finder.findRequiredView(source, R.id.totalRt, "field 'totalRt'");
    target.totalRt = finder.castView(view, R.id.totalRt, "field 'totalRt'");
    view = finder.findRequiredView(source, R.id.xueyaRt, "field 'xueyaRt'");
    target.xueyaRt = finder.castView(view, R.id.xueyaRt, "field 'xueyaRt'");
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
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onViewClicked once; the clicked view argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * After this runs, the activity's handler finds xueyaRt null and ignores further messages. The
   * back view's click listener is left in place here.
   */
  @Override public void unbind(T target) {
    target.titleTx = null;
    target.topRt = null;
    target.iconImg = null;
    target.totalTx = null;
    target.total2Tx = null;
    target.totalText = null;
    target.totalRt = null;
    target.xueyaRt = null;
    target.num1Tx = null;
    target.num1Text = null;
    target.num2Tx = null;
    target.num2Text = null;
    target.num3Tx = null;
    target.num3Text = null;
  }
}
