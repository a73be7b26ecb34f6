package com.brinotia.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Loads url (e.g. "file:///android_asset/grade/1.jpg") into imageView with corners rounded by
     * radius dp; errorRes shows while loading and when loading fails.
     */
    public static void setRoundImage(Context context, ImageView imageView, String url, int errorRes, int radius) {
        // Passed as a Drawable: Glide's resource-id path needs appcompat, which the app doesn't use.
        Drawable errorImage = context.getResources().getDrawable(errorRes, null);
        RequestOptions options = new RequestOptions()
                .placeholder(errorImage)
                .error(errorImage)
                .transform(new RoundedCorners(Math.max(1, AppUtils.dip2px(context, radius))));
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
