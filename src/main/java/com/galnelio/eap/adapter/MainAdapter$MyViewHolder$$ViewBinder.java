/*
 * Assigns the six views of an inflated news row to MainAdapter.MyViewHolder's fields when that
 * holder is bound with ButterKnife, and nulls them on unbind.
 */
package com.galnelio.eap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnelio.eap.R;

public class MainAdapter$MyViewHolder$$ViewBinder<T extends com.galnelio.eap.adapter.MainAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required and is cast to its field's declared type, so the header container, content
   * container, tag text, image, title and time views must all exist in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagRt, "field 'tagRt'");
    target.tagRt = finder.castView(view, R.id.tagRt, "field 'tagRt'");
    view = finder.findRequiredView(source, R.id.contentRt, "field 'contentRt'");
    target.contentRt = finder.castView(view, R.id.contentRt, "field 'contentRt'");
    view = finder.findRequiredView(source, R.id.tagTx, "field 'tagTx'");
    target.tagTx = finder.castView(view, R.id.tagTx, "field 'tagTx'");
    view = finder.findRequiredView(source, R.id.newsImg, "field 'newsImg'");
    target.newsImg = finder.castView(view, R.id.newsImg, "field 'newsImg'");
    view = finder.findRequiredView(source, R.id.titleTx, "field 'titleTx'");
    target.titleTx = finder.castView(view, R.id.titleTx, "field 'titleTx'");
    view = finder.findRequiredView(source, R.id.timeTx, "field 'timeTx'");
    target.timeTx = finder.castView(view, R.id.timeTx, "field 'timeTx'");
  }

  /**
   * Releases all six view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.tagRt = null;
    target.contentRt = null;
    target.tagTx = null;
    target.newsImg = null;
    target.titleTx = null;
    target.timeTx = null;
  }
}
