/*
 * Response that adds a nullable list of user info models to the base info.
 */
package com.quavero.im.ecomm.model

class GetLikeListResp : BaseResponse() {
    var content: List<UserInfoModel>? = null
}
