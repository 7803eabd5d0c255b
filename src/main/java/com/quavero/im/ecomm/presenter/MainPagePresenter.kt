package com.quavero.im.ecomm.presenter

import android.view.View
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.logic.OnFilterDialogCloseListener
import com.quavero.im.ecomm.model.FilterLocalModel
import com.quavero.im.ecomm.utils.SPUtils
import com.quavero.im.ecomm.view.ChatFragment
import com.quavero.im.ecomm.view.FilterDialogFragment
import com.quavero.im.ecomm.view.HomeFragment
import com.quavero.im.ecomm.view.MainPageActivity
import com.quavero.im.ecomm.view.ShequFragment
import com.quavero.im.ecomm.view.widget.MyUserFragment
import com.obvofen.elecbike.reg.base.BasePresenter

/**
 * Main page: four tabs (home, community, chat, me) in mainContainerFL, switched by tabRG; the
 * first-launch guide; the filter dialog, whose result goes to the home tab.
 */
class MainPagePresenter(activity: MainPageActivity) : BasePresenter(activity),
    RadioGroup.OnCheckedChangeListener, OnFilterDialogCloseListener {
    var view = activity

    /**
     * Tab order follows the radio buttons: home, community, chat, me.
     */
    private val mFragments: List<Fragment> = listOf(
        HomeFragment.get(), ShequFragment.newInstance(), ChatFragment.get(), MyUserFragment.newInstance()
    )
    private var mCurrentIndex = -1
    /**
     * A filter dialog the framework restored with the page reports to this presenter.
     */
    private var mFilterDialog = (view.supportFragmentManager.findFragmentByTag("filter") as FilterDialogFragment?)
        ?.also { it.mListener = this }

    /**
     * Checking the home tab runs onCheckedChanged, which shows the home page.
     */
    fun setDefaultView() {
        view.findViewById<RadioGroup>(R.id.tabRG).check(R.id.homeRB)
    }

    /**
     * The guide is shown until it has been closed once; the flag is kept in the settings file.
     */
    fun initPage() {
        val shown = SPUtils.getSettingBoolean(SPUtils.SP_NAME_IS_GUIDING_SHOWS) == true
        view.findViewById<View>(R.id.guideLL).visibility = if (shown) View.GONE else View.VISIBLE
    }

    fun closeGuidingLayout() {
        view.findViewById<View>(R.id.guideLL).visibility = View.GONE
        SPUtils.getSettings().edit().putBoolean(SPUtils.SP_NAME_IS_GUIDING_SHOWS, true).apply()
    }

    /**
     * Leaving the page while the guide is up counts as having seen it.
     */
    fun onBackPressed() {
        if (view.findViewById<View>(R.id.guideLL).visibility == View.VISIBLE) {
            closeGuidingLayout()
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val index = when (checkedId) {
            R.id.shequRB -> 1
            R.id.chatRB -> 2
            R.id.userRB -> 3
            else -> 0
        }
        showFragment(index)
    }

    /**
     * Each page is added once, then only hidden and shown, so it keeps its state between tabs.
     */
    private fun showFragment(index: Int) {
        if (index == mCurrentIndex) return
        val transaction = view.supportFragmentManager.beginTransaction()
        mFragments.forEachIndexed { i, fragment ->
            if (i == index) {
                if (fragment.isAdded) transaction.show(fragment)
                else transaction.add(R.id.mainContainerFL, fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        mCurrentIndex = index
    }

    fun showFilterDialog() {
        mFilterDialog = FilterDialogFragment(this)
        mFilterDialog!!.show(view.supportFragmentManager, "filter")
    }

    /**
     * Null means the dialog was closed without choosing; a model is applied to both home pages.
     */
    override fun onClosed(model: FilterLocalModel?) {
        mFilterDialog?.dismissAllowingStateLoss()
        mFilterDialog = null
        if (model != null) {
            HomeFragment.get().transferFilterLocalModel(model)
        }
    }
}
