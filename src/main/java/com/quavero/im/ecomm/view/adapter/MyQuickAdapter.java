package com.quavero.im.ecomm.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The app's quick adapter: one row layout, the caller's list kept as live data. Screens subclass
 * it anonymously, call super.convert and bind the row themselves.
 */
public class MyQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public MyQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
    }
}
