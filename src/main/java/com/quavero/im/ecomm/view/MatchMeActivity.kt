/*
 * Shows the users matched to the current user. MatchMePresenter is created in initPage and
 * delivers its results through showRecyclerViewData. That method builds the adapter on its first
 * call and keeps it; a null mAdapter means the list has not been shown yet.
 */
package com.quavero.im.ecomm.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.model.MatchNewMeMoudle
import com.quavero.im.ecomm.presenter.MatchMePresenter
import com.quavero.im.ecomm.view.adapter.MatchMeAdapter
import com.obvofen.elecbike.reg.base.BaseActivity

import kotlinx.android.synthetic.main.activity_matchme.*

/**
 *与我相配
 *
 */
class MatchMeActivity : BaseActivity<MatchMePresenter>() {
    // Created once, on the first showRecyclerViewData call, and non-null afterwards.
    private var mAdapter: MatchMeAdapter? = null

    override fun initEvent() {
    }

    override fun initPage() {
        setPageTitle("与我相配")
        setPresenter(MatchMePresenter(this))
        mPresenter.initPage()
    }

    // On the first call the list must not be null, because list!! throws otherwise. An empty list
    // still gets an adapter, but the view is hidden. Later calls only refresh the existing
    // adapter.
    fun  showRecyclerViewData(
        list: List<MatchNewMeMoudle.ResponseBean.ContentBean>?
    ){
        if (mAdapter == null) {
            mAdapter = MatchMeAdapter(this, list!!)
            matchMeRV!!.layoutManager = LinearLayoutManager(BaseApplication.context)
            matchMeRV!!.adapter = mAdapter
            if (list.size == 0) {
                matchMeRV!!.visibility = View.GONE
            }
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_matchme
    }

    companion object {
        fun actionStart(context: BaseActivity<*>, bundle: Bundle?) {
            val i = Intent(context, MatchMeActivity::class.java)
            if (bundle != null) {
                i.putExtras(bundle)
            }
            context.startActivity(i)
        }
    }
}
