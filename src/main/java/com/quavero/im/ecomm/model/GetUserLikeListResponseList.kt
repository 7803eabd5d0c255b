/*
 * One entry: a lateinit time string and a nullable list of user info.
 */
package com.quavero.im.ecomm.model

class GetUserLikeListResponseList {
    lateinit var time: String
    var userList: List<UserInfoModel>? = null
}
