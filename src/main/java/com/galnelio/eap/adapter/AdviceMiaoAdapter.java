/*
 * Fills item_advice rows with each catalogue device's name only. bind never touches iconImg, so
 * the image the layout gives stays as it is.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.View;

import cn.jalvovio.lib.model.DeviceBean;

import com.galnelio.eap.R;

import java.util.List;

/**
 * Detection devices of the device cloud's catalogue, by name.
 */
public class AdviceMiaoAdapter extends SimpleListAdapter<DeviceBean> {

    public AdviceMiaoAdapter(Context context, List<DeviceBean> list) {
        super(context, list, R.layout.item_advice);
    }

    @Override
    protected void bind(View view, DeviceBean item) {
        setText(view, R.id.nameTx, item.getDevice_name());
    }
}
