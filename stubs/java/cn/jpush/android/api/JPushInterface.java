// Stand-in for JPush: no push service here; init is recorded and alias/tags are accepted locally.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d(TAG, "init");
        }
    }

    /**
     * Always answers 0 on the main thread with no server, unlike JPush, which can report failures.
     */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> tags, final TagAliasCallback cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (debug) {
                    Log.d(TAG, "alias set: " + newAlias);
                }
                if (cb != null) {
                    cb.gotResult(0, newAlias, tags);
                }
            }
        });
    }
}
