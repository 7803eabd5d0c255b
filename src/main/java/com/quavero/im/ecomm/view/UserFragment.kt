/*
 * Profile tab. Clicks on its views are forwarded to a UserFragmentController, which loads the
 * user's data and calls back into setHeadPic and setIsVip to fill in the avatar and the VIP badge.
 * initPage creates the controller. The listeners read mController only when a click happens. The
 * companion keeps one lazily created instance.
 */
package com.quavero.im.ecomm.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.base.BaseApplication
import com.quavero.im.ecomm.base.BaseFragment
import com.quavero.im.ecomm.utils.GlideUtils
import com.quavero.im.ecomm.view.shadow.ShadowLayout
import com.socks.library.KLog
import org.raphets.roundimageview.RoundImageView

class UserFragment : BaseFragment() {
    /**
     * Reading this before initPage assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mController: UserFragmentController

    override fun initEvent() {
        requireView().findViewById<ConstraintLayout>(R.id.myDynamicsCL).setOnClickListener {
            // This target opens MyOrderActivity directly rather than going through the controller.
            MyOrderActivity.start(activity)
        }

        requireView().findViewById<ImageView>(R.id.editIV).setOnClickListener {
            mController.onEditClicked()
        }

        requireView().findViewById<ImageView>(R.id.settingsIV).setOnClickListener {
            mController.onSettingsClicked()
        }

        //我的订单
        requireView().findViewById<ConstraintLayout>(R.id.myOrderCL).setOnClickListener {
            mController.onMyOrderClicked()
        }

        //喜欢我的
        requireView().findViewById<ShadowLayout>(R.id.likeMeCL).setOnClickListener {
            mController.onLikeMeCLClicked()
        }

        //我喜欢的
        requireView().findViewById<ShadowLayout>(R.id.iLikeCL).setOnClickListener {
            mController.onILikeCLClicked()
        }

        //与我配对
        requireView().findViewById<ShadowLayout>(R.id.pairedWithMeCL).setOnClickListener {
            mController.onPairedWithMeCLClicked()
        }
    }

    fun setHeadPic(headPic:String?){
        // isEmpty is true for both null and "", so such values are only logged and the current
        // image is left unchanged.
        if(TextUtils.isEmpty(headPic)){
            KLog.e(TAG, "headPic is null or empty.")
            return
        }
        // After the check above the !! never throws; the image fades into the round avatar view
        // using the application context.
        GlideUtils.showWithFade(BaseApplication.getContext(),headPic!!,requireView().findViewById<RoundImageView>(R.id.headPicIV))
    }

    fun setIsVip(isVip:Int){
        // Only an exact 1 shows the badge; 0 or any other value, such as 2, hides it and frees its
        // layout space.
        requireView().findViewById<ImageView>(R.id.vipLogoIV).visibility = if(isVip ==1){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    override fun initPage() {
        // The controller keeps this fragment as mView, and its initPage starts the network loads
        // that later call the setters above.
        mController = UserFragmentController(this)
        mController.initPage()
    }

    override fun getLayout(): Int {
        return R.layout.f_user
    }

    companion object {
        private var instance: UserFragment? = null
        val TAG: String = UserFragment::class.java.simpleName
        private fun getInstance(): UserFragment? {
            if (instance == null) {
                instance = UserFragment()
            }
            return instance
        }

        fun get(): UserFragment {
            return getInstance()!!
        }
    }
}
