package com.galnelio.eap.adapter;

import android.content.Context;

import com.galnelio.eap.model.AdviceInfo;

import java.util.List;

/**
 * The user's bound equipment, in the same rows as the equipment list.
 */
public class MyAdviceAdapter extends AdviceAdapter {

    public MyAdviceAdapter(Context context, List<AdviceInfo> list) {
        super(context, list);
    }
}
