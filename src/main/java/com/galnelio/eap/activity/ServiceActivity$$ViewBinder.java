/*
 * Binds the service screen's header, type icon, type text and detail text by id onto the target.
 * It also attaches one debouncing click listener to each of back, phone1Rt and phone2Rt. All three
 * listeners call the same onViewClicked with the clicked view, which tells them apart by id.
 * unbind clears only the four view fields.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.typeImg, "field 'typeImg'");
    target.typeImg = finder.castView(view, R.id.typeImg, "field 'typeImg'");
    view = finder.findRequiredView(source, R.id.typeTx, "field 'typeTx'");
    target.typeTx = finder.castView(view, R.id.typeTx, "field 'typeTx'");
    view = finder.findRequiredView(source, R.id.detailTx, "field 'detailTx'");
    target.detailTx = finder.castView(view, R.id.detailTx, "field 'detailTx'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone rows are looked up only to attach their listeners, so the activity holds no field
    // for them.
    view = finder.findRequiredView(source, R.id.phone1Rt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the same listener as on the first phone row; the view id passed as p0 decides which
    // number onViewClicked dials.
    view = finder.findRequiredView(source, R.id.phone2Rt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to their views after unbind.
    target.topRt = null;
    target.typeImg = null;
    target.typeTx = null;
    target.detailTx = null;
  }
}
