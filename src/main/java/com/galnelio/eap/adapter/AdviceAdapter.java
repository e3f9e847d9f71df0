/*
 * Fills item_advice rows for equipment. bind loads the item's image into iconImg through
 * GlideLoaderTools, passing load_image, and puts the name in nameTx. The constructor hands the
 * list and layout to SimpleListAdapter, whose context field the loader uses.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.model.AdviceInfo;

import java.util.List;

/**
 * Equipment rows: picture and name.
 */
public class AdviceAdapter extends SimpleListAdapter<AdviceInfo> {

    public AdviceAdapter(Context context, List<AdviceInfo> list) {
        super(context, list, R.layout.item_advice);
    }

    @Override
    protected void bind(View view, AdviceInfo item) {
        GlideLoaderTools.loadImage(context, item.getImage(), (ImageView) view.findViewById(R.id.iconImg), R.drawable.load_image);
        setText(view, R.id.nameTx, item.getName());
    }
}
