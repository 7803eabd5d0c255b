package com.quavero.im.ecomm.model

/**
 * 注册请求参数content
 */

class RegisterRequestContent(var mobile:String,var code:String,var clientId:String):BaseRequestModel() {

}
