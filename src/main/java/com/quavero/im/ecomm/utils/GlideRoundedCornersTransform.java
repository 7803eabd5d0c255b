/*
 * Provides a Glide transformation that center-crops to the target size and then paints the crop
 * through a bitmap shader into a rounded rectangle, leaving the corners transparent. The radius is
 * turned from dp into pixels once in the constructor. equals, hashCode and the disk cache key all
 * use that pixel value together with the corner type.
 */
package com.quavero.im.ecomm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪，再按 dp 半径切圆角
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.quavero.im.ecomm.utils.GlideRoundedCornersTransform";

    public enum CornerType {
        /**
         * ALL is the only value; cornerType takes part only in equality and cache keys, while
         * transform rounds all four corners.
         */
        ALL
    }

    private final float radiusPx;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(Context context, float radiusDp, CornerType cornerType) {
        // For example, 8 dp at density 2.0 gives a 16 px radius.
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Marked as having alpha so the area outside the rounded rectangle stays transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the cropped source pixel for pixel onto the rectangle; CLAMP only
        // affects sampling at the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radiusPx, radiusPx, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).radiusPx == radiusPx
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radiusPx) * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
