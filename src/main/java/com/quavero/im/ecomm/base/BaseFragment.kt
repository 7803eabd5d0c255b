/*
 * Base fragment that inflates the layout from getLayout(). In onViewCreated it reads the system
 * short animation time, then calls initEvent() before initPage().
 */
package com.quavero.im.ecomm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class BaseFragment :Fragment(){
    var mView:View?=null
    var shortAnimationDuration = 0
    /**
     * Named apart from the Int property's generated getter, and returns the same value as a Long.
     */
    @JvmName("shortAnimationDurationMs") fun getShortAnimationDuration(): Long = shortAnimationDuration.toLong()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        mView = inflater.inflate(getLayout(),null)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取系统的短动画时长
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        initEvent()
        initPage()
    }

    protected abstract fun getLayout():Int
    protected abstract fun initPage()
    protected abstract fun initEvent()

}
