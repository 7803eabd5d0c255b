package com.quavero.im.ecomm.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.im.ecomm.R;

/**
 * One page of the VIP perk banner (vipdialog_item): perk title, description and picture.
 */
public class VipdialogHoldle extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView content;
    public ImageView img;

    public VipdialogHoldle(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        content = itemView.findViewById(R.id.content);
        img = itemView.findViewById(R.id.img);
    }
}
