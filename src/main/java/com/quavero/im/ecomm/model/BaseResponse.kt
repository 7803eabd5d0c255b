/*
 * Base response type whose info field stays null until something assigns it.
 */
package com.quavero.im.ecomm.model

open class BaseResponse {
    var info: BaseResponseInfo? = null
}
