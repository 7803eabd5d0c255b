/*
 * Requests a user list from the server and shows the entries as cards in a grid of two columns
 * whose first item spans the whole row. Control runs initPage → getList → onSucceed → setCardView
 * → onGlobalLayout. On a success reply mData is refilled, and the adapter is only built once the
 * RecyclerView has a measured width, which sizes each card.
 */
package com.quavero.im.ecomm.view

import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.base.BaseFragment
import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.GetUserListContent
import com.quavero.im.ecomm.model.GetUserListRequestData
import com.quavero.im.ecomm.model.GetUserListRequestModel
import com.quavero.im.ecomm.model.GetUserListResponse
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.network.Server
import com.quavero.im.ecomm.utils.DP2PX
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.view.adapter.HomeRecommAdapter
import com.quavero.im.ecomm.view.widget.GridSpaceItemDecoration

class HomeRecommFragment : BaseFragment() {

    /**
     * Assigned only inside the layout callback, so it is uninitialized until the first reply has
     * been laid out.
     */
    lateinit var mAdapter: HomeRecommAdapter
    /**
     * Stays null until the first successful reply.
     */
    var mData: MutableList<GetUserListContent>? = null
    val SPAN_COUNT = 2
    /**
     * Gap between cards in pixels, converted from 10 dp; it is used both for the card width and
     * for the item decoration.
     */
    val DIVIDER = DP2PX.dip2px(10f)

    override fun getLayout(): Int {
        return R.layout.f_home_recommendation
    }

    override fun initEvent() {

    }

    override fun initPage() {
        getList()
    }

    private fun getList(){
        var requestModel = GetUserListRequestModel()
        var requestData = GetUserListRequestData()
        // The common header carries "getUserList" and the content is an empty object, so the
        // request has no filter fields; it is posted to the "getSearchList" endpoint.
        requestData.common = BaseRequestCommon("getUserList")

        requestData.content = Any()
        requestModel.request = requestData

        HttpUtils.getInstance().post("getSearchList", GsonUtils.toJson(requestModel), object : OKHttpCallBack() {
            // Both failure callbacks only defer to the superclass and leave mData and the grid as
            // they were.
            override fun onReqFailed(responseString: String) {
                super.onReqFailed(responseString)
            }

            override fun onSucceed(responseString: String) {
                super.onSucceed(responseString)

                var response = GsonUtils.fromJson(responseString, GetUserListResponse::class.java)
                // A null parse result or a failure reply leaves the current list untouched.
                if (response?.response?.info?.code == Server.RESP_SUC){
                    if (null == mData){
                        mData = ArrayList()
                    }
                    // Replaces the previous results rather than appending to them.
                    mData!!.clear()
                    // A success reply must carry content, or the !! throws here.
                    mData!!.addAll(response.response!!.content!!)
                    setCardView()
                }
            }

            override fun onRespFailed(responseString: String) {
                super.onRespFailed(responseString)
            }
        })
    }

    private fun setCardView() {
        // A reply that arrives after the user left the screen has no view to show.
        if (view == null) return
        // Span lookup: position 0 takes both columns (a full row) and every other position takes
        // one column.
        val mLayoutManager = androidx.recyclerview.widget.GridLayoutManager(activity, SPAN_COUNT)
        mLayoutManager.setSpanSizeLookup(object : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) mLayoutManager.spanCount else {
                    1
                }
            }
        })
        //RecyclerView如果已知的改变不会改变布局大小，设置这个为true，用以提升性能。
        requireView().findViewById<RecyclerView>(R.id.homeRecommRV).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.homeRecommRV).setLayoutManager(mLayoutManager)
        // Width is still 0 before layout, so the adapter waits for the first global layout pass.
        requireView().findViewById<RecyclerView>(R.id.homeRecommRV).getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val itemWidth = requireView().findViewById<RecyclerView>(R.id.homeRecommRV).getMeasuredWidth()
                // For example, a measured width of 1080 px with DIVIDER at 30 px gives 1080 / 2 −
                // 30 = 510 px per card.
                mAdapter = HomeRecommAdapter(
                    BaseApplication.context,
                    itemWidth / SPAN_COUNT - DIVIDER,
                    mData!!
                )
                requireView().findViewById<RecyclerView>(R.id.homeRecommRV).setAdapter(mAdapter)
                requireView().findViewById<RecyclerView>(R.id.homeRecommRV).setLayoutManager(mLayoutManager)
                requireView().findViewById<RecyclerView>(R.id.homeRecommRV)                    .addItemDecoration(GridSpaceItemDecoration(SPAN_COUNT, DIVIDER, false))
                // Removing the listener keeps this setup from running again on later layout
                // passes.
                requireView().findViewById<RecyclerView>(R.id.homeRecommRV).getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })
    }


}
