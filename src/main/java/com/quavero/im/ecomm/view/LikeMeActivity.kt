/*
 * Shows the list of users who liked the current user, which LikeMePresenter fills by calling
 * setRecyclerView. From initEvent until onDestroy the activity listens for EventBus string
 * messages, and it closes itself when the message is "jumpMe".
 */
package com.quavero.im.ecomm.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.GetUserLikeListResponseList
import com.quavero.im.ecomm.presenter.LikeMePresenter
import com.quavero.im.ecomm.view.adapter.LikeMeAdapter
import com.obvofen.elecbike.reg.base.BaseActivity

import kotlinx.android.synthetic.main.activity_likeme.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *谁喜欢我
 *
 */
class LikeMeActivity : BaseActivity<LikeMePresenter>() {

    /**
     * This registration pairs with the unregister call in onDestroy; without it onReceiveMsg would
     * never be called.
     */
    override fun initEvent() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so finish can run directly; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: String) {
        if ("jumpMe" == message) {
            finish()
        }
    }

    override fun initPage() {
        setPageTitle("谁喜欢我")
        // The presenter must be set before mPresenter is used on the next line.
        setPresenter(LikeMePresenter(this))
        mPresenter.initPage()
    }

    /**
     * A null list hides the view without setting an adapter. An empty list still gets an adapter,
     * but the view is hidden as well, so only a non-empty list stays visible.
     */
    fun setRecyclerView(list: List<GetUserLikeListResponseList>?){
        if (list == null){

            likeMeRV.visibility = View.GONE
            return
        }
        likeMeRV.layoutManager = LinearLayoutManager(this)
        likeMeRV.adapter = LikeMeAdapter(this, list)
        if (list.size == 0){
            likeMeRV.visibility = View.GONE
        }


    }


    override fun getLayout(): Int {
        return R.layout.activity_likeme
    }

    companion object {
        fun actionStart(context: BaseActivity<*>, bundle: Bundle?) {
            val i = Intent(context, LikeMeActivity::class.java)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            context.startActivity(i)
        }
    }
}
