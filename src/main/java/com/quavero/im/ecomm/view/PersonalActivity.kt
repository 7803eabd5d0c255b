/*
 * Personal screen with no setup of its own: initPage and initEvent are empty, the view comes from
 * getLayout, and actionStart opens it with optional extras. PersonalPresenter is named as its
 * presenter type, but none is created here.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.PersonalPresenter
import com.obvofen.elecbike.reg.base.BaseActivity

class PersonalActivity : BaseActivity<PersonalPresenter>() {

    override fun initPage() {
    }

    override fun initEvent() {
    }

    companion object {
        fun actionStart(context: Context, bundle: Bundle?) {
            val i = Intent(context, PersonalActivity::class.java)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            context.startActivity(i)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_personal
    }


}
