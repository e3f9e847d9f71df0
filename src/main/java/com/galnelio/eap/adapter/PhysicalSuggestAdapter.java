/*
 * Fills item_physical_suggest rows, one per ReportSuggestInfo. The checked item's name, the
 * suggestion and the improvement programme each go into their own TextView through
 * SimpleListAdapter's setText.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.View;

import com.galnelio.eap.R;
import com.galnelio.eap.model.ReportSuggestInfo;

import java.util.List;

/**
 * Suggestion rows: the checked item, the suggestion and the improvement programme.
 */
public class PhysicalSuggestAdapter extends SimpleListAdapter<ReportSuggestInfo> {

    public PhysicalSuggestAdapter(Context context, List<ReportSuggestInfo> list) {
        super(context, list, R.layout.item_physical_suggest);
    }

    @Override
    protected void bind(View view, ReportSuggestInfo item) {
        setText(view, R.id.nameTx, item.getInspect_name());
        setText(view, R.id.contentTx, item.getSuggest_content());
        setText(view, R.id.programTx, item.getImprovement_program());
    }
}
