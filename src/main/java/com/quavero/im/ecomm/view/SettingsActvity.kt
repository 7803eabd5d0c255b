/*
 * System settings screen that shows a SettingsFragment inside containerFL. initEvent sets the
 * title and makes the back icon act like the back key, and the fragment is placed when the window
 * gains focus. There are two launchers: start takes any Context, and actionStart takes a
 * BaseActivity with optional extras.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.SettingsPresenter
import com.obvofen.elecbike.reg.base.BaseActivity

import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActvity : BaseActivity<SettingsPresenter>() {

    override fun getLayout(): Int {
        return R.layout.activity_settings
    }

    // One instance per activity, reused by every replace.
    var mSettingsFragment = SettingsFragment()

    override fun initPage() {
    }

    override fun initEvent() {
        titleTV.text = "系统设置"
        backIV.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs on every focus gain, not just the first, so the same fragment instance is
        // replaced into the container each time the window regains focus.
        if (hasFocus){
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.containerFL,mSettingsFragment)
            beginTransaction.commit()
        }

    }

    companion object {
        /**
         * Same as actionStart without extras, but callable with any Context and from Java as a
         * static method.
         */
        @JvmStatic fun start(context: Context) = context.startActivity(Intent(context, SettingsActvity::class.java))
        fun actionStart(context: BaseActivity<*>, bundle: Bundle?) {
            val i = Intent(context, SettingsActvity::class.java)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            context.startActivity(i)
        }
    }



}
