/*
 * Chat item screen: BaseActivity inflates R.layout.activity_placeholder, initEvent and initPage
 * are empty, and no presenter is set.
 */
package com.quavero.im.ecomm.view

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.ChatItemPresenter
import com.obvofen.elecbike.reg.base.BaseActivity

class ChatItemActivity : BaseActivity<ChatItemPresenter>() {
    override fun getLayout(): Int {
        return R.layout.activity_placeholder
    }

    override fun initEvent() {

    }

    override fun initPage() {
    }


}
