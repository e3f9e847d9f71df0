/*
 * Connects the password-change screen's layout to a ChangePwdActivity instance. bind finds each
 * required view by resource id and casts it into the matching field. It also hooks the back and
 * confirm views to the activity's single onViewClicked, which tells them apart by view id. unbind
 * clears only the four fields, and the listeners stay on the views.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class ChangePwdActivity$$ViewBinder<T extends com.galnelio.eap.activity.ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in the error ButterKnife raises when this id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.oldPwdEt, "field 'oldPwdEt'");
    target.oldPwdEt = finder.castView(view, R.id.oldPwdEt, "field 'oldPwdEt'");
    view = finder.findRequiredView(source, R.id.newPwdEt, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwdEt, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.newPwd2Et, "field 'newPwd2Et'");
    target.newPwd2Et = finder.castView(view, R.id.newPwd2Et, "field 'newPwd2Et'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topRt = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.newPwd2Et = null;
  }
}
