package com.quavero.im.ecomm.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.view.YjfkActivity;

/**
 * "Contact customer service" from the order list: the way to reach the service is the feedback
 * screen, which this popup opens.
 */
public class LxkfPop extends CenterPopupView {

    public LxkfPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_lxkf;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.feedbackTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                YjfkActivity.start(getContext());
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
