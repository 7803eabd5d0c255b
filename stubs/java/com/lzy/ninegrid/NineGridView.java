// Stand-in for ninegrid's NineGridView: lays out up to 9 pictures drawn by the global ImageLoader.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static final int MAX = 9;
    private static ImageLoader imageLoader;
    private NineGridViewAdapter adapter;
    private int count;
    private int cell;
    private int columns;
    private final int gap;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing is fixed at 3dp here and the AttributeSet is only handed to ViewGroup, unlike
        // the library's NineGridView, whose grid spacing, maximum picture count and single-picture
        // size can be set from layout attributes.
        gap = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        final List<ImageInfo> infos = adapter.getImageInfo();
        count = Math.min(MAX, infos.size());
        while (getChildCount() < count) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(iv);
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView iv = (ImageView) getChildAt(i);
            if (i >= count) {
                iv.setVisibility(GONE);
                iv.setImageDrawable(null);
                continue;
            }
            iv.setVisibility(VISIBLE);
            ImageInfo info = infos.get(i);
            String url = info.getThumbnailUrl() != null ? info.getThumbnailUrl() : info.getBigImageUrl();
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), iv, url == null ? "" : url);
            }
            final int index = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (count > 0 && inner > 0) {
            columns = count == 1 ? 1 : (count == 4 ? 2 : 3);
            cell = count == 1 ? inner * 2 / 3 : (inner - 2 * gap) / 3;
            int rows = (count + columns - 1) / columns;
            height = rows * cell + (rows - 1) * gap;
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, height + (count > 0 ? getPaddingTop() + getPaddingBottom() : 0));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < count; i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
