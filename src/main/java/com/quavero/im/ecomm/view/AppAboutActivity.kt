/*
 * Shows the about screen: BaseActivity inflates R.layout.app_about, and initPage sets an empty
 * page title. No presenter is set and no event handlers are added.
 */
package com.quavero.im.ecomm.view

import android.os.Bundle
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.AppAboutPresenter
import com.obvofen.elecbike.reg.base.BaseActivity

class AppAboutActivity : BaseActivity<AppAboutPresenter>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initEvent() {
    }

    override fun getLayout(): Int {
        return R.layout.app_about
    }

    override fun initPage() {
       setPageTitle("", false)
    }

}
