/*
 * Runs phone-number login for OtherLoginActivity. getRCode checks the number in phoneNumET, posts
 * a getSmsCode request, and starts a 60-second countdown when the reply code is 100000. register
 * posts that number, the code from rCodeET and the ChatManager clientId, and on success stores the
 * user fields and picks the next screen from content.state. The activity's STARTING_TIMER_ENABLE
 * flag is shared between the two: startTimer clears it and the countdown's onFinish sets it back,
 * so getRCode does nothing while a countdown runs.
 */
package com.quavero.im.ecomm.presenter

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import cn.wildfirechat.remote.ChatManager

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.quavero.im.ecomm.R
import com.quavero.im.ecomm.model.BaseRequestCommon
import com.quavero.im.ecomm.model.BaseResponseModel
import com.quavero.im.ecomm.model.GetSmsCodeRequestContent
import com.quavero.im.ecomm.model.GetSmsCodeRequestData
import com.quavero.im.ecomm.model.GetSmsCodeRequestModel
import com.quavero.im.ecomm.model.RegisterRequestContent
import com.quavero.im.ecomm.model.RegisterRequestData
import com.quavero.im.ecomm.model.RegisterRequestModel
import com.quavero.im.ecomm.model.RegisterResponseModel
import com.quavero.im.ecomm.network.HttpUtils
import com.quavero.im.ecomm.network.OKHttpCallBack
import com.quavero.im.ecomm.utils.GsonUtils
import com.quavero.im.ecomm.view.ChatManagerHolder
import com.quavero.im.ecomm.view.CompleteDataActivity
import com.quavero.im.ecomm.view.MainPageActivity
import com.quavero.im.ecomm.view.OtherLoginActivity
import com.obvofen.elecbike.reg.base.BaseActivity
import com.obvofen.elecbike.reg.base.BasePresenter

class OtherLoginPresenter(view: BaseActivity<*>) : BasePresenter(view) {

    /**
     * The cast throws if the view is not an OtherLoginActivity, so a wrong view fails when the
     * presenter is built rather than on the first click.
     */
    init {
        mView as OtherLoginActivity
    }

    fun getRCode() {
        // Returns with no toast while a countdown is running.
        if (!(mView as OtherLoginActivity).STARTING_TIMER_ENABLE) return
        val phoneNum = (mView.findViewById(R.id.phoneNumET) as EditText).text.toString()
        // The length is checked before the regex. A 10-digit entry such as "1380013800" gets this
        // toast and stops. An 11-digit entry that RegexUtils.isMobileExact rejects gets the second
        // toast.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length != 11) {
            showToast("请输入11位手机号码")
            return
        }
        if (!RegexUtils.isMobileExact(phoneNum)) {
            showToast("请检查手机号码是否正确")
            return
        }
        // Each request is a model wrapping request data, with a common part naming the action and
        // a content part carrying the fields. GsonUtils then serialises it.
        val model = GetSmsCodeRequestModel()
        val data = GetSmsCodeRequestData()
        data.common = BaseRequestCommon("getSmsCode")
        data.content = GetSmsCodeRequestContent(phoneNum)
        model.request = data
        loading()
        HttpUtils.getInstance().post("getSmsCode", GsonUtils.toJson(model), object : OKHttpCallBack() {
            override fun onSucceed(responseString: String) {
                super.onSucceed(responseString)
                val model = GsonUtils.fromJson(responseString, BaseResponseModel::class.java)
                // Only code 100000 starts the countdown. Any other code, or a reply that did not
                // parse, leaves the button usable at once.
                if (model != null && model.response != null
                        && model.response.info != null
                        && model.response.info.code == 100000) {//成功获取验证码
                    startTimer()
                }
                // The message is shown on success and on failure alike. When the reply did not
                // parse, the safe calls pass null.
                showToast(model?.response?.info?.msg)
            }

            // Both failure callbacks only defer to OKHttpCallBack and add no handling here.
            override fun onRespFailed(responseString: String) {
                super.onRespFailed(responseString)
            }

            override fun onReqFailed(responseString: String) {
                super.onReqFailed(responseString)
            }
        })
    }

    fun register() {
        // Stores the ChatManager singleton in the shared holder before the request is built.
        ChatManagerHolder.gChatManager = ChatManager.Instance()

        val model = RegisterRequestModel()
        val data = RegisterRequestData()
        data.common = BaseRequestCommon("register")
        val phoneNum = (mView.findViewById(R.id.phoneNumET) as EditText).text.toString().trim()
        val rCode = (mView.findViewById(R.id.rCodeET) as EditText).text.toString().trim()

        // The chat client id is sent with the phone and code so the server can tie the account to
        // this client.
        val clientId = ChatManager.Instance().clientId
        data.content = RegisterRequestContent(phoneNum, rCode, clientId)
        model.request = data
        loading()
        HttpUtils.getInstance().post("register", GsonUtils.toJson(model), object : OKHttpCallBack() {
            override fun onSucceed(responseString: String) {
                super.onSucceed(responseString)
                // This raw text match runs before parsing. Such a reply shows a fixed toast, and
                // nothing is stored.
                if (responseString.contains("验证码错误或验证码已失效")) {
                    showToast("验证码错误或验证码已失效")
                    return
                }
                val model = GsonUtils.fromJson(responseString, RegisterResponseModel::class.java)
                // The number is read again from the field, untrimmed, and saved before the result
                // code is checked. A parsed reply with a failure code therefore still saves it.
                SPUtils.getInstance().put("phoneNum", (mView.findViewById(R.id.phoneNumET) as EditText).text.toString())

                if (model != null && model.response != null
                        && model.response.info != null
                        && model.response.info.code == 100000) {//RIGHT
                    // These writes run only after the result code is checked, as a failure reply
                    // has no content; each !! throws if mess is null.
                    SPUtils.getInstance().put("muserid", model.response.content.mess!!.userid)
                    SPUtils.getInstance().put("myid", model.response.content.mess!!.id)
                    SPUtils.getInstance().put("mimToken", model.response.content.mess!!.imToken)
                    SPUtils.getInstance().put("isvip", model.response.content.mess!!.isvip)
                    // Login data is kept only for states 1 and 2, so state 0 or an unknown state
                    // does not skip login on the next launch.
                    if (model.response.content.state == 1 || model.response.content.state == 2) {
                        putUserData(GsonUtils.toJson(model.response.content.mess))
                    }
                    // The state decides the screen. 0 shows the message and stays here. 2 opens
                    // CompleteDataActivity without finishing. 1 opens CompleteDataActivity or
                    // MainPageActivity and finishes. Any other state shows the message.
                    if (model.response.content.state == 0) {//state==0未完善
                        showToast(model?.response?.info?.msg)
                    } else if (model.response.content.state == 2) {

                        CompleteDataActivity.actionStart(mView, Bundle())
                    } else if (model?.response?.content?.state == 1) {//完善了基本信息
                        // An empty or null portrait sends the user to CompleteDataActivity, and a
                        // set one goes to MainPageActivity.
                        if (StringUtils.isEmpty(model!!.response.content.mess!!.portrait)) {
                            CompleteDataActivity.actionStart(mView, Bundle())

                        } else {
                            MainPageActivity.actionStart(mView, null)
                        }
                        // Only state 1 closes the login screen.
                        mView.finish()
                    } else {
                        showToast(model?.response?.info?.msg)
                    }

                } else {
                    showToast(model?.response?.info?.msg)
                }
            }

        })
    }


    /**
     * 点击获取验证码之后进行计时，防止重复点击
     */
    private fun startTimer() {
        // Counts 60,000 ms in 1,000 ms ticks, showing whole seconds: 59,400 ms left shows "59s".
        // Right after start() the flag is cleared, so getRCode is blocked until onFinish.
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A destroyed screen stops the countdown, so the timer lets it go.
                if (mView.isDestroyed) {
                    cancel()
                    return
                }
                (mView.findViewById(R.id.getRCodeTV) as TextView).text = "${millisUntilFinished / 1000}s"
            }

            /**
             * Restores the label and sets the flag again so getRCode works once more.
             */
            override fun onFinish() {
                (mView.findViewById(R.id.getRCodeTV) as TextView).text = "重新获取"
                (mView as OtherLoginActivity).STARTING_TIMER_ENABLE = true
            }
        }.start()
        (mView as OtherLoginActivity).STARTING_TIMER_ENABLE = false
    }


}
