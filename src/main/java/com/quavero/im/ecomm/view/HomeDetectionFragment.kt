/*
 * Shows a stack of user cards that the user swipes to like or dislike, and sends each choice to
 * the server. When the page starts, getUserInfo posts "getUserList". getFilterLocalModel instead
 * posts "getSearchList" with an age range, and first shows the loading bar, which also fades the
 * cards out. Either success refills mData in place and calls setCardView, which wires up the
 * RecyclerView, adapter and swipe helper and then fades the cards back in. Swipe callbacks set
 * isLike just before addlikeOrDisLike reads it to pick the action name.
 */
package com.quavero.im.ecomm.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.base.BaseFragment
import com.quavero.im.ecomm.logic.OnSwipedListener
import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.FilterLocalModel
import com.quavero.im.ecomm.model.GetSearchListRequestContent
import com.quavero.im.ecomm.model.GetSearchListRequestData
import com.quavero.im.ecomm.model.GetSearchListRequestModel
import com.quavero.im.ecomm.model.GetUserListContent
import com.quavero.im.ecomm.model.GetUserListRequestData
import com.quavero.im.ecomm.model.GetUserListRequestModel
import com.quavero.im.ecomm.model.GetUserListResponse
import com.quavero.im.ecomm.model.UserAddlikeResponseModel
import com.quavero.im.ecomm.model.UseraddlikeRequestContent
import com.quavero.im.ecomm.model.UseraddlikeRequestData
import com.quavero.im.ecomm.model.UseraddlikeRequestModel
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.network.Server
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.view.card.CardAdapter
import com.quavero.im.ecomm.view.card.CardConfig
import com.quavero.im.ecomm.view.card.CardItemTouchCallBack
import com.quavero.im.ecomm.view.card.SwipeCardLayoutManager
import android.widget.Toast

class HomeDetectionFragment : BaseFragment(), OnSwipedListener {
    /**
     * Built on the first successful load and kept; later loads only call notifyDataSetChanged on
     * it.
     */
    var mAdapter: CardAdapter? = null
    /**
     * Null until the first successful reply. After that this class only clears and refills it and
     * never replaces it, so it stays the same list object that CardAdapter and
     * CardItemTouchCallBack were given.
     */
    var mData: MutableList<GetUserListContent>? = null
    /**
     * Set by onLiked and onDisLiked right before they call addlikeOrDisLike, which reads it to
     * choose "useraddlike" or "useradddislike". A direct call to addlikeOrDisLike uses whatever
     * value the last swipe left.
     */
    var isLike = false
    override fun getLayout(): Int = R.layout.f_home_detection

    /**
     * Loads the unfiltered list without showing the loading bar first. Its reply still calls
     * hideLoadingBar, which puts the bar at full alpha and then fades it out.
     */
    override fun initPage() {
        getUserInfo()
    }

    override fun initEvent() {
    }

    /**
     * Runs only from the success paths, after mData has been refilled. It reuses the adapter when
     * one exists, but each call sets a new SwipeCardLayoutManager and attaches a new
     * ItemTouchHelper.
     */
    private fun setCardView() {
        // A reply that arrives after the user left the screen has no view to show.
        if (view == null) return
        //初始化卡片
        CardConfig.initConfig(BaseApplication.getContext())

        //为RecyclerView设置自定义LayoutManager
        requireView().findViewById<RecyclerView>(R.id.homeCardRV).also {
            it.layoutManager = (SwipeCardLayoutManager())
        }

        //创建CardAdapter，关联RecyclerView，并为其设置滑动回调接口
        if (mAdapter == null) {
            mAdapter = CardAdapter(context, mData, this)
            requireView().findViewById<RecyclerView>(R.id.homeCardRV).also { it.adapter = mAdapter }
        } else {
            // mData is the same object the adapter was built with, so notifying it is enough to
            // show the refilled list.
            mAdapter!!.notifyDataSetChanged()
        }

        //创建CardItemTouchCallBack，与ItemTouchHelper关联
        val callback = CardItemTouchCallBack(
            requireView().findViewById(R.id.homeCardRV),
            mAdapter,
            mData
        )
        ItemTouchHelper(callback).also { it.attachToRecyclerView(requireView().findViewById(R.id.homeCardRV)) }

        // Starts from alpha 0, so cards hidden by showLoadingBar fade back in.
        showCardViewWithAnimate()
    }

    /**
     * Lets callers outside this fragment run an age-filtered search. It needs the fragment's view
     * to exist, because showLoadingBar calls requireView.
     */
    public fun getFilterLocalModel(filterLocalModel: FilterLocalModel) {
        getSearchList(filterLocalModel)
    }

    private fun getSearchList(filterLocalModel: FilterLocalModel) {
        val request = GetSearchListRequestModel()
        val requestData = GetSearchListRequestData()
        requestData.common = BaseRequestCommon("getSearchList")
        val requestContent = GetSearchListRequestContent()
        // Only startAge and endAge are copied into the request.
        requestContent.startage = filterLocalModel.startAge
        requestContent.endage = filterLocalModel.endAge
        requestData.content = requestContent
        request.request = requestData

        // Also fades the cards out and sets them to GONE. They come back only when setCardView
        // runs on success; after a failure they stay hidden.
        showLoadingBar()
        HttpUtils.getInstance().post(
            "getSearchList",
            GsonUtils.toJson(request),
            object : OKHttpCallBack() {
                // Runs when the response arrives; the view helpers do nothing once the fragment's
                // view is gone.
                override fun onSucceed(responseString: String) {
                    super.onSucceed(responseString)
                    hideLoadingBar()

                    val result =
                        GsonUtils.fromJson(responseString, GetUserListResponse::class.java)
                    // Any other code, or a reply that does not parse, leaves mData untouched and
                    // the cards stay hidden; the bar still fades out.
                    if (result?.response?.info?.code == Server.RESP_SUC) {
                        if (mData == null)
                            mData = mutableListOf()
                        // Search results replace the cards already shown, in the same list object.
                        mData!!.clear()
                        mData!!.addAll(result.response!!.content!!)
                        // Rebuilt even when the search finds no one, so no card outside the filter
                        // stays.
                        setCardView()
                    }
                }

                override fun onReqFailed(responseString: String) {
                    super.onReqFailed(responseString)
                    hideLoadingBar()
                }

                override fun onRespFailed(responseString: String) {
                    super.onRespFailed(responseString)
                    hideLoadingBar()
                }
            }
        )
    }

    private fun getUserInfo() {
        val request = GetUserListRequestModel()
        val requestData = GetUserListRequestData()
        requestData.common = BaseRequestCommon("getUserList")
        // getUserList takes no filter, so the content is an empty object.
        requestData.content = Any()
        request.request = requestData

        HttpUtils.getInstance().post(
            "getUserList",
            GsonUtils.toJson(request),
            object : OKHttpCallBack() {
                override fun onSucceed(responseString: String) {
                    super.onSucceed(responseString)
                    hideLoadingBar()

                    val result =
                        GsonUtils.fromJson(responseString, GetUserListResponse::class.java)
                    // On a failure code, mData keeps its earlier cards and setCardView does not
                    // run.
                    if (result?.response?.info?.code == Server.RESP_SUC) {
                        if (mData == null)
                            mData = mutableListOf()
                        // Cleared before adding, so a reload does not append the same users a
                        // second time.
                        mData!!.clear()
                        mData!!.addAll(result.response!!.content!!)
                        setCardView()
                    }
                }

                override fun onReqFailed(responseString: String) {
                    super.onReqFailed(responseString)
                    hideLoadingBar()
                }

                override fun onRespFailed(responseString: String) {
                    super.onRespFailed(responseString)
                    hideLoadingBar()
                }
            }
        )
    }

    /**
     * Uses requireView without a check, so it may run only while the fragment's view exists.
     */
    private fun showLoadingBar() {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingBar).apply {
            alpha = 1f
            visibility = View.VISIBLE
            // Already at alpha 1, so this animation changes nothing visible. It first clears the
            // listener hideLoadingBar left on the animator, which would otherwise hide the bar when
            // this animation ends or cancels a fade still running.
            animate()
                .setListener(null)
                .alpha(1f)
                .setDuration(getShortAnimationDuration())
        }
        // Skips the fade only when the cards are already fully hidden, that is, alpha is 0 and
        // visibility is GONE. Cards showing at alpha 1 and VISIBLE pass both tests and fade out.
        if (requireView().findViewById<RecyclerView>(R.id.homeCardRV).alpha != 0F || requireView().findViewById<RecyclerView>(
                R.id.homeCardRV
            ).visibility != View.GONE
        )
            hideCardViewWithAnimate()
    }

    private fun hideLoadingBar() {
        // Network replies can land after the view is destroyed; without this return, requireView
        // would throw.
        if (view == null) return
        requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingBar).apply {
            // Reset to fully shown first, so the fade always runs from alpha 1 to 0, even when the
            // bar was never shown.
            alpha = 1f
            visibility = View.VISIBLE
            animate()
                .alpha(0f)
                .setDuration(getShortAnimationDuration())
                .setListener(object : AnimatorListenerAdapter() {
                    // Works on the bar itself, so an end after the user left the screen is harmless.
                    override fun onAnimationEnd(animation: Animator) {
                        // Hides the bar through ContentLoadingProgressBar.hide once the fade has
                        // reached alpha 0.
                        hide()
                    }
                })
        }
    }

    private fun showCardViewWithAnimate() {
        requireView().findViewById<RecyclerView>(R.id.homeCardRV).apply {
            alpha = 0f
            // Visible at alpha 0, so the cards fade in as the alpha rises.
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(getShortAnimationDuration())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.VISIBLE
                    }
                })
        }
    }

    private fun hideCardViewWithAnimate() {
        requireView().findViewById<RecyclerView>(R.id.homeCardRV).apply {
            // Starts from alpha 1 whatever the current alpha, so cards that were partway through a
            // fade-in jump to full before they fade out.
            alpha = 1f
            visibility = View.VISIBLE
            animate()
                .alpha(0f)
                .setDuration(getShortAnimationDuration())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Set to GONE rather than left at alpha 0, so the hidden cards take no
                        // space and get no touches, and so the check in showLoadingBar can tell
                        // they are hidden.
                        visibility = View.GONE
                    }
                })
        }
    }


    override fun onLiked(position: Int) {
        Log.e("CardAdapter", "onLiked: ")

        //喜欢发请求
        isLike = true;
        // The position indexes mData, the list the cards were built from; the user's id is sent as
        // a string.
        addlikeOrDisLike(mData!!.get(position).id.toString())
    }

    override fun onDisLiked(position: Int) {
        isLike = false;
        //不喜欢发请求
        Log.e("CardAdapter", "onDisLiked: ")
        addlikeOrDisLike(mData!!.get(position).id.toString())
    }

    fun addlikeOrDisLike(likeId: String) {
        val request = UseraddlikeRequestModel()
        val requestData = UseraddlikeRequestData()
        requestData.common = BaseRequestCommon("useraddlike")
        val requestContent = UseraddlikeRequestContent()
        requestContent.likeid = likeId
        requestData.content = requestContent
        request.request = requestData

        // The action name is the only difference between a like and a dislike; the request body is
        // built the same way for both.
        val action = if (isLike) "useraddlike" else "useradddislike"
        HttpUtils.getInstance().post(
            action,
            GsonUtils.toJson(request),
            object : OKHttpCallBack() {
                override fun onSucceed(responseString: String) {
                    super.onSucceed(responseString)

                    val result =
                        GsonUtils.fromJson(responseString, UserAddlikeResponseModel::class.java)
                    // Shows the server's message whatever its code, for both like and dislike.
                    // Failures get only OKHttpCallBack's base handling, since no loading bar was
                    // shown for this request.
                    if (result != null) {
                        Toast.makeText(
                            BaseApplication.getContext(),
                            result.response.info!!.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        )
    }
}
