/*
 * Same shape as the like-list response: the base info plus a nullable list of users.
 */
package com.quavero.im.ecomm.model

class GetLikeListRespContent : BaseResponse() {
    var content: List<UserInfoModel>? = null
}
