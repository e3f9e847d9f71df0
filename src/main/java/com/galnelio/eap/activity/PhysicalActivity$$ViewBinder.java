/*
 * Wires the report screen's layout views into the fields of a PhysicalActivity and routes clicks
 * on four controls to its single onViewClicked method. bind must run after the activity's layout
 * is set, because each view is looked up by id from source. unbind then clears the five view
 * fields but leaves the click listeners in place.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class PhysicalActivity$$ViewBinder<T extends PhysicalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView fails if the view is not of the field's type. So the layout must contain each of
    // these ids with a matching widget type.
    view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
    target.topRt = (RelativeLayout) finder.castView(view, R.id.topRt, "field 'topRt'");
    view = finder.findRequiredView(source, R.id.scoreTx, "field 'scoreTx'");
    target.scoreTx = (TextView) finder.castView(view, R.id.scoreTx, "field 'scoreTx'");
    view = finder.findRequiredView(source, R.id.improveTx, "field 'improveTx'");
    target.improveTx = (TextView) finder.castView(view, R.id.improveTx, "field 'improveTx'");
    view = finder.findRequiredView(source, R.id.tabLt, "field 'tabLt'");
    target.tabLt = (LinearLayout) finder.castView(view, R.id.tabLt, "field 'tabLt'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    // All four click ids call the same handler with the clicked view, and that handler switches on
    // view.getId(), so adding a clickable id here needs a matching case there.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows too closely on another debounced click,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        final View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggestTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        final View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.indexTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        final View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.statusTx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        final View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared; once they are null, the activity's handler sees scoreTx as null and
   * skips updating the screen.
   */
  @Override public void unbind(final T target) {
    target.topRt = null;
    target.scoreTx = null;
    target.improveTx = null;
    target.tabLt = null;
    target.listView = null;
  }
}
