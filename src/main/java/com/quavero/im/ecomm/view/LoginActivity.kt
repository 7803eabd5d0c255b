/*
 * Entry screen that offers one-tap login through the JVerification SDK, with OtherLoginActivity as
 * the fallback. When the SDK reports that verification is unavailable, the fallback opens at once
 * and this screen finishes. Otherwise the one-tap button is passed to LoginPresenter, and the
 * other-login link opens only when the agreement checkbox is ticked. The two agreement links open
 * in WebActivity.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.LoginPresenter
import com.obvofen.elecbike.reg.base.BaseActivity

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<LoginPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is checked on every creation; when the device cannot use one-tap verification, the
        // user is sent straight to the alternative login screen.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            OtherLoginActivity.actionStart(this,null)
            finish()
        }
    }

    override fun initEvent() {
        setPresenter(LoginPresenter(this))
        // The presenter is set on the line above, so it exists before any click can reach
        // mPresenter.
        oneKeyToLoginTV.setOnClickListener {
            mPresenter.onLoginClicked()
        }
    }

    override fun initPage() {
        otherLoginTV.setOnClickListener {
            // If the checkbox is not ticked, the other login screen is not opened and a short
            // toast is shown instead.
            if (checkBox.isChecked) {
                OtherLoginActivity.actionStart(this,null)
            } else {
                Toast.makeText(this,"请勾选用户协议和隐私协议",Toast.LENGTH_SHORT).show()
            }
        }
        yhxy.setOnClickListener {
            WebActivity.start(this,"https://app.example/user_agreement.html")
        }
        ysxy.setOnClickListener {
            WebActivity.start(this,"https://app.example/privacy_agreement.html")
        }
    }

    private fun checkOneKeyLoginValid():Boolean {
        return false
    }

    companion object {
        fun actionStart(context: Context, bundle: Bundle?) {
            val i = Intent(context, LoginActivity::class.java)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            context.startActivity(i)
        }
    }


    override fun getLayout(): Int {
        return R.layout.activity_login
    }

}
