package com.base.balibrary.viewpager.lib;

import android.content.Context;
import android.widget.ImageView;

import com.base.balibrary.utils.GlideLoaderTools;

/**
 * Pages for the carousel.
 */
public class ViewFactory {

    /**
     * An image filling its page, loaded from url.
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoaderTools.loadSquareImage(context, url, imageView, ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
