/*
 * Wires the MineFragment layout to its fields and its click handler. bind finds each required view
 * by id in source, casts three of them into nameTx, iconImg and infoRt, and gives iconImg and six
 * row views a debouncing click listener that forwards to onViewClicked. unbind clears only the
 * three fields. bind must run before the fragment reads those fields, and after unbind they are
 * null.
 */
package com.galnelio.eap.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names what
    // needed the view. A layout missing any of these seven ids therefore breaks binding instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'");
    target.nameTx = finder.castView(view, R.id.nameTx, "field 'nameTx'");
    // This one view both fills iconImg and gets a click listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.iconImg, "field 'iconImg' and method 'onViewClicked'");
    target.iconImg = finder.castView(view, R.id.iconImg, "field 'iconImg'");
    // DebouncingOnClickListener ignores clicks that follow one it has just handled, so a quick
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id to pick the screen to open.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.infoRt, "field 'infoRt'");
    target.infoRt = finder.castView(view, R.id.infoRt, "field 'infoRt'");
    // testRt and the rows after it get only a listener and no field, so the fragment never holds a
    // reference to them.
    view = finder.findRequiredView(source, R.id.testRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bespokeRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deviceRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mealRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settingRt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the row views keep their listeners, and those listeners still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.nameTx = null;
    target.iconImg = null;
    target.infoRt = null;
  }
}
