/*
 * Offers one-tap login from a page with agreement links and a link to other login. initEvent wires
 * the links, runs a getToken/preLogin prefetch and builds a small UI config; a tv_oneLogin click
 * applies that config and calls loginAuth. A 6000 result stores the token, and Login posts it to
 * register/quick. Login saves the returned user fields and, for states 1 and 2, the login data
 * under user_data/login_data, then opens the next screen. Failed auth or network errors are only
 * logged, and the page stays open.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.model.OneLoginMoudle;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obvofen.elecbike.reg.base.BaseActivity;

import okhttp3.Call;
import okhttp3.Response;

public class OneLoginActivity extends BaseActivity {

    private Handler handler = new Handler();

    /**
     * Written by the loginAuth callback right before Login reads it for the request body.
     */
    private String loginToken;

    /**
     * Starts this page with no extras; nothing in the class reads intent data.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OneLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initEvent() {

        // Each agreement link opens WebActivity with a fixed page URL and keeps this activity in
        // the back stack.
        findViewById(R.id.tv_agreement_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(OneLoginActivity.this, "https://shop.example/user_agreement.html");

            }
        });

        findViewById(R.id.tv_agreement_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(OneLoginActivity.this, "https://shop.example/privacy_agreement.html");
            }
        });

        findViewById(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens OtherLoginActivity without finishing, so pressing back returns to this
                // page.
                startActivity(new Intent(OneLoginActivity.this, OtherLoginActivity.class));

            }
        });

        //设置授权回调监听
        final LoginSettings settings = new LoginSettings();
        // One settings object is reused for every tap on tv_oneLogin; its event listener does
        // nothing with the events.
        settings.setAutoFinish(true);
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });
        // Prefetch at setup: preLogin runs only after getToken reports 2000, and this class uses
        // neither result.
        JVerificationInterface.getToken(OneLoginActivity.this, 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code == 2000) {
                    JVerificationInterface.preLogin(OneLoginActivity.this, 5000, new PreLoginListener() {
                        @Override
                        public void onResult(final int code, final String content) {
                        }
                    });
                }
            }
        });
        // The X offset is a quarter of the app screen width, for example 270 on a 1080-pixel-wide
        // screen.
        final JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setPrivacyState(true)
                .setPrivacyCheckboxInCenter(true)
                .setPrivacyOffsetX(ScreenUtils.getAppScreenWidth() / 4)
                .setPrivacyOffsetY(30)
                .build();
        findViewById(R.id.tv_oneLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The config is applied on each click just before loginAuth, so every auth page
                // opens with it.
                JVerificationInterface.setCustomUIWithConfig(uiConfig);
                JVerificationInterface.loginAuth(OneLoginActivity.this, settings, new VerifyListener() {
                    @Override
                    public void onResult(int code, String content, String operator) {
                        // Only 6000 goes on to Login; any other code is logged, and the page stays
                        // as it is.
                        if (code == 6000) {
                            Log.d("qwer", "loginAuth success");
                            loginToken = content;
                            Login();
                        } else {
                            Log.d("qwer", "code=" + code + ", message=" + content);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same body as the splash login but without a clientId: request.common holds the action and a
     * yyyyMMddHHmmss time, and request.content holds only loginToken.
     */
    private void Login() {
        String nows = DateUtils.getFormatDateString("yyyyMMddHHmmss");
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"request\": {" +
                "\"common\": {" +
                "\"action\": \"register/quick\"," +
                "\"reqtime\": \"" + nows + "\"}," +
                "\"content\": {" +
                "\"loginToken\": \"" + loginToken + "\"}" +
                "}");
        sb.append("}");
        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "register/quick")
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(sb.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("qwer", "register/quick response received");
                        OneLoginMoudle oneLoginMoudle = GsonUtils.fromJson(s, OneLoginMoudle.class);
                        // Any code other than 100000, or a body without response and info, is
                        // ignored silently.
                        if (oneLoginMoudle != null && oneLoginMoudle.getResponse() != null
                                && oneLoginMoudle.getResponse().getInfo() != null
                                && oneLoginMoudle.getResponse().getInfo().getCode() == 100000) {
                            // Saved in the default SPUtils store before the state is checked, so
                            // state 0 and unknown states keep them too.
                            SPUtils.getInstance().put("phoneNum", oneLoginMoudle.getResponse().getContent().getMess().getMobile());
                            SPUtils.getInstance().put("muserid", oneLoginMoudle.getResponse().getContent().getMess().getUserid());
                            SPUtils.getInstance().put("myid", oneLoginMoudle.getResponse().getContent().getMess().getId());
                            SPUtils.getInstance().put("mimToken", oneLoginMoudle.getResponse().getContent().getMess().getImToken());
                            SPUtils.getInstance().put("isvip", oneLoginMoudle.getResponse().getContent().getMess().getIsvip());
                            // This is stored under user_data/login_data, the key that
                            // MySplashActivity checks to skip login on the next launch. It is
                            // saved only for states 1 and 2, not when the state shows a message.
                            if (oneLoginMoudle.getResponse().getContent().getState() == 1
                                    || oneLoginMoudle.getResponse().getContent().getState() == 2) {
                                putUserData(OneLoginActivity.this, GsonUtils.toJson(oneLoginMoudle.getResponse().getContent().getMess()));
                            }
                            // State 0 and unknown states show the server message and stay here.
                            // State 2 opens CompleteDataActivity and state 1 opens
                            // MainPageActivity, each finishing this page.
                            if (oneLoginMoudle.getResponse().getContent().getState() == 0) {
                                showToast(oneLoginMoudle.getResponse().getInfo().getMsg());
                            } else if (oneLoginMoudle.getResponse().getContent().getState() == 2) {
                                startActivity(new Intent(OneLoginActivity.this, CompleteDataActivity.class));
                                finish();
                            } else if (oneLoginMoudle.getResponse().getContent().getState() == 1) {
                                startActivity(new Intent(OneLoginActivity.this, MainPageActivity.class));
                                finish();
                            } else {
                                showToast(oneLoginMoudle.getResponse().getInfo().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Apart from the superclass handling and a log line nothing runs, so the
                        // user stays on this page with no message.
                        super.onError(call, response, e);
                        Log.i("qwer", "errrr");
                    }
                });
    }

    /**
     * Writes the user JSON under user_data/login_data, where MySplashActivity looks on the next
     * launch.
     */
    void putUserData(Context context, String data) {
        putData(context, "user_data", "login_data", data);
    }

    private void putData(Context context, String name, String key, String data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, data);
        // commit finishes the write before returning, so the data is saved before the next screen
        // starts.
        editor.commit();
    }
}
