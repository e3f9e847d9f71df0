/*
 * Connects LoginActivity to its layout. bind looks up the two tab labels, the two tab marker views
 * and the two input fields into the activity's fields, and routes taps on both tabs and on the
 * login button to onViewClicked. unbind nulls the six view fields but leaves the click listeners
 * on the views.
 */
package com.galnelio.eap.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginTx, "field 'loginTx'");
    target.loginTx = finder.castView(view, R.id.loginTx, "field 'loginTx'");
    view = finder.findRequiredView(source, R.id.loginView, "field 'loginView'");
    // loginView is declared as a plain View, so it is assigned without castView; registerView
    // below is handled the same way.
    target.loginView = view;
    view = finder.findRequiredView(source, R.id.registerTx, "field 'registerTx'");
    target.registerTx = finder.castView(view, R.id.registerTx, "field 'registerTx'");
    view = finder.findRequiredView(source, R.id.registerView, "field 'registerView'");
    target.registerView = view;
    view = finder.findRequiredView(source, R.id.userIdEt, "field 'userIdEt'");
    target.userIdEt = finder.castView(view, R.id.userIdEt, "field 'userIdEt'");
    view = finder.findRequiredView(source, R.id.userPwdEt, "field 'userPwdEt'");
    target.userPwdEt = finder.castView(view, R.id.userPwdEt, "field 'userPwdEt'");
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.loginRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registerRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginTx = null;
    target.loginView = null;
    target.registerTx = null;
    target.registerView = null;
    target.userIdEt = null;
    target.userPwdEt = null;
  }
}
