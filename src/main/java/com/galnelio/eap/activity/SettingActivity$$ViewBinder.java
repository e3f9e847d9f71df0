/*
 * Connects SettingActivity's layout views to the activity. bind looks up each required view by id
 * and stores four of them in the activity's fields. It routes clicks on six views to the
 * activity's single onClick, which tells them apart by view id. unbind clears only the stored
 * fields; the click listeners stay on the views. bind must run before the activity touches top,
 * infoRt, cacheSizeTx or newImg.
 */
package com.galnelio.eap.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    // infoRt is both stored in a field and given a click listener, hence the combined description.
    view = finder.findRequiredView(source, R.id.infoRt, "field 'infoRt' and method 'onClick'");
    target.infoRt = finder.castView(view, R.id.infoRt, "field 'infoRt'");
    // The debouncing listener passes the click to doClick, which hands the clicked view to onClick
    // so the switch there can match its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cacheSizeTx, "field 'cacheSizeTx'");
    target.cacheSizeTx = finder.castView(view, R.id.cacheSizeTx, "field 'cacheSizeTx'");
    view = finder.findRequiredView(source, R.id.newImg, "field 'newImg'");
    target.newImg = finder.castView(view, R.id.newImg, "field 'newImg'");
    // back, cleanRt, editPwdRt, newRt and exitBtn are looked up only to attach listeners; no field
    // holds them.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanRt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editPwdRt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newRt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exitBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Once newImg is null, the null check in SettingActivity's handler skips the visibility update.
   */
  @Override public void unbind(T target) {
    target.top = null;
    target.infoRt = null;
    target.cacheSizeTx = null;
    target.newImg = null;
  }
}
