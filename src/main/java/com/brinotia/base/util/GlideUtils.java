package com.brinotia.base.util;

import android.content.Context;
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
        RequestOptions options = new RequestOptions()
                .placeholder(errorRes)
                .error(errorRes)
                .transform(new RoundedCorners(Math.max(1, AppUtils.dip2px(context, radius))));
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
