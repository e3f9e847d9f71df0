/*
 * Static helpers that start a Glide load of a URL into an ImageView. Each helper applies a
 * different mix of transformation, placeholder, scaling, animation and disk caching. Every helper
 * starts with Glide.with(context), and only loadRoundImage checks the context for null first.
 * Several helpers show the library's load_image drawable while the image loads; the others use a
 * caller-supplied placeholder or none.
 */
package com.base.balibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.base.balibrary.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class GlideLoaderTools {

    /**
     * Crops the image to a circle and shows the userAvater resource as a placeholder until the
     * load finishes.
     */
    public static void loadCirlceImage(Context context, String url, ImageView mDrawerAvatar, int userAvater) {
        Glide.with(context)
                .load(url)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .placeholder(userAvater)
                .into(mDrawerAvatar);
    }

    /**
     * 圆角图片
     *
     * @param context
     * @param url
     * @param myshoping_head
     */
    public static void loadRoundImage(Context context, String url, ImageView myshoping_head) {
        if (context != null) {
            // CenterCrop runs before the 15-radius rounding, so the corners are cut from the
            // already cropped bitmap; swapping the two would round the corners before cropping.
            Glide.with(context).load(url).transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 15)}).into(myshoping_head);
        }
    }

    /**
     * 小方形图片
     *
     * @param context
     * @param url
     * @param myshoping_head
     */
    public static void loadSquareImage(Context context, String url, ImageView myshoping_head) {
        // fitCenter scales the whole image to fit inside the view without cropping it.
        Glide.with(context).load(url).placeholder(R.drawable.load_image).fitCenter().into(myshoping_head);
    }

    /**
     * 小方形图片
     *
     * @param context
     * @param url
     * @param myshoping_head
     * @param mType
     */
    public static void loadSquareImage(Context context, String url, ImageView myshoping_head, ImageView.ScaleType mType) {
        // CENTER_CROP leads to centerCrop and FIT_CENTER to fitCenter; any other scale type,
        // including null, loads the image with no Glide scaling transform.
        if (ImageView.ScaleType.CENTER_CROP == mType) {
            Glide.with(context).load(url).placeholder(R.drawable.load_image).centerCrop().into(myshoping_head);
        } else if (ImageView.ScaleType.FIT_CENTER == mType) {
            Glide.with(context).load(url).placeholder(R.drawable.load_image).fitCenter().into(myshoping_head);
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.load_image).into(myshoping_head);
        }
    }

    public static void loadImage(Context context, String url, ImageView mDrawerAvatar, int userAvater) {
        // dontAnimate swaps the placeholder for the image directly, without the fade transition.
        Glide.with(context)
                .load(url)
                .placeholder(userAvater)
                .dontAnimate()
                .into(mDrawerAvatar);
    }

    public static void loadImageNoDefault(Context context, String url, ImageView mDrawerAvatar) {
        // No placeholder is set, so the view keeps whatever it showed until the image arrives.
        Glide.with(context)
                .load(url)
                .into(mDrawerAvatar);
    }

    /**
     * @Title: loadRectImage
     * @Description: 加载矩形图
     */
    public static void loadRectImage(Context context, String url, ImageView img) {
        // centerCrop fills the view and crops any overflow.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.load_image)
                .centerCrop()
                .into(img);
    }

    /**
     * @Title: loadGifImage
     * @Description: 加载gif图
     */
    public static void loadGifImage(Context context, String url, ImageView img) {
        // DiskCacheStrategy.SOURCE caches the original downloaded data, and the target's second
        // argument limits GIF playback to 2 loops.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.load_image)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(img, 2));
    }
}
