/*
 * Sends GET, JSON POST and multipart file POST requests asynchronously with OkHttp and delivers
 * each result to an OKHttpCallBack on the main thread. Each request method stores its callback in
 * mCallBack, builds the full URL with appendParams on top of InterfaceConfig.BASE_URL, and
 * enqueues the call. On OkHttp's callback thread, the response becomes a Message whose what is
 * REQ_SUCCEED, REQ_FAILED or the HTTP status code, and mMainThreadHandler dispatches it. Because
 * mCallBack is only read when that message is handled, one instance serves one request at a time.
 */
package com.quavero.im.ecomm.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * getInstance hands each request its own instance. Each get, post and postFile call sets mCallBack, and
 * the handler delivers that request's result to it.
 */
public class HttpUtils {
    public static final String TAG = HttpUtils.class.getSimpleName();
    public static final int REQ_SUCCEED = 1;
    public static final int REQ_FAILED = 999;
    /**
     * 1000 * 10 ms is 10 seconds, used for the connect, read and write timeouts alike.
     */
    public static final long DEFAULT_TIMEOUT = 1000 * 10;
    public static final int HTTP_STATUS_CODE_200 = 200;
    /**
     * These are the statuses that onResponseFailed handles one by one; any other non-200 status
     * gets DEFAULT_ERROR.
     */
    public static final int HTTP_STATUS_CODE_400 = 400;
    public static final int HTTP_STATUS_CODE_404 = 404;
    public static final int HTTP_STATUS_CODE_500 = 500;
    public static final String HTTP_400_ERROR_MSG = "服务器请求错误，请稍后重试";
    public static final String HTTP_404_ERROR_MSG = "未请求到对应资源，请稍后重试";
    public static final String HTTP_500_ERROR_MSG = "服务器异常，请稍后重试";
    public static final String HTTP_OTHER_CODE_ERROR_MSG = "遇到未知错误，请稍后重试";
    /**
     * getInstance overwrites this on every call, so it holds only the most recently created
     * instance.
     */
    private static volatile HttpUtils instance;
    /**
     * Null until a request method runs; after that it holds the callback of the latest request
     * started on this instance.
     */
    private OKHttpCallBack mCallBack = null;
    /**
     * Bound to the main looper, so every callback method runs on the UI thread even though OkHttp
     * replies on a background thread.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The success code, the failure code and HTTP statuses share the what field. Anything
            // other than 1 or 999, such as 404, goes to onRespFailed.
            switch (msg.what) {
                case REQ_SUCCEED:
                    // obj is always a String here, because every sender stores either a checkValid
                    // result or a string constant.
                    mCallBack.onSucceed((String) msg.obj);
                    break;
                case REQ_FAILED:
                    mCallBack.onReqFailed((String) msg.obj);
                    break;
                default:
                    mCallBack.onRespFailed((String) msg.obj);
                    break;
            }
        }
    };
    /**
     * Media type for the JSON body that post sends.
     */
    public static final MediaType JSON
            = MediaType.get("application/json; charset=utf-8");
    private static final String DEFAULT_ERROR = "系统繁忙，请稍后再试。";

    /**
     * 配置Header信息
     */
    private static final String HEADER_USERTOKEN = "userToken";
    private static final String HEADER_PLATFORM = "platform";
    private static final String HEADER_VERSION = "version";

    /**
     * synchronized only guards the write to the static field.
     */
    public static synchronized HttpUtils getInstance() {
        // One instance per request, so each reply reaches its own request's callback.
        instance = new HttpUtils();
        return instance;
    }

    /**
     * Builds a new client on every call, so each request gets its own client with the 10-second
     * timeouts.
     */
    public OkHttpClient getOKHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    public void get(String url, HashMap<String, String> paramsMap, OKHttpCallBack callBack) {
        mCallBack = callBack;
        OkHttpClient okHttpClient = getOKHttpClient();
        final String finalUrl = appendParams(url, paramsMap);
        // GET and file uploads send the three headers with empty values; only post fills them in.
        final Request request = new Request.Builder()
                .addHeader(HEADER_USERTOKEN, "")
                .addHeader(HEADER_PLATFORM, "")
                .addHeader(HEADER_VERSION, "")
                .url(finalUrl)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                onGetRequestFailed(e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final int code = response.code();
                // string() reads the whole body into memory and can only be called once per
                // response.
                final String responseStr = response.body().string();
                printResponseLog("GET", finalUrl, responseStr);
                // Only exactly 200 counts as success. For example, a 204 reaches onResponseFailed,
                // takes the default branch with DEFAULT_ERROR and what = 204, and the handler
                // calls onRespFailed.
                if (code == HTTP_STATUS_CODE_200) {
                    onGetResponseSucceed(responseStr);
                } else {
                    onGetResponseFailed(code, responseStr);
                }
            }
        });
    }

    private void onGetResponseSucceed(String responseStr) {
        Message message = mMainThreadHandler.obtainMessage();
        message.what = REQ_SUCCEED;
        // An empty body is replaced by the "no content returned" placeholder, so onSucceed never
        // receives an empty string.
        message.obj = checkValid(responseStr);
        mMainThreadHandler.sendMessage(message);
    }

    private void onGetRequestFailed(IOException e) {
        onRequestFailed(e);
    }

    private void onRequestFailed(IOException e) {
        Message message = mMainThreadHandler.obtainMessage();
        message.what = REQ_FAILED;
        // An exception message can be null, and checkValid then supplies the placeholder instead.
        message.obj = checkValid(e.getMessage());
        mMainThreadHandler.sendMessage(message);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both become the placeholder text.
     */
    private String checkValid(String responseStr) {
        return TextUtils.isEmpty(responseStr) ? "无返回内容" : responseStr;
    }

    private void onGetResponseFailed(int code, String responseStr) {
        onResponseFailed(code, responseStr);
    }

    /**
     * For 400 and 500 the server body is passed through, a 404 gets a fixed message, and anything
     * else gets DEFAULT_ERROR. For example, a 503 is sent with what = 503 and DEFAULT_ERROR, and
     * ends up in onRespFailed.
     */
    private void onResponseFailed(int code, String responseStr) {
        Message message = mMainThreadHandler.obtainMessage();
        message.what = code;
        switch (code) {
            case HTTP_STATUS_CODE_400:
                message.obj = checkValid(responseStr);
                break;
            case HTTP_STATUS_CODE_404:
                message.obj = HTTP_404_ERROR_MSG;
                break;
            case HTTP_STATUS_CODE_500:
                message.obj = checkValid(responseStr);
                break;
            default:
                message.obj = DEFAULT_ERROR;
                break;
        }
        mMainThreadHandler.sendMessage(message);
    }

    private void printRequestLog(String url, String params) {
        KLog.i("Sending request by method POST");
        KLog.i("Url: " + url);
        KLog.i("RequestJson: " + params);
    }

    public void post(final String url, String requestJson, OKHttpCallBack callBack) {
        mCallBack = callBack;
        // With null params, appendParams returns BASE_URL plus url and adds no "?".
        final String finalUrl = appendParams(url, null);
        final OkHttpClient okHttpClient = getOKHttpClient();
        final RequestBody requestBody = RequestBody.create(requestJson, JSON);

        // Unlike get and postFile, post sends platform "2" and the app version as header values.
        Request.Builder headerBuilder = new Request.Builder()
                      .addHeader(HEADER_PLATFORM, "2")
                     .addHeader(HEADER_VERSION, SystemUtils.getVersionName())
                .url(finalUrl)
                .post(requestBody);
        // The userToken header is only added when a non-empty token is stored, so logged-out
        // requests omit it completely.
        String userToken = SPUtils.INSTANCE.getUserData().getUserToken();
        if (!TextUtils.isEmpty(userToken)) {
            headerBuilder.addHeader(HEADER_USERTOKEN, userToken);
        }
        final Request request = headerBuilder.build();

        // The request is logged before it is enqueued, so the log shows it even if no reply ever
        // arrives.
        printRequestLog(finalUrl, requestJson);
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                onPostRequestFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                final String responseStr = response.body().string();
                Log.i(TAG, responseStr);
                printResponseLog("POST", finalUrl, responseStr);
                if (code == HTTP_STATUS_CODE_200) {
                    onPostResponseSucceed(responseStr);
                } else {
                    onPostResponseFailed(code, responseStr);
                }
            }
        });
    }

    private void printResponseLog(String method, String url, String responseStr) {
        // Any method other than "POST" is logged as GET.
        KLog.i("Receive response by method " + ("POST".equals(method) ? "POST" : "GET"));
        KLog.i("Url: " + url);
        KLog.i("ResponseStr: " + responseStr);
    }

    private void onPostRequestFailed(IOException e) {
        onRequestFailed(e);
    }

    private void onPostResponseSucceed(String responseStr) {
        Message message = mMainThreadHandler.obtainMessage();
        message.what = REQ_SUCCEED;
        message.obj = checkValid(responseStr);
        mMainThreadHandler.sendMessage(message);
    }

    private void onPostResponseFailed(int code, String responseStr) {
        onResponseFailed(code, responseStr);
    }

    /**
     * The file path is filepath + fileName with nothing between them, so filepath must end with a
     * separator; for example, "/data/up/" + "a.jpg". The form also always sends the folder field
     * TechnicalParamsFolder.
     */
    public void postFile(String url, String filepath, final String fileName, final OKHttpCallBack callBack) {
        final String finalUrl = appendParams(url, null);
        mCallBack = callBack;
        OkHttpClient okHttpClient = getOKHttpClient();
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), new File(filepath + fileName)))
                .addFormDataPart("folder", "TechnicalParamsFolder")
                .build();

        final Request request = new Request.Builder()
                .addHeader(HEADER_USERTOKEN, "")
                .addHeader(HEADER_PLATFORM, "")
                .addHeader(HEADER_VERSION, "")
                .url(finalUrl)
                .post(multipartBody)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Matches onRequestFailed: a REQ_FAILED message carrying the exception text or the
                // placeholder.
                Message message = mMainThreadHandler.obtainMessage();
                message.what = REQ_FAILED;
                message.obj = checkValid(e.getMessage());
                mMainThreadHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                int code = response.code();
                String responseStr = response.body().string();
                Log.e(TAG, "onResponse: " + responseStr);
                Message message = mMainThreadHandler.obtainMessage();
                // Success is built inline, while any non-200 status goes through the same
                // onResponseFailed mapping as post.
                if (code == HTTP_STATUS_CODE_200) {
                    message.what = REQ_SUCCEED;
                    message.obj = checkValid(responseStr);
                    mMainThreadHandler.sendMessage(message);
                } else {
                    onPostResponseFailed(code, responseStr);
                }
            }
        });
    }

    /**
     * Keys and values are appended as given, without encoding, in the map's iteration order, so
     * callers pass them already encoded. For example, url "getGoodsList" with {page=1} gives
     * BASE_URL + "getGoodsList?page=1".
     */
    private String appendParams(String url, Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(InterfaceConfig.BASE_URL);
        stringBuilder.append(url);
        // A null map returns early, so no "?" is added.
        if (params == null) {
            return stringBuilder.toString();
        }
        stringBuilder.append("?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(params.get(key));
                stringBuilder.append("&");
            }
        }
        // Removes the trailing "&". For an empty map, it removes the lone "?" instead, giving the
        // same URL as null params.
        return stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
    }
}
