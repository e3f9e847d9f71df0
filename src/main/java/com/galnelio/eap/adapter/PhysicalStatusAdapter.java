/*
 * Fills item_physical_status rows, one per ReportStatusInfo. The checked item's name, its abnormal
 * level and the analysis text each go into their own TextView through SimpleListAdapter's setText.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.View;

import com.galnelio.eap.R;
import com.galnelio.eap.model.ReportStatusInfo;

import java.util.List;

/**
 * A physical report's status rows: the checked item, its abnormal level and the analysis.
 */
public class PhysicalStatusAdapter extends SimpleListAdapter<ReportStatusInfo> {

    public PhysicalStatusAdapter(Context context, List<ReportStatusInfo> list) {
        super(context, list, R.layout.item_physical_status);
    }

    @Override
    protected void bind(View view, ReportStatusInfo item) {
        setText(view, R.id.nameTx, item.getInspect_name());
        setText(view, R.id.levelTx, item.getAbnormal_level());
        setText(view, R.id.resultTx, item.getAnalysis_results());
    }
}
