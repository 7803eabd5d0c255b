/*
 * Runs app startup: push and one-click login setup, HTTP client and nine-grid image loader setup,
 * then a configuration check. IM client setup runs only in the process named after the package.
 * The companion holds the application context, which is filled in onCreate, and a list of
 * BaseActivity instances that exit() finishes. A bad configuration is reported by a toast, and a
 * crash is posted five seconds later.
 */
package com.quavero.im.ecomm.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import cn.brimetec.chat.kit.WfcUIKit
import cn.wildfirechat.remote.ChatManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quavero.im.ecomm.utils.Config
import com.quavero.im.ecomm.utils.UIUtils
import com.quavero.im.ecomm.view.ChatManagerHolder
import com.lzy.ninegrid.NineGridView
import com.lzy.okgo.OkGo
import com.obvofen.elecbike.reg.base.BaseActivity

class BaseApplication : Application() {
    fun getContext(): Context {
        return mContext
    }

    override fun onCreate() {
        super.onCreate()
        JPushInterface.setDebugMode(true)//设置调试模式
        JPushInterface.init(this)
        // mContext is lateinit, so reading getContext or context before this line throws
        // UninitializedPropertyAccessException.
        mContext = applicationContext
        JVerificationInterface.setDebugMode(true) // 打开调试模式
        UIUtils.initOneLogin(this)// 初始化一键登录
        initOkgo()
        initNine()
        validateConfig(this)
        //im初始化
        if (getCurProcessName(this) == "com.quavero.im.ecomm") {
            WfcUIKit.getWfcUIKit().init(this)
            // ChatManager is initialized with the IM host before its instance is stored in
            // ChatManagerHolder and logging starts.
            ChatManager.init(this, Config.IM_SERVER_HOST)
            ChatManagerHolder.gChatManager = ChatManager.Instance()
            ChatManagerHolder.gChatManager.startLog()
        }
    }
    /**--------------------------im处理开始--------------------------- */
    companion object {
        //获取上下文
        private lateinit var mContext: Context
        val context: Context
            get() = mContext
        /**
         * The JvmName keeps this from clashing with the getContext() getter that the context
         * property generates.
         */
        @JvmName("getContextOf") fun getContext(): Context = mContext

        //保存Activity的集合
        var mActivityList = mutableListOf<BaseActivity<*>>()

        //添加单个Activity
        fun <A : BaseActivity<*>> addActivity(activity: A) {
            mActivityList.add(activity)
        }

        //移除单个Activity
        fun <A : BaseActivity<*>> removeActivity(activity: A) {
            mActivityList.remove(activity)
        }

        //关闭所有的Activity关闭APP
        fun exit() {
            mActivityList.forEach {
                it.finish()
            }
        }
    }

    private fun initNine() {
        NineGridView.setImageLoader(NineGlideImageLoader())
    }

    fun initOkgo() {
        OkGo.init(this) //在application中初始化
    }

    private class NineGlideImageLoader : NineGridView.ImageLoader {
        override fun onDisplayImage(context: Context, imageView: ImageView, url: String) {
            // 圆角图片
            val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(4))
            Glide.with(context).load(url).apply(requestOptions).into(imageView)
        }

        /**
         * Always null, so no cached bitmap is ever supplied.
         */
        override fun getCacheImage(url: String): Bitmap? {
            return null
        }
    }

    /**
     * Matches this process id against the running app processes and returns its name, or null when
     * no entry matches.
     */
    fun getCurProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in activityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return null
    }

    fun validateConfig(context: Context) {
        // 检测IP配置是否正确
        if (TextUtils.isEmpty(Config.IM_SERVER_HOST)
            || Config.IM_SERVER_HOST.startsWith("http")
            || Config.IM_SERVER_HOST.contains(":")
            || TextUtils.isEmpty(Config.APP_SERVER_ADDRESS)
            || (!Config.APP_SERVER_ADDRESS.startsWith("http") && !Config.APP_SERVER_ADDRESS.startsWith("https"))
            || Config.IM_SERVER_HOST == "127.0.0.1" || Config.APP_SERVER_ADDRESS.contains("127.0.0.1")
            || (!Config.IM_SERVER_HOST.contains("wildfirechat.net") && Config.APP_SERVER_ADDRESS.contains("wildfirechat.net"))
            || (Config.IM_SERVER_HOST.contains("wildfirechat.net") && !Config.APP_SERVER_ADDRESS.contains("wildfirechat.net"))) {
            Toast.makeText(context, "配置错误，请检查配置，应用即将关闭...", Toast.LENGTH_LONG).show()
            // The Handler uses the calling thread's looper, so the exception is thrown there five
            // seconds after the toast.
            Handler().postDelayed({ throw IllegalArgumentException("config error\n 参数配置错误\n请仔细阅读配置相关注释，并检查配置!\n") }, 5000)
        }
        // 检测stun/turn配置是否正确
        for (config in Config.ICE_SERVERS) {
            if (!config[0].startsWith("turn")) {
                Toast.makeText(context, "Turn配置错误，请检查配置，应用即将关闭...", Toast.LENGTH_LONG).show()
                Handler().postDelayed({ throw IllegalArgumentException("config error\n 参数配置错误\n请仔细阅读配置相关注释，并检查配置!\n") }, 5000)
            }
        }
    }

    /**--------------------------im处理结束--------------------------- */

}
