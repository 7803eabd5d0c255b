/*
 * Banner adapter that shows one VipBannerBean per page using the vipdialog_item layout.
 */
package com.quavero.im.ecomm.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.model.VipBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VipBannerAdapter extends BannerAdapter<VipBannerBean, VipdialogHoldle> {

    public VipBannerAdapter(List<VipBannerBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现

        super(mDatas);
    }

    @Override
    public VipdialogHoldle onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the banner adds each page view itself and
        // parent only supplies layout params.
        return new VipdialogHoldle(LayoutInflater.from(parent.getContext()).inflate(R.layout.vipdialog_item, parent, false));
    }

    @Override
    public void onBindView(VipdialogHoldle holder, VipBannerBean data, int position, int size) {
        // For each bound position, the bean's title, text and image resource id fill the holder's
        // name, content and img views.
        holder.name.setText(data.getTitle());
        holder.content.setText(data.getTxt());
        holder.img.setImageResource(data.getImg());

    }


}
