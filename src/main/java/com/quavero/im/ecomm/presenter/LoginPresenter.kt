/*
 * Runs a one-tap phone number login through JVerificationInterface, with a blocking loading dialog
 * used by the dialog-style loginAuth path. oneKeyLogin checks in order that the SDK has
 * initialised, that verification is possible in the current environment and, on API 23 and up,
 * that the phone permission for the running version is held. A failed check shows a toast and
 * returns, except a missing permission, which is requested instead. Only when all checks pass does
 * handlerOneKeyLogin open the authorization page. The dialog lives in one field, so
 * showLoadingDialog dismisses any earlier one before creating a new one.
 */
package com.quavero.im.ecomm.presenter

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.LoginSettings

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.obvofen.elecbike.reg.base.BaseActivity
import com.obvofen.elecbike.reg.base.BasePresenter

class LoginPresenter(view : BaseActivity<*>) : BasePresenter(view) {

    /**
     * Current loading dialog, or null before the first showLoadingDialog; only one is tracked at a
     * time.
     */
    private var alertDialog: AlertDialog? = null

    fun onLoginClicked() {
        oneKeyLogin()
    }

    fun oneKeyLogin() {
        if (JVerificationInterface.isInitSuccess()) {
            if (!JVerificationInterface.checkVerifyEnable(BaseApplication.context)) {
                Toast.makeText(BaseApplication.context,"[2016],msg = 当前网络环境不支持认证",Toast.LENGTH_SHORT).show()
                return
            }

            if (Build.VERSION.SDK_INT >= 23) {
                // API 29 and up checks READ_PHONE_NUMBERS and lower levels check READ_PHONE_STATE;
                // the request below picks the permission by the same rule.
                val readPhonestate = if (Build.VERSION.SDK_INT >= 29) {
                getMView().checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS)
                } else {
                    getMView().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                }
                if (readPhonestate != PackageManager.PERMISSION_GRANTED) {
                    // The permission checked above is requested. Request code 1 tags this request.
                    // Login does not continue from here, so oneKeyLogin must run again once the
                    // permission is granted.
                    getMView().requestPermissions(arrayOf(if (Build.VERSION.SDK_INT >= 29) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE), 1)
                } else {
                    handlerOneKeyLogin();
                }
            }
        } else {
            Toast.makeText(BaseApplication.context,"极光 SDK 尚未初始化成功～！",Toast.LENGTH_SHORT).show()
        }
    }

    private fun handlerOneKeyLogin() {
        val settings = LoginSettings()
        settings.setAutoFinish(true) //设置登录完成后是否自动关闭授权页
        settings.setTimeout(15 * 1000) //设置超时时间，单位毫秒

        // 设置授权页面（activity）的各种回调
        settings.setAuthPageEventListener(object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String?) {
                Log.e(TAG, "===> onEvent code:$cmd msg:$msg")
            }
        })
        // The result callback logs only when code is 6000; other codes produce no output.
        JVerificationInterface.loginAuth(BaseApplication.context, settings) { code, content, operator ->
            if (code == 6000) {
                Log.i("qwer","handlerOneKeyLogin: $code")
            }
        }
    }

    private fun loginAuth(isDialogMode: Boolean) {
        if (!JVerificationInterface.checkVerifyEnable(BaseApplication.context)) {
            Toast.makeText(
                BaseApplication.context,"[2016],msg = 当前网络环境不支持认证",Toast.LENGTH_SHORT
            ).show()
            return
        }
        showLoadingDialog()
        // This variant passes true as the flag and reports every result. The toast and dialog
        // dismissal go through runOnUiThread so they touch the UI on the main thread, whatever
        // thread the callback arrives on.
        JVerificationInterface.loginAuth(
            BaseApplication.context, true, { code, msg, operator ->
            Log.d(TAG, "[$code]message=$msg, operator=$operator")
            getMView().runOnUiThread {
                Toast.makeText(
                    BaseApplication.context,"[" + code + "]message=" + msg + ", operator=" + operator, Toast.LENGTH_SHORT
                ).show()
                dismissLoadingDialog()
            }
        }, object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String) {
                Log.d(TAG, "[onEvent]. [$cmd]message=$msg")
            }
        })
    }


    fun showLoadingDialog() {
        dismissLoadingDialog()
        alertDialog = AlertDialog.Builder(getMView()).create()
        alertDialog?.setCancelable(false)
        // Returning true for search and back consumes those keys. Together with
        // setCancelable(false) and no outside-touch cancel, only dismissLoadingDialog closes the
        // dialog.
        alertDialog?.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK }
        alertDialog?.show()

        // The custom layout is set after show() so it replaces the alert's own content.
        alertDialog?.setContentView(R.layout.loading_alert)
        alertDialog?.setCanceledOnTouchOutside(false)
    }
    fun dismissLoadingDialog() {
        // Callable at any time: it does nothing when no dialog exists or the dialog is already
        // hidden.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }

    fun doLogin() {

    }
}
