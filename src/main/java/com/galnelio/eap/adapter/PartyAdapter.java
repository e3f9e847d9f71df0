/*
 * Binds party-building items exactly as NewsAdapter binds articles, with the same item_news layout
 * and fields: the image goes into newsImg, the title into titleTx and the creation date into
 * timeTx.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.model.PartyInfo;

import java.util.List;

/**
 * Party-building rows: picture, title and date, in the article row layout.
 */
public class PartyAdapter extends SimpleListAdapter<PartyInfo> {

    public PartyAdapter(Context context, List<PartyInfo> list) {
        super(context, list, R.layout.item_news);
    }

    @Override
    protected void bind(View view, PartyInfo item) {
        GlideLoaderTools.loadImage(context, item.getImage(), (ImageView) view.findViewById(R.id.newsImg), R.drawable.load_image);
        setText(view, R.id.titleTx, item.getTitle());
        setText(view, R.id.timeTx, item.getCreateDate());
    }
}
