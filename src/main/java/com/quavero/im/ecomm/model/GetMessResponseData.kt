/*
 * Response whose content is lateinit, so reading it before assignment throws instead of returning
 * null.
 */
package com.quavero.im.ecomm.model

class GetMessResponseData : BaseResponse() {
    lateinit var content: GetMessResponseContent
}
