package com.quavero.im.ecomm.model

/**
 * 通过密码登陆接口数据模型
 */
class LoginBypwRequestModel :BaseRequestModel() {

}
