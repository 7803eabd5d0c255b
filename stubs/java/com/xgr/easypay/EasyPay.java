// Stand-in for EasyPay: no payment service is reachable, so every payment answers "not paid".
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {
    public static final int ERR_NOT_PAID = -1;
    public static final int ERR_BAD_ORDER = -2;

    /**
     * Unlike the library, no payment starts: activity is ignored and only failed is called.
     */
    public static <T extends IPayInfo> void pay(final IPayStrategy<T> strategy, Activity activity, final T info, final IPayCallback cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null || !info.isComplete()) {
                    cb.failed(ERR_BAD_ORDER, strategy.getName() + ": incomplete order");
                } else {
                    cb.failed(ERR_NOT_PAID, strategy.getName() + ": not paid");
                }
            }
        });
    }
}
