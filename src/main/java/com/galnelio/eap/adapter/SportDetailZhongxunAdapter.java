/*
 * Shows SportInfo items as item_sport_detail rows through SimpleListAdapter's bind. nameTx gets
 * the code, and valueTx gets the meter score and unit joined by one space, so a score of 72 with
 * unit kg shows "72 kg".
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.View;

import com.galnelio.eap.R;
import com.galnelio.eap.model.SportInfo;

import java.util.List;

/**
 * A sport report's index rows: the index and its value with unit.
 */
public class SportDetailZhongxunAdapter extends SimpleListAdapter<SportInfo> {

    public SportDetailZhongxunAdapter(Context context, List<SportInfo> list) {
        super(context, list, R.layout.item_sport_detail);
    }

    @Override
    protected void bind(View view, SportInfo item) {
        setText(view, R.id.nameTx, item.getCode());
        setText(view, R.id.valueTx, item.getMeterscore() + " " + item.getUnit());
    }
}
