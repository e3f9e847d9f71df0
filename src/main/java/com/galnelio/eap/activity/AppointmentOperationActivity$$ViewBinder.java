/*
 * Binds the appointment action screen's title, header and text box from its layout and stores them
 * on the activity. Both the back view and the confirm button call the same onViewClicked, passing
 * the tapped view so the activity can switch on its id. unbind nulls the three stored views.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class AppointmentOperationActivity$$ViewBinder<T extends AppointmentOperationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = finder.<TextView>castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = finder.<RelativeLayout>castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.complainEt, "field 'complainEt'");
    target.complainEt = finder.<EditText>castView(view, R.id.complainEt, "field 'complainEt'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares one method with back; which button was tapped is told apart only by the view passed
    // in.
    view = finder.findRequiredView(source, R.id.confirmBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTx = null;
    target.topRt = null;
    target.complainEt = null;
  }
}
