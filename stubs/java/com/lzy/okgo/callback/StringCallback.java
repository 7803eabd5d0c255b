// Stand-in for OkGo's StringCallback: receives the response body as text on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String body, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed" + (response != null ? " with HTTP " + response.code() : ""), e);
    }
}
