/*
 * Copies views out of an inflated counselor row into the matching fields of
 * CounselorAdapter.MyViewHolder when ButterKnife.bind is called on that holder, and clears those
 * fields again on unbind. Each field is looked up by its resource id, cast to the field's declared
 * type, then assigned, in the order the fields are declared.
 */
package com.galnelio.eap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnelio.eap.R;

public class CounselorAdapter$MyViewHolder$$ViewBinder<T extends com.galnelio.eap.adapter.CounselorAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every one of the nine ids is required. The quoted text is how the library names the field if a
   * lookup or cast fails, so a row layout missing any id fails here rather than later in
   * onBindViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iconImg, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.iconImg, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.scoreTx, "field 'scoreTx'");
    target.scoreTx = finder.castView(view, R.id.scoreTx, "field 'scoreTx'");
    view = finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'");
    target.nameTx = finder.castView(view, R.id.nameTx, "field 'nameTx'");
    view = finder.findRequiredView(source, R.id.typeTx, "field 'typeTx'");
    target.typeTx = finder.castView(view, R.id.typeTx, "field 'typeTx'");
    view = finder.findRequiredView(source, R.id.type1Tx, "field 'type1Tx'");
    target.type1Tx = finder.castView(view, R.id.type1Tx, "field 'type1Tx'");
    view = finder.findRequiredView(source, R.id.type2Tx, "field 'type2Tx'");
    target.type2Tx = finder.castView(view, R.id.type2Tx, "field 'type2Tx'");
    view = finder.findRequiredView(source, R.id.type3Tx, "field 'type3Tx'");
    target.type3Tx = finder.castView(view, R.id.type3Tx, "field 'type3Tx'");
    view = finder.findRequiredView(source, R.id.type4Tx, "field 'type4Tx'");
    target.type4Tx = finder.castView(view, R.id.type4Tx, "field 'type4Tx'");
    view = finder.findRequiredView(source, R.id.lineLt, "field 'lineLt'");
    target.lineLt = finder.castView(view, R.id.lineLt, "field 'lineLt'");
  }

  /**
   * Nulls the same nine fields so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.iconImg = null;
    target.scoreTx = null;
    target.nameTx = null;
    target.typeTx = null;
    target.type1Tx = null;
    target.type2Tx = null;
    target.type3Tx = null;
    target.type4Tx = null;
    target.lineLt = null;
  }
}
