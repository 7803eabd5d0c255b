/*
 * Drives UserFragment. initPage sends two POST requests one after another: user info and page one
 * of the publish list. For user info it wraps the stored user id in a content object, adds a
 * common block named after the endpoint, nests both in a request model and serializes it with
 * Gson. A successful reply with code 100000 has its content passed to showMess, which updates the
 * fragment's avatar and VIP badge. The click handlers start other screens and cast the host to
 * MainPageActivity, so the fragment must live there.
 */
package com.quavero.im.ecomm.view

import android.os.Bundle
import android.widget.Toast
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.GetMessResponseContent
import com.quavero.im.ecomm.model.GetMessResponseModel
import com.quavero.im.ecomm.model.GetPublishListRequestContent
import com.quavero.im.ecomm.model.GetPublishListRequestData
import com.quavero.im.ecomm.model.GetPublishListRequestModel
import com.quavero.im.ecomm.model.UserMessRequestContent
import com.quavero.im.ecomm.model.UserMessRequestData
import com.quavero.im.ecomm.model.UserMessRequestModel
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.utils.SPUtils

class UserFragmentController(view: UserFragment) {
    var mView: UserFragment

    init {
        this.mView = view
    }

    fun initPage() {
        // The two requests run independently, and their replies may arrive in either order.
        getUserMess()
        getPublishList()
    }

    fun onEditClicked() {
        // The editing screen gets an empty Bundle, while the other screens get null.
        DataEditingActivity.actionStart(mView.activity as MainPageActivity, Bundle())
    }

    fun onSettingsClicked() {
        SettingsActvity.actionStart(
            mView.activity as MainPageActivity,
            null
        )
    }

    fun onMyOrderClicked() {
        PersonalActivity.actionStart(mView.activity as MainPageActivity, null)
    }

    fun onLikeMeCLClicked() {
        LikeMeActivity.actionStart(mView.activity as MainPageActivity, null)
    }

    fun onILikeCLClicked() {
        ILikeActivity.actionStart(mView.activity as MainPageActivity, null)
    }

    fun onPairedWithMeCLClicked() {
        MatchMeActivity.actionStart(mView.activity as MainPageActivity, null)
    }

    //get user mess
    private fun getUserMess() {
        val userId = SPUtils.getRealUserData().id
        // A missing or zero id counts as not logged in: a toast is shown and no request is sent.
        if(userId == null || userId == 0){
            Toast.makeText(BaseApplication.getContext(),"用户信息获取失败，请重新登录。",Toast.LENGTH_SHORT).show()
            return
        }
        val requestModel = UserMessRequestModel()
        val requestData = UserMessRequestData()
        // The name in the common block matches the endpoint string passed to post below.
        requestData.common = BaseRequestCommon("getUserMess")
        val requestContent = UserMessRequestContent()
        requestContent.id = userId
        requestData.content = requestContent
        requestModel.request = requestData

        HttpUtils.getInstance().post("getUserMess",GsonUtils.toJson(requestModel),object : OKHttpCallBack(){
            override fun onSucceed(responseString: String) {
                super.onSucceed(responseString)
                // The user may have left the tab meanwhile, and its view is gone.
                if (mView.view == null) return
                val responseModel = GsonUtils.fromJson(responseString,GetMessResponseModel::class.java)
                // If parsing yields null or the code is anything other than 100000, the safe-call
                // chain makes this false and nothing is shown.
                if(responseModel?.response?.info?.code == 100000){
                    showMess(responseModel?.response?.content)
                }
            }

        })
    }

    private fun showMess(content:GetMessResponseContent?){
        // A success code with no content shows the user-info error string instead of changing the
        // view.
        if(content == null){
            Toast.makeText(BaseApplication.getContext(),mView.getString(R.string.str_get_user_mess_error),Toast.LENGTH_SHORT).show()
            return
        }
        mView.setHeadPic(content.portrait)
        // isvip is passed through unchanged, so only the value 1 makes the badge visible.
        mView.setIsVip(content.isvip)
    }

    //get publish list
    private fun getPublishList(){
        val requestModel = GetPublishListRequestModel()
        val requestData = GetPublishListRequestData()
        requestData.common = BaseRequestCommon("getPublishList")
        val requestContent = GetPublishListRequestContent()
        // Only the first page is ever requested.
        requestContent.currentPage = 1
        requestData.content = requestContent
        requestModel.request = requestData
        HttpUtils.getInstance().post("getPublishList",GsonUtils.toJson(requestModel),object : OKHttpCallBack(){
            override fun onSucceed(responseString: String) {
                // Apart from the base class handling, the publish list reply is not used.
                super.onSucceed(responseString)
            }

        })
    }
}
