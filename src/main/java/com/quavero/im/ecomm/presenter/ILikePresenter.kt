/*
 * Loads the users the current user likes into the iLikeRV list, one getLikeList request per page,
 * starting at page 1. Each usable reply appends its users to mList and advances mCurrentPage.
 * showRecyclerViewData then either creates the adapter over mList or notifies it of the change, so
 * the presenter and adapter share one list. In the shown code only initPage sends a request, so
 * just the first page is fetched.
 */
package com.quavero.im.ecomm.presenter

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.GetLikeListRequestContent
import com.quavero.im.ecomm.model.GetLikeListRequestData
import com.quavero.im.ecomm.model.GetLikeListRequestModel
import com.quavero.im.ecomm.model.GetLikeListRespModel
import com.quavero.im.ecomm.model.UserInfoModel
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.view.adapter.ILikeAdapter
import com.obvofen.elecbike.reg.base.BaseActivity
import com.obvofen.elecbike.reg.base.BasePresenter

class ILikePresenter(mView: BaseActivity<*>) : BasePresenter(mView) {
    /**
     * Page number sent with the next request; it goes up after every accepted reply, including an
     * empty one past page 1.
     */
    private var mCurrentPage = 1
    private var mList: MutableList<UserInfoModel>? = null

    fun initPage() {
        getLikeList()
    }

    private fun getLikeList() {
        val request = GetLikeListRequestModel()
        val requestData = GetLikeListRequestData()
        requestData.common = BaseRequestCommon("getLikeList")
        val requestContent = GetLikeListRequestContent()
        requestContent.apply {
            currentPage = mCurrentPage
        }
        requestData.content = requestContent
        request.request = requestData
        loading()
        HttpUtils.getInstance().post("getLikeList", GsonUtils.toJson(request), object : OKHttpCallBack() {
            override fun onSucceed(responseString: String) {
                super.onSucceed(responseString)
                // A null model, response or content ends the callback with no change to the list.
                val result = GsonUtils.fromJson(responseString, GetLikeListRespModel::class.java) ?: return
                val response = result.response ?: return
                val list = response.content ?: return
                // An empty first page hides the list instead of creating an adapter.
                if (mCurrentPage == 1 && list.size == 0) {
                    this@ILikePresenter.mView.findViewById<RecyclerView>(R.id.iLikeRV).apply {
                        visibility = View.GONE
                    }
                    return
                }
                mCurrentPage++
                if (mList == null)
                    mList = mutableListOf()
                // Example: a first reply with three users leaves mList at size 3 and mCurrentPage
                // at 2.
                mList!!.addAll(list)
                this@ILikePresenter.showRecyclerViewData()
            }
        })

    }

    private var mAdapter: ILikeAdapter? = null

    /**
     * The adapter keeps the same mList reference, so after later addAll calls notifyDataSetChanged
     * is all it needs.
     */
    private fun showRecyclerViewData() {
        if (mAdapter == null) {
            mAdapter = ILikeAdapter(mView, this.mList!!)
            this.mView.findViewById<RecyclerView>(R.id.iLikeRV).apply {
                layoutManager = LinearLayoutManager(BaseApplication.context)
                    adapter = this@ILikePresenter.mAdapter
            }

        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }
}
