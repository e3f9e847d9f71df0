/*
 * Connects AppointmentDetailActivity to its layout. bind looks up twelve required ids and casts
 * eleven of them into same-named fields. cancelBtn, discussBtn and back each get a debounced
 * listener that calls onViewClicked with the clicked view, and onViewClicked branches on the view
 * id. unbind sets all eleven fields back to null, so code in the activity that runs afterwards
 * sees null views.
 */
package com.galnelio.eap.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnelio.eap.R;

public class AppointmentDetailActivity$$ViewBinder<T extends AppointmentDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent from the bound
        // view hierarchy, so every id listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.topRt, "field 'topRt'");
        target.topRt = finder.castView(view, R.id.topRt, "field 'topRt'");
        view = finder.findRequiredView(source, R.id.iconImg, "field 'iconImg'");
        target.iconImg = finder.castView(view, R.id.iconImg, "field 'iconImg'");
        view = finder.findRequiredView(source, R.id.nameTx, "field 'nameTx'");
        target.nameTx = finder.castView(view, R.id.nameTx, "field 'nameTx'");
        view = finder.findRequiredView(source, R.id.detailTx, "field 'detailTx'");
        target.detailTx = finder.castView(view, R.id.detailTx, "field 'detailTx'");
        view = finder.findRequiredView(source, R.id.summaryTx, "field 'summaryTx'");
        target.summaryTx = finder.castView(view, R.id.summaryTx, "field 'summaryTx'");
        view = finder.findRequiredView(source, R.id.evaluateTx, "field 'evaluateTx'");
        target.evaluateTx = finder.castView(view, R.id.evaluateTx, "field 'evaluateTx'");
        // cancelBtn and discussBtn each feed both a field and onViewClicked, where the view id
        // selects the operation type sent on.
        view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
        target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.discussBtn, "field 'discussBtn' and method 'onViewClicked'");
        target.discussBtn = finder.castView(view, R.id.discussBtn, "field 'discussBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buttonLt, "field 'buttonLt'");
        target.buttonLt = finder.castView(view, R.id.buttonLt, "field 'buttonLt'");
        view = finder.findRequiredView(source, R.id.timeTx, "field 'timeTx'");
        target.timeTx = finder.castView(view, R.id.timeTx, "field 'timeTx'");
        view = finder.findRequiredView(source, R.id.statusTx, "field 'statusTx'");
        target.statusTx = finder.castView(view, R.id.statusTx, "field 'statusTx'");
        // back has no field. Its listener is the only thing attached, and onViewClicked finishes
        // the activity for it.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Listeners set in bind stay on the views; only the field references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.topRt = null;
        target.iconImg = null;
        target.nameTx = null;
        target.detailTx = null;
        target.summaryTx = null;
        target.evaluateTx = null;
        target.cancelBtn = null;
        target.discussBtn = null;
        target.buttonLt = null;
        target.timeTx = null;
        target.statusTx = null;
    }
}
