/*
 * Connects UserInfoActivity's annotated fields to the views of the inflated layout, and routes the
 * avatar, back and save clicks to its onViewClicked. Each view is looked up by id and cast to its
 * field's type; a missing id raises an exception naming the field, which stops binding. unbind
 * clears only the five fields.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.avatarImg, "field 'avatarImg' and method 'onViewClicked'");
    target.avatarImg = finder.castView(view, R.id.avatarImg, "field 'avatarImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nicknameTx, "field 'nicknameTx'");
    target.nicknameTx = finder.castView(view, R.id.nicknameTx, "field 'nicknameTx'");
    view = finder.findRequiredView(source, R.id.nicknameEt, "field 'nicknameEt'");
    target.nicknameEt = finder.castView(view, R.id.nicknameEt, "field 'nicknameEt'");
    view = finder.findRequiredView(source, R.id.mobileTx, "field 'mobileTx'");
    // mobileTx is cast to whatever type the activity declares for it, so the view under that id in
    // the layout must fit that type.
    target.mobileTx = finder.castView(view, R.id.mobileTx, "field 'mobileTx'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save gets only a listener, not a field; the activity's handler decides what a tap does.
    view = finder.findRequiredView(source, R.id.saveTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Back and save have no fields, so they keep only their listeners here.
   */
  @Override public void unbind(T target) {
    target.topRt = null;
    target.avatarImg = null;
    target.nicknameTx = null;
    target.nicknameEt = null;
    target.mobileTx = null;
  }
}
