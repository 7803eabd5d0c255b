/*
 * Replaces EasyPay.pay under Robolectric. If paid is false, or the order is null or incomplete,
 * the call goes through to EasyPay's own code via a reflector. Otherwise the callback's success is
 * posted to the main looper.
 */
package com.quavero.im.ecomm;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test-only (named in robolectric.properties): payments answer as the EasyPay stand-in does, unpaid,
 * until a test sets {@link #paid}; then a complete order succeeds.
 */
@Implements(EasyPay.class)
public class ShadowEasyPay {
    /**
     * Static and shared across tests, so tests that set it reset it in a finally block.
     */
    static boolean paid;

    @Implementation
    protected static <T extends IPayInfo> void pay(IPayStrategy<T> strategy, Activity activity, T info, IPayCallback cb) {
        if (paid && info != null && info.isComplete()) {
            // Posting instead of calling directly delivers success on the main thread after the
            // current message, like an asynchronous payment answer.
            new Handler(Looper.getMainLooper()).post(cb::success);
        } else {
            // @Direct makes the reflector invoke the method without the shadow, so this call does
            // not recurse back into pay here.
            reflector(Original.class).pay(strategy, activity, info, cb);
        }
    }

    /**
     * Reflector view of EasyPay through which the static pay is reached directly.
     */
    @ForType(EasyPay.class)
    interface Original {
        @Static
        @Direct
        void pay(IPayStrategy<?> strategy, Activity activity, IPayInfo info, IPayCallback cb);
    }
}
