/*
 * Connects AdviceStatusActivity to its layout. bind fills topRt, statusTx, statusImg and
 * confirmBtn from their required ids. Clicks on confirmBtn and on back both go to the same
 * onViewClicked, which tells them apart by view id. unbind nulls the four fields but leaves the
 * click listeners on the views.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class AdviceStatusActivity$$ViewBinder<T extends AdviceStatusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
        target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
        view = finder.findRequiredView(source, R.id.statusTx, "field 'statusTx'");
        target.statusTx = finder.castView(view, R.id.statusTx, "field 'statusTx'");
        view = finder.findRequiredView(source, R.id.statusImg, "field 'statusImg'");
        target.statusImg = finder.castView(view, R.id.statusImg, "field 'statusImg'");
        // confirmBtn is both a field and a click source. The found view is first cast into the
        // field and then given the debounced listener.
        view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view variable is reassigned here. The confirmBtn listener is already attached to the
        // previous view, and the confirmBtn field keeps its own reference to it.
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
        target.statusTx = null;
        target.statusImg = null;
        target.confirmBtn = null;
    }
}
