// Stand-in for OkGo's PostRequest: headers plus a JSON body, sent asynchronously.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Request.Builder builder;
    private String json = "";

    public PostRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public PostRequest headers(String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    public void execute(final StringCallback cb) {
        Request request = builder.post(RequestBody.create(json, JSON)).build();
        // Only onSuccess or onError is ever called; the library's callbacks also receive onBefore
        // and onAfter around each request.
        OkGo.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkGo.getMainHandler().post(() -> cb.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    OkGo.getMainHandler().post(() -> cb.onError(call, response, e));
                    return;
                }
                if (response.isSuccessful()) {
                    OkGo.getMainHandler().post(() -> cb.onSuccess(body, call, response));
                } else {
                    final Exception e = new IOException("HTTP " + response.code() + ": " + body);
                    OkGo.getMainHandler().post(() -> cb.onError(call, response, e));
                }
            }
        });
    }
}
