/*
 * Two token strings sit beside the profile fields; id and isvip default to 0.
 */
package com.quavero.im.ecomm.model

/**
 * 登录用户信息，以JSON保存在本地
 */
class UserData {
    var id: Int = 0
    var userToken: String? = null
    var imToken: String? = null
    var userid: String? = null
    var isvip: Int = 0
    var portrait: String? = null
    var mobile: String? = null
}
