/*
 * Models response.info; reading either lateinit property before it is set throws.
 */
package com.quavero.im.ecomm.model

/**
 * 通用响应模型：{"response":{"info":{...}}}
 */
open class BaseResponseModel {
    lateinit var response: BaseResponseBody

    class BaseResponseBody {
        lateinit var info: BaseResponseInfo
    }
}
