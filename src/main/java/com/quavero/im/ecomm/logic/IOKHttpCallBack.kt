package com.quavero.im.ecomm.logic

/**
 * Every outcome hands the response over as a plain String, leaving parsing to the implementer.
 */
interface IOKHttpCallBack {
    /**
     * 成功
     * @param responseString
     */
    fun onSucceed(responseString: String)
    /**
     * 请求失败回调方法
     * @param responseString
     */
    fun onReqFailed(responseString: String)
    /**
     * 响应失败回调方法
     * @param responseString
     */
    fun onRespFailed(responseString: String)
}
