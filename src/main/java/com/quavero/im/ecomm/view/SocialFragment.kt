/*
 * Shows a vertical list backed by SocialItemAdapter in the f_social layout. The companion lazily
 * creates one instance and hands the same one out through get().
 */
package com.quavero.im.ecomm.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseFragment
import com.quavero.im.ecomm.view.adapter.SocialItemAdapter

class SocialFragment : BaseFragment() {
    override fun initPage() {
        // requireView throws if the fragment's view has not been created yet.
        val socialRV = requireView().findViewById<RecyclerView>(R.id.socialRV)
        socialRV.layoutManager = LinearLayoutManager(activity)
        socialRV.adapter = SocialItemAdapter(socialRV.context)
    }

    override fun getLayout(): Int {
        return R.layout.f_social
    }

    override fun initEvent() {

    }

    companion object {
        private var instance: SocialFragment? = null
        val TAG: String = SocialFragment::class.java.simpleName
        private fun getInstance(): SocialFragment? {
            if (instance == null) {
                instance = SocialFragment()
            }
            return instance
        }

        fun get(): SocialFragment {
            // getInstance always assigns a fresh fragment when the field is null, so this !! never
            // throws.
            return getInstance()!!
        }
    }
}
