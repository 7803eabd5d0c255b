/*
 * Response that adds a nullable list of entries, each with a time string and users.
 */
package com.quavero.im.ecomm.model

class GetMachMeListResp : BaseResponse() {
    var content: List<GetUserLikeListResponseList>? = null
}
