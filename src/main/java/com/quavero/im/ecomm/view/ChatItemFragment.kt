/*
 * Inflates R.layout.itemview_chat_mine through BaseFragment and does no work in initEvent or
 * initPage.
 */
package com.quavero.im.ecomm.view

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseFragment

class ChatItemFragment : BaseFragment() {


    override fun getLayout(): Int {
        return R.layout.itemview_chat_mine
    }

    override fun initEvent() {

    }

    override fun initPage() {


    }


}
