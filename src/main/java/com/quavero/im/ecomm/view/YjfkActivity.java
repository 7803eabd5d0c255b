/*
 * Collects free-text feedback and posts it to the server's feedback action. start opens the
 * screen, and initEvent wires the back button and a submit button that sends only when the text
 * field is non-empty. A successful post thanks the user and closes the screen. An error shows a
 * failure toast and keeps the typed text for another try.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.SPUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.obvofen.elecbike.reg.base.BaseActivity;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class YjfkActivity extends BaseActivity {


    private EditText et;

    public static void start(Context c){
        c.startActivity(new Intent(c,YjfkActivity.class));
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_yjfk;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initEvent() {
        et = findViewById(R.id.et);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is only a length check, so a single space counts as non-empty and is sent.
                if (et.getText().toString().length()!=0) {
                    tijiao();
                }else {
                    showToast("请留下您宝贵的意见~");
                }
            }
        });
    }

    private void tijiao() {
        // the feedback text is quoted and escaped so it cannot break the JSON body
        String json = "{\"request\": {\"common\": {\"action\": \"feedback\",\"reqtime\": \"" +  DateUtils.getFormatDateString("yyyyMMddHHmmss")  + "\"},\"content\": {\"content\":"+JSONObject.quote(et.getText().toString())+"}}}";
        // Same token, platform "2" and version headers as the other requests.
        PostRequest request = OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "feedback")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                showToast("我们已收到了您的反馈建议，并会做出相应优化");
                // The screen closes only on success; onError leaves it open.
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("提交失败");
            }
        });
    }
}
