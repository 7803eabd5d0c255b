/*
 * The popup keeps the member level and the remaining-days text from its constructor and writes
 * them into levelTV and daysTV in onCreate. Renewing dismisses this popup and shows VipDialog
 * through a new XPopup builder on the same context.
 */
package com.quavero.im.ecomm.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.view.VipDialog;

/**
 * Shown to members: their level (1 VIP, 2 SVIP) and the days left. Renewing opens the purchase
 * dialog on the member's own tab.
 */
public class VipTipPop extends CenterPopupView {

    private final int isvip;
    private final String days;

    public VipTipPop(@NonNull Context context, int isvip, String days) {
        super(context);
        this.isvip = isvip;
        this.days = days;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_vip_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView levelTV = findViewById(R.id.levelTV);
        // Only 2 is read as SVIP. Any other value, 1 included, shows the VIP text.
        levelTV.setText(isvip == 2 ? "您已是SVIP会员" : "您已是VIP会员");
        TextView daysTV = findViewById(R.id.daysTV);
        // days is appended exactly as it was passed in, with no formatting or unit added here.
        daysTV.setText("剩余有效期：" + days);
        findViewById(R.id.renewTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup closes before the purchase dialog is built and shown.
                dismiss();
                // VipDialog opens its SVIP tab for 1, the VIP tab otherwise.
                new XPopup.Builder(getContext())
                        .asCustom(new VipDialog(getContext(), isvip == 2 ? 1 : 0))
                        .show();
            }
        });
        findViewById(R.id.closeTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
