/*
 * Routes the app at launch after a two-second splash. A user with data saved under
 * user_data/login_data goes straight to MainPageActivity. Anyone else gets JVerificationInterface
 * one-tap login on a customized auth page. initEvent prepares the login settings, a
 * getToken/preLogin prefetch, the privacy links and the UI config, then posts a delayed task that
 * reads the preferences and calls loginAuth. A returned token goes into loginToken, and Login
 * posts it with the chat client id to register/quick. The response state picks the next screen and
 * may save the login data that later launches check.
 */
package com.quavero.im.ecomm.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.wildfirechat.remote.ChatManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.quavero.im.ecomm.R;
import com.quavero.im.ecomm.model.OneLoginMoudle;
import com.quavero.im.ecomm.utils.DateUtils;
import com.quavero.im.ecomm.utils.SystemUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obvofen.elecbike.reg.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MySplashActivity extends BaseActivity {

    private Handler handler = new Handler();

    /**
     * Written by the loginAuth callback right before Login runs, and read by Login when it builds
     * the request body; it stays null until a 6000 result arrives.
     */
    private String loginToken;


    /**
     * Starts false, so clicking the custom view shows the agreement toast until an auth page event
     * with cmd 6 arrives. cmd 7 clears it again, and other events leave it unchanged.
     */
    private boolean checkStatus = false;

    @Override
    protected int getLayout() {

        return R.layout.activity_spalash;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initEvent() {
        //设置授权回调监听
        final LoginSettings settings = new LoginSettings();
        // These settings and their event listener are passed to loginAuth only in the delayed
        // task, so they apply just to that login attempt.
        settings.setAutoFinish(true);
        // 15 * 1000 gives 15000 ms for loginAuth, separate from the 5000 ms passed to getToken and
        // preLogin below.
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                if (cmd == 6) {
                    checkStatus = true;
                } else if (cmd == 7) {
                    checkStatus = false;
                }
                Log.i("qwer", "cmd==" + cmd + "---" + checkStatus);
            }
        });
        // Runs at setup, before the delayed task. preLogin runs only when getToken reports 2000,
        // and neither result changes any state this class reads.
        JVerificationInterface.getToken(MySplashActivity.this, 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code == 2000) {
                    JVerificationInterface.preLogin(MySplashActivity.this, 5000, new PreLoginListener() {
                        @Override
                        public void onResult(final int code, final String content) {
                        }
                    });
                }
            }
        });
        // Two entries, each a display name, a page URL and a separator string, passed to the auth
        // page's privacy text through setPrivacyNameAndUrlBeanList.
        List<PrivacyBean> list = new ArrayList<>();
        PrivacyBean privacyBean1 = new PrivacyBean("《隐私协议》", "https://shop.example/privacy_agreement.html", "和");
        PrivacyBean privacyBean2 = new PrivacyBean("《用户协议》", "https://shop.example/user_agreement.html", "和");
        list.add(privacyBean1);
        list.add(privacyBean2);
        // Custom view added to the auth page below; clicking it opens OtherLoginActivity only when
        // checkStatus is true.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.smslogin_bg);
        // RelativeLayout.LayoutParams takes raw pixels, so this 780 by 148 view, centered in its
        // parent, covers a different share of the screen on each density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(780, 148);
        layoutParams.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);//相对布局的参数，参考xml布局而来
        // FIT_XY stretches the image to exactly 780 by 148 and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(layoutParams);

        // Built once here but applied only inside the delayed task, through setCustomUIWithConfig
        // just before loginAuth. Each -1 color is the ARGB int 0xFFFFFFFF, opaque white, used for
        // the number, slogan and privacy text.
        final JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .enableHintToast(true, Toast.makeText(MySplashActivity.this, "请阅读并同意以下协议", Toast.LENGTH_SHORT))
                .setAuthBGImgPath("maonbg")
                .setPrivacyCheckboxSize(15)
                .setStatusBarHidden(true)
                .setLogoOffsetY(80)
                .setPrivacyOffsetY(80)
                .setLogBtnOffsetY(250)
                .setPrivacyOffsetX(30)
                .setLogBtnImgPath("onelogin_bg")
                .setLogBtnWidth(260)
                .setLogBtnHeight(48)
                .setLogBtnText("")
                .setNumberTextBold(true)
                .setNumberSize(24)
                .setCheckedImgPath("check")
                .setUncheckedImgPath("uncheck")
                .setNavHidden(true)
                .setNumberColor(-1)
                .setSloganTextColor(-1)
                .setPrivacyNameAndUrlBeanList(list)
                .setPrivacyTextSize(10)
                .setAppPrivacyColor(-1, -1)
                .setPrivacyTextCenterGravity(true)
                .addCustomView(imageView, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // checkStatus holds the last auth page event seen; false also covers the
                        // case where no event has arrived yet.
                        if (checkStatus) {
                            startActivity(new Intent(MySplashActivity.this, OtherLoginActivity.class));
                            finish();
                        } else {
                            Toast.makeText(MySplashActivity.this, "请阅读并同意以下协议", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .build();

        // The Handler is bound to the looper of the thread that creates the activity. The 2000 ms
        // delay keeps the splash visible before routing; onDestroy drops it if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same file and key that putUserData writes. Any non-empty string counts as logged
                // in, and its content is not parsed.
                SharedPreferences pref = getSharedPreferences("user_data", MODE_PRIVATE);
                String data = pref.getString("login_data", "");
                if (!StringUtils.isEmpty(data)) {
                    startActivity(new Intent(MySplashActivity.this, MainPageActivity.class));
                    finish();
                } else {
                    // The config has to be set before loginAuth so the auth page opens with this
                    // layout.
                    JVerificationInterface.setCustomUIWithConfig(uiConfig);
                    JVerificationInterface.loginAuth(MySplashActivity.this, settings, new VerifyListener() {
                        @Override
                        public void onResult(int code, String content, String operator) {
                            // 6000 is the only result that reaches Login; content is kept as the
                            // token Login sends.
                            if (code == 6000) {
                                Log.d("qwer", "loginAuth success");
                                loginToken = content;
                                Login();
                            } else {
                                Log.d("qwer", "code=" + code + ", message=" + content);
                                // 6002 returns with no toast and no navigation, leaving this
                                // activity open; every other code falls back to
                                // OtherLoginActivity.
                                if (code == 6002) {
                                    return;
                                }
                                Toast.makeText(MySplashActivity.this, "登陆失败,请使用验证码登录", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(MySplashActivity.this, OtherLoginActivity.class));
                                finish();
                            }
                        }
                    });
                }
            }
        }, 2000);
    }

    /**
     * Builds the register/quick body by string concatenation. request.common holds the action and
     * a yyyyMMddHHmmss time, so 14:05:09 gives reqtime digits ending in 140509. request.content
     * holds loginToken and the chat client id.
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
                "\"loginToken\": \"" + loginToken + "\"," +
                "\"clientId\":\"" + ChatManager.Instance().getClientId() + "\"}" +
                "}");
        sb.append("}");
        // Adds platform 2 and the app version name as headers; OkGo then reports the result to
        // onSuccess or onError.
        OkGo.<String>post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "register/quick")
                .headers("platform", "2")
                .headers("version", SystemUtils.getVersionName())
                .upJson(sb.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OneLoginMoudle oneLoginMoudle = GsonUtils.fromJson(s, OneLoginMoudle.class);
                        // Any code other than 100000, or a body without response and info, falls
                        // back to OtherLoginActivity as a failed loginAuth does.
                        if (oneLoginMoudle != null && oneLoginMoudle.getResponse() != null
                                && oneLoginMoudle.getResponse().getInfo() != null
                                && oneLoginMoudle.getResponse().getInfo().getCode() == 100000) {
                            // These five values go into the default SPUtils store before the state
                            // is checked, so they are kept even when state 0 only shows a message.
                            SPUtils.getInstance().put("phoneNum", oneLoginMoudle.getResponse().getContent().getMess().getMobile());
                            SPUtils.getInstance().put("muserid", oneLoginMoudle.getResponse().getContent().getMess().getUserid());
                            SPUtils.getInstance().put("myid", oneLoginMoudle.getResponse().getContent().getMess().getId());
                            SPUtils.getInstance().put("mimToken", oneLoginMoudle.getResponse().getContent().getMess().getImToken());
                            SPUtils.getInstance().put("isvip", oneLoginMoudle.getResponse().getContent().getMess().getIsvip());
                            // Login data is saved only for states 1 and 2, so after state 0 or an
                            // unknown state the next launch still asks for login.
                            if (oneLoginMoudle.getResponse().getContent().getState() == 1
                                    || oneLoginMoudle.getResponse().getContent().getState() == 2) {
                                putUserData(MySplashActivity.this, GsonUtils.toJson(oneLoginMoudle.getResponse().getContent().getMess()));
                            }
                            // State 0 and unknown states show the server message and leave this
                            // activity open. State 2 opens CompleteDataActivity. State 1 opens
                            // CompleteDataActivity when the portrait is empty and MainPageActivity
                            // otherwise. Every branch that navigates also finishes this activity.
                            if (oneLoginMoudle.getResponse().getContent().getState() == 0) {
                                showToast(oneLoginMoudle.getResponse().getInfo().getMsg());
                            } else if (oneLoginMoudle.getResponse().getContent().getState() == 2) {
                                startActivity(new Intent(MySplashActivity.this, CompleteDataActivity.class));
                                finish();
                            } else if (oneLoginMoudle.getResponse().getContent().getState() == 1) {
                                if (StringUtils.isEmpty(oneLoginMoudle.getResponse().getContent().getMess().getPortrait())) {
                                    startActivity(new Intent(MySplashActivity.this, CompleteDataActivity.class));
                                } else {
                                    startActivity(new Intent(MySplashActivity.this, MainPageActivity.class));
                                }
                                finish();
                            } else {
                                showToast(oneLoginMoudle.getResponse().getInfo().getMsg());
                            }
                        } else {
                            Toast.makeText(MySplashActivity.this, "登陆失败,请使用验证码登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(MySplashActivity.this, OtherLoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure falls back to OtherLoginActivity as a failed
                        // loginAuth does.
                        super.onError(call, response, e);
                        Log.i("qwer", "errrr");
                        Toast.makeText(MySplashActivity.this, "登陆失败,请使用验证码登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(MySplashActivity.this, OtherLoginActivity.class));
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, so the routing
        // task cannot start an activity after this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Stores the given user JSON under user_data/login_data, the entry the delayed task reads to
     * skip login.
     */
    void putUserData(Context context, String data) {
        putData(context, "user_data", "login_data", data);
    }

    private void putData(Context context, String name, String key, String data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, data);
        // commit writes before returning, so the saved data is already in place when the following
        // startActivity runs.
        editor.commit();
    }
}
