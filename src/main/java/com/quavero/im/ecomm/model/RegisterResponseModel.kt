/*
 * response.info and response.content are lateinit, so reading either before it is assigned throws.
 */
package com.quavero.im.ecomm.model

/**
 * 注册响应模型
 */
class RegisterResponseModel {
    lateinit var response: RegisterResponseBody

    class RegisterResponseBody {
        lateinit var info: BaseResponseInfo
        lateinit var content: RegisterResponseContent
    }
}
