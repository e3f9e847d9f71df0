/*
 * Fills item_news rows with an article's image, title and creation date. The image goes through
 * GlideLoaderTools into newsImg, with load_image passed along, using the context inherited from
 * SimpleListAdapter.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.model.NewsInfo;

import java.util.List;

/**
 * Article rows of a news category: picture, title and date.
 */
public class NewsAdapter extends SimpleListAdapter<NewsInfo> {

    public NewsAdapter(Context context, List<NewsInfo> list) {
        super(context, list, R.layout.item_news);
    }

    @Override
    protected void bind(View view, NewsInfo item) {
        GlideLoaderTools.loadImage(context, item.getImage(), (ImageView) view.findViewById(R.id.newsImg), R.drawable.load_image);
        setText(view, R.id.titleTx, item.getTitle());
        setText(view, R.id.timeTx, item.getCreateDate());
    }
}
