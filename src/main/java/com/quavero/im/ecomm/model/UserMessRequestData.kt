/*
 * Request data holding UserMessRequestContent, which must be assigned before it is read.
 */
package com.quavero.im.ecomm.model

/**
 * 用户信息请求 request
 */
class UserMessRequestData :BaseRequestModel(){

    lateinit var content: UserMessRequestContent
}
