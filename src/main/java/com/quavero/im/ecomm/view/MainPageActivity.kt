/*
 * Main tabbed screen after login. initEvent registers for EventBus, refreshes the VIP status,
 * creates MainPagePresenter and hands it tab changes and the guide's dismiss click. initPage then
 * connects the IM client with the stored user id and token and asks the presenter for its default
 * view. As a FilterListener, the activity passes filter dialog requests to the presenter, and it
 * closes itself on the "closeAct" message.
 */
package com.quavero.im.ecomm.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.blankj.utilcode.util.SPUtils
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.logic.FilterListener
import com.quavero.im.ecomm.presenter.MainPagePresenter
import com.quavero.im.ecomm.utils.UIUtils
import com.obvofen.elecbike.reg.base.BaseActivity

import kotlinx.android.synthetic.main.activity_mainpage.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainPageActivity : BaseActivity<MainPagePresenter>(), FilterListener {

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: String) {
        if ("closeAct" == message) {
            finish()
        }
    }


    override fun initEvent() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        UIUtils.UpdateVIPstatus()
        setPresenter(MainPagePresenter(this))
        // The presenter itself is the tab group's listener, so tab switching is handled there.
        tabRG.setOnCheckedChangeListener(mPresenter)
        iKnowTV.setOnClickListener {
            mPresenter.closeGuidingLayout()
        }
    }

    override fun initPage() {
        // Reads "myid" and "mimToken" from the default SPUtils store, so both must be saved before
        // this screen opens. This step relies on initEvent having already set mPresenter for the
        // calls below.
        UIUtils.ConnectIm(SPUtils.getInstance().getInt("myid"),SPUtils.getInstance().getString("mimToken"))
        mPresenter.setDefaultView()
        mPresenter.initPage()
        val userData = com.quavero.im.ecomm.utils.SPUtils.getUserData()
        userData.imToken
        userData.id.toString()
    }

    override fun onBackPressed() {
        // The presenter sees the back press first; super then does the normal back handling, which
        // finishes the activity.
        mPresenter.onBackPressed()
        super.onBackPressed()
    }

    override fun showDialog() {
        Log.e(TAG, "showDialog: ")
        mPresenter.showFilterDialog()
    }


    companion object {

        fun actionStart(context: Context, bundle: Bundle?) {
            val i = Intent(context, MainPageActivity::class.java)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            context.startActivity(i)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_mainpage
    }


}
