/*
 * Loads an image from a URL into an ImageView with Glide, fading it in with a cross-fade
 * transition.
 */
package com.quavero.im.ecomm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * 图片加载工具类
 */
public class GlideUtils {

    /**
     * 淡入显示网络图片
     */
    public static void showWithFade(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
