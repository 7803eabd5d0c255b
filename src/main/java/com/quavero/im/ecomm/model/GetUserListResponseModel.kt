/*
 * Response that adds a nullable list of user-list content items to the base info.
 */
package com.quavero.im.ecomm.model

class GetUserListResponseModel : BaseResponse() {
    var content: List<GetUserListContent>? = null
}
