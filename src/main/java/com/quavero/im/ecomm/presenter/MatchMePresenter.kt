/*
 * Loads pages of the matching list and accumulates them for MatchMeActivity. getMatchingList sends
 * the current page and shows loading. On a parsed reply that has content, it advances the page,
 * appends the new items to mList and passes the whole accumulated list to the view. Repeated calls
 * therefore extend the displayed list rather than replace it. The failure callbacks only defer to
 * OKHttpCallBack.
 */
package com.quavero.im.ecomm.presenter

import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.GetMatchingMeRequestContent
import com.quavero.im.ecomm.model.GetMatchingMeRequestData
import com.quavero.im.ecomm.model.GetMatchingMeRequestModel
import com.quavero.im.ecomm.model.MatchNewMeMoudle
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.view.MatchMeActivity
import com.obvofen.elecbike.reg.base.BasePresenter

class MatchMePresenter (activity: MatchMeActivity) : BasePresenter(activity) {
    var view = activity
    /**
     * Next page to request; it advances only after a reply carries content, so an empty reply
     * requests the same page again.
     */
    private var mCurrentPage = 1
    /**
     * Every item received so far across pages; created on the first reply with content and never
     * cleared here.
     */
    private var mList: MutableList<MatchNewMeMoudle.ResponseBean.ContentBean>? = null
    fun initPage() {
        getMatchingList()
    }

    private fun getMatchingList() {
        val requestModel = GetMatchingMeRequestModel()
        val requestData = GetMatchingMeRequestData()
        requestData.common = BaseRequestCommon("getLikeList")
        val requestContent = GetMatchingMeRequestContent()
        requestContent.currentPage = mCurrentPage
        requestData.content = requestContent
        requestModel.request = requestData
        loading()
        HttpUtils.getInstance()
            .post("getMatchingList",
                GsonUtils.toJson(requestModel),
                object : OKHttpCallBack() {
                    override fun onSucceed(responseString: String) {
                        super.onSucceed(responseString)
                        val matchNewMeMoudle = GsonUtils.fromJson(
                            responseString,
                            MatchNewMeMoudle::class.java
                        )
                        if (matchNewMeMoudle == null) return
                        // A reply without a response or content returns before the page counter
                        // moves, leaving mList and the view unchanged.
                        val response = matchNewMeMoudle.response?.content ?: return
                        mCurrentPage++
                        if(mList==null)mList= mutableListOf()
                        mList?.addAll(response)
                        view.showRecyclerViewData(mList)
                    }

                    override fun onReqFailed(responseString: String) {
                        super.onReqFailed(responseString)
                    }

                    override fun onRespFailed(responseString: String) {
                        super.onRespFailed(responseString)
                    }
                }
            )
    }

}
