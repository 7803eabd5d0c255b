// Stand-in for JVerification one-tap sign-in: available when the device reports its own phone
// number (TelephonyManager.getLine1Number()); the login token is "phone:<number>", which the
// stand-in server maps back to that number. Otherwise it fails so the app falls back to SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class JVerificationInterface {
    public static final String TOKEN_PREFIX = "phone:";
    private static final String TAG = "JVerification";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean debug;
    private static volatile boolean initSuccess;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Always reports success (8000) without checking the app key or network, unlike the SDK, whose
     * init can fail.
     */
    public static void init(Context ctx, int timeoutMs, final RequestCallback<String> cb) {
        initSuccess = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onResult(8000, "init success");
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context ctx) {
        return phoneNumber(ctx) != null;
    }

    public static void getToken(Context ctx, int timeoutMs, VerifyListener l) {
        String number = phoneNumber(ctx);
        if (number != null) {
            answer(l, 2000, TOKEN_PREFIX + number, operator(ctx));
        } else {
            answer(l, 2016, "no phone number on this device", null);
        }
    }

    public static void preLogin(Context ctx, int timeoutMs, final PreLoginListener l) {
        final boolean ok = phoneNumber(ctx) != null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onResult(ok ? 7000 : 7001, ok ? "preLogin success" : "no phone number on this device");
            }
        });
    }

    /**
     * The config is ignored; the SDK would use it to style its auth page.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context ctx, LoginSettings settings, VerifyListener l) {
        loginAuth(ctx, false, l, settings == null ? null : settings.authPageEventListener);
    }

    /**
     * No auth page is shown and the event listener is never called; the token carries the device
     * number rather than an operator token.
     */
    public static void loginAuth(Context ctx, boolean isDialogMode, VerifyListener l, AuthPageEventListener e) {
        String number = phoneNumber(ctx);
        if (number != null) {
            answer(l, 6000, TOKEN_PREFIX + number, operator(ctx));
        } else {
            answer(l, 6001, "fetch loginToken failed: no phone number on this device", null);
        }
    }

    private static void answer(final VerifyListener l, final int code, final String content, final String operator) {
        if (debug) {
            Log.d(TAG, "result " + code + " " + content);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onResult(code, content, operator);
            }
        });
    }

    private static String phoneNumber(Context ctx) {
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String operator(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }
}
