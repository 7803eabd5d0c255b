/*
 * Static helpers for SDK startup calls, VIP state, dialogs, main-thread posting and screen
 * metrics. UpdateVIPstatus fetches the user record and stores its VIP level and portrait in
 * SPUtils, and ISVIPPRSVIP and ISSVIP later read that level. The application field must be set
 * before getContext, dip2Px(int) or getDisplayHeight is used, since they read it without a null
 * check. Screen metrics are cached in static fields that stay zero until GetInfo runs, which the
 * two display getters trigger on demand.
 */
package com.quavero.im.ecomm.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnConnectToServerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavero.im.ecomm.model.UserInfoMoudle;
import com.quavero.im.ecomm.view.VipDialog;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class UIUtils {

    /****
     * 初始化一键登录
     */
    public static void initOneLogin(Context context) {
        // The init result code and message are only logged; nothing here waits for or checks
        // success.
        JVerificationInterface.init(context,5000 , new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {
                Log.d("qwer",  "code = " + code + " msg = " + content);
            }
        });


    }
    /****
     * 初始化Imclient
     */
    public static void ConnectIm(int userId,String imtoken){
        Log.i("qwer",""+userId);
        // The user id is sent as its decimal string, and each call adds another connection
        // listener, which only logs.
        ChatManagerHolder.gChatManager.connect(""+userId,imtoken);
        ChatManagerHolder.gChatManager.addConnectToServerListener(new OnConnectToServerListener() {
            @Override
            public void onConnectToServer(String host, String ip, int port) {
                Log.i("qwer","-----连接");
            }
        });

    }

    public static void showVIPdia(Context context,int posi){
        // Both overloads show a VipDialog through XPopup; this one also passes posi to the dialog.
        new XPopup.Builder(context).asCustom(new VipDialog(context,posi)).show();
    }
    public static void showVIPdia(Context context){
        new XPopup.Builder(context).asCustom(new VipDialog(context)).show();
    }

    /**
     * Loads the image from the URL with a blur transformation applied before it is set on the
     * view.
     */
    public static void loadMhImg(Context context,String imgUrl,ImageView img) {
        Glide.with(context)
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, 25,3)))
                .into(img);
    }

    public final static String SLIKE = "SLIKE";
    public final static String TODAYDATE = "TODAYDATE";
    public final static String LIKENUM = "LIKENUM";

    public static void UpdateVIPstatus(){
        // reqtime is the current time as yyyyMMddHHmmss, because the one-argument DateUtils call
        // passes 0, which it replaces with the current time. The id comes from the stored int
        // "myid".
        String strrequestjson = "{\"request\": {\"common\": " +
                "{\"action\": \"getUserMess\"," +
                "\"reqtime\": \"" + DateUtils.getFormatDateString("yyyyMMddHHmmss") +
                "\"},\"content\": {\"id\": "+ com.blankj.utilcode.util.SPUtils.getInstance().getInt("myid")+"}}}";
        OkGo.post(com.quavero.im.ecomm.network.InterfaceConfig.BASE_URL + "getUserMess")
                .headers("userToken", SPUtils.INSTANCE.getUserData().getUserToken())
                .headers("platform", "2")
                .headers("version",  SystemUtils.getVersionName())
                .upJson(strrequestjson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("qwer","s=="+s);
                        // On success the response is parsed, and its isvip value and portrait are
                        // stored under "isvip" and "mytx"; an error leaves both stored values as
                        // they were.
                        UserInfoMoudle userInfoMoudle = com.blankj.utilcode.util.GsonUtils.fromJson(s,UserInfoMoudle.class);
                        com.blankj.utilcode.util.SPUtils.getInstance().put("isvip",userInfoMoudle.getResponse().getContent().getIsvip().intValue());
                        com.blankj.utilcode.util.SPUtils.getInstance().put("mytx",userInfoMoudle.getResponse().getContent().getPortrait());

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });


    }
    /**
     * Returns the stored level, or 0 when UpdateVIPstatus has never stored one.
     */
    public static int ISVIPPRSVIP(){
       return com.blankj.utilcode.util.SPUtils.getInstance().getInt("isvip",0);
    }
    /**
     * True only when the stored level is exactly 2; 0, 1 and the missing default all give false.
     */
    public static boolean ISSVIP(){
        boolean isssvip = false;
        if(com.blankj.utilcode.util.SPUtils.getInstance().getInt("isvip",0)==2){
            isssvip = true;
        }
        return   isssvip;
    }
    public static final int MSG_SET_ALIAS = 1001;

    public static Application application;    //获取当前应用的信息

    public static Context getContext() {
        return application.getApplicationContext();
    }
    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static Handler getMainThreadHandler() {
        return ChatManager.Instance().getMainHandler();
    }

    /**
     * On the main thread the task runs at once, before this method returns. From any other thread
     * it is queued on the main handler and runs later.
     */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            getMainThreadHandler().post(task);
        }
    }
    public static void postTaskDelay(Runnable r, int delayMillis) {
        getMainThreadHandler().postDelayed(r, delayMillis);
    }

    /**
     * dip转像素,获取当前设备的像素密度
     *
     * @param dipValue
     */
    public static int dip2Px(int dipValue) {
        float scale = application.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dipValue * scale + 0.5f);
    }


    public static int dip2Px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int screenWidth = 0;//单位像素
    public static int screenHeight = 0;
    public static int screenMin = 0;
    public static int screenMax = 0;
    public static float density = 0;//比例：2的话，1个dp=2个像素px
    public static int densityDpi = 0;//屏幕密度dpi(120/160/240)
    public static int statusbarheight = 0;
    public static int navbarheight = 0;
    public static float scaleDensity = 0; //字体缩放比例，默认density
    public static float xdpi = 0;
    public static float ydpi = 0;

    public static Toast mToast;


    /**
     * Zero means not yet measured, so the first call fills every cached metric from this context.
     */
    public static int getDisplayWidth(Context context){
        if(screenWidth==0){
            GetInfo(context);
        }
        return screenWidth;
    }

    /**
     * Measures through the application context, so application must already be set.
     */
    public static int getDisplayHeight(){
        if(screenHeight==0){
            GetInfo(getContext());
        }
        return screenHeight;
    }
    /**
     * 获取屏幕、像素等相关信息
     *
     * @param context
     */
    public static void GetInfo(Context context) {
        // A null context leaves all cached values unchanged, so the getters keep returning 0.
        if (context != null) {
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            // For a 1080 x 2340 screen, screenMin is 1080 and screenMax is 2340, whatever the
            // orientation.
            screenMin = screenWidth > screenHeight ? screenHeight : screenWidth;
            screenMax = screenWidth >= screenHeight ? screenWidth : screenHeight;
            density = dm.density;
            scaleDensity = dm.scaledDensity;
            xdpi = dm.xdpi;
            ydpi = dm.ydpi;
            densityDpi = dm.densityDpi; //屏幕的物理密度。
            statusbarheight = getStatusBarHeight(context);
            navbarheight = getNavBarHeight(context);
        }

    }

    public static int getNavBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's navigation_bar_height dimension; 0 is returned when the system
        // does not define it.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * Same lookup for status_bar_height, also falling back to 0 and swallowing a missing-resource
     * error.
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return height;
    }
}
