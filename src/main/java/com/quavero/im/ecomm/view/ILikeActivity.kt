/*
 * Shows the liked-items page, with the page content handled by an ILikePresenter set in initEvent.
 * The activity registers with EventBus in initEvent, unregisters in onDestroy, and finishes itself
 * on the "jumpMe" message. actionStart launches it with optional extras.
 */
package com.quavero.im.ecomm.view

import android.content.Intent
import android.os.Bundle

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.presenter.ILikePresenter
import com.obvofen.elecbike.reg.base.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ILikeActivity : BaseActivity<ILikePresenter>(){

    override fun getLayout(): Int {
        return R.layout.activity_ilike
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initEvent so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    override fun initEvent() {
        EventBus.getDefault().register(this)
        setPresenter(ILikePresenter(this))
    }

    //接收EventBus发出的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: String) {
        // Any other string is ignored.
        if ("jumpMe".equals(message)) {
            finish()
        }
    }

    override fun initPage() {
        setPageTitle("我喜欢的")
        mPresenter.initPage()
    }

    companion object {
        /**
         * A null bundle starts the activity with no extras.
         */
        fun actionStart(context: BaseActivity<*>, bundle: Bundle?) {
            val intent = Intent(context, ILikeActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }
}
