/*
 * Alternative login screen that forwards its two buttons to OtherLoginPresenter: one requests a
 * code and the other calls register. The activity has no login logic of its own beyond the public
 * STARTING_TIMER_ENABLE flag.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.OtherLoginPresenter
import com.obvofen.elecbike.reg.base.BaseActivity

import kotlinx.android.synthetic.main.activity_other_login.*

class OtherLoginActivity : BaseActivity<OtherLoginPresenter>() {
    var STARTING_TIMER_ENABLE = true

    override fun initEvent() {
        // The presenter is created before the listeners below, which call into it.
        setPresenter(OtherLoginPresenter(this))
        loginTV.setOnClickListener {
            mPresenter.register()
        }
        getRCodeTV.setOnClickListener {
            mPresenter.getRCode()
        }
    }



    override fun initPage() {
    }

    companion object {
        fun actionStart(context: Context, bundle: Bundle?) {
            val i = Intent(context, OtherLoginActivity::class.java)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            context.startActivity(i)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_other_login
    }


}
