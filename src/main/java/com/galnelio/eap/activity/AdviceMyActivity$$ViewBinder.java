/*
 * Connects AdviceMyActivity to its layout. bind looks up each required view by id, casts it into
 * the matching field, and sends clicks on the back view to onViewClicked. unbind sets the two
 * field references back to null.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class AdviceMyActivity$$ViewBinder<T extends AdviceMyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
        target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The back view has no field, so only a click listener is attached to it.
        // DebouncingOnClickListener drops rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.topRt = null;
        target.listView = null;
    }
}
