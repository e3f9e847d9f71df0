package com.galnelio.eap.adapter;

import android.content.Context;

import com.galnelio.eap.model.PsychtestInfo;

import java.util.List;

/**
 * Tests the user has taken: the survey rows, with the result and the date in place of the
 * introduction and count.
 */
public class PsychtestMyAdapter extends PsychtestAdapter {

    public PsychtestMyAdapter(Context context, List<PsychtestInfo> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PsychtestInfo info = list.get(position);
        holder.introTx.setText("成绩：" + info.getChengji());
        holder.countTx.setText(info.getCreatettime());
    }
}
