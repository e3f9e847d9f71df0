/*
 * Fills PhysicalIndexAdapter.ViewHolder's four fields from an inflated index row when
 * ButterKnife.bind runs on it, and clears them on unbind.
 */
package com.galnelio.eap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnelio.eap.R;

public class PhysicalIndexAdapter$ViewHolder$$ViewBinder<T extends com.galnelio.eap.adapter.PhysicalIndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All four ids are required. The row layout must contain indexImg, nameTx, scoreTx and scoreText
   * with types matching the fields, or binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexImg, "field 'indexImg'");
    target.indexImg = finder.castView(view, R.id.indexImg, "field 'indexImg'");
    view = finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'");
    target.nameTx = finder.castView(view, R.id.nameTx, "field 'nameTx'");
    view = finder.findRequiredView(source, R.id.scoreTx, "field 'scoreTx'");
    target.scoreTx = finder.castView(view, R.id.scoreTx, "field 'scoreTx'");
    view = finder.findRequiredView(source, R.id.scoreText, "field 'scoreText'");
    target.scoreText = finder.castView(view, R.id.scoreText, "field 'scoreText'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.indexImg = null;
    target.nameTx = null;
    target.scoreTx = null;
    target.scoreText = null;
  }
}
