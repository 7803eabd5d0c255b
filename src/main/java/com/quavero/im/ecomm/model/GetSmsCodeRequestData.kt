/*
 * Request data that pairs the inherited common header with the mobile number content.
 */
package com.quavero.im.ecomm.model

class GetSmsCodeRequestData: BaseRequestModel() {
    lateinit var content: GetSmsCodeRequestContent
}
