/*
 * Requests one page of the like list and hands the returned items to LikeMeActivity. initPage
 * starts the single request. getUserlikeList builds the nested request model, shows the loading
 * bar and posts the model as JSON. On success it hides the bar, parses the reply and passes the
 * list to the view once the checks pass.
 */
package com.quavero.im.ecomm.presenter

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.GetUserLikeListResponseModel
import com.quavero.im.ecomm.model.GetUserlikeListRequestContent
import com.quavero.im.ecomm.model.GetUserlikeListRequestData
import com.quavero.im.ecomm.model.GetUserlikeListRequestModel
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.view.LikeMeActivity
import com.obvofen.elecbike.reg.base.BasePresenter

class LikeMePresenter (activity: LikeMeActivity) : BasePresenter(activity) {
    var view = activity
    /**
     * Page number copied into each request's currentPage; starts at 1.
     */
    var mCurrentPage = 1

    fun initPage(){
        getUserlikeList()
    }
    fun getUserlikeList(){
        // The request nests as model.request, then data, whose common names getUserlikeList and
        // whose content carries the page; GsonUtils serializes the whole model.
        val likeMeRequestModel = GetUserlikeListRequestModel()
        val requestData = GetUserlikeListRequestData()
        requestData.common = BaseRequestCommon("getUserlikeList")
        val requestContent = GetUserlikeListRequestContent()
        requestContent.currentPage = mCurrentPage
        requestData.content = requestContent
        likeMeRequestModel.request = requestData
        getMView().showLoadingBar(getMView().findViewById(R.id.loadingBar))
        HttpUtils.getInstance().post(
            "getUserlikeList", GsonUtils.toJson(likeMeRequestModel), object : OKHttpCallBack() {
                override fun onSucceed(responseString: String) {
                    super.onSucceed(responseString)
                    getMView().hideLoadingBar(getMView().findViewById(R.id.loadingBar))
                    val likeMeRsp= GsonUtils.fromJson(responseString,GetUserLikeListResponseModel::class.java)
                    // The view is updated only when the response exists, its info code is 100000,
                    // and both content and its list are non-null; any other reply leaves the list
                    // as it was, with the loading bar already hidden.
                    if(likeMeRsp.response!=null && likeMeRsp.response!!.info!!.code==100000){
                        likeMeRsp.response!!.content?.let {
                            if (likeMeRsp.response?.content!!.list!=null){
                                view.setRecyclerView(likeMeRsp.response?.content!!.list!!)
                            }
                        }
                    }
                }
            }
        )
    }
}
