/*
 * Shows ReportInfo items as item_report rows through SimpleListAdapter. The base class inflates or
 * reuses the row and calls bind, which puts the name in nameTx and the update date in timeTx.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.View;

import com.galnelio.eap.R;
import com.galnelio.eap.model.ReportInfo;

import java.util.List;

/**
 * Report rows: name and date.
 */
public class ReportListAdapter extends SimpleListAdapter<ReportInfo> {

    public ReportListAdapter(Context context, List<ReportInfo> list) {
        super(context, list, R.layout.item_report);
    }

    @Override
    protected void bind(View view, ReportInfo item) {
        setText(view, R.id.nameTx, item.getName());
        setText(view, R.id.timeTx, item.getUpdateDate());
    }
}
