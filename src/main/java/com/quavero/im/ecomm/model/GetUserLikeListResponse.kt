/*
 * Response that adds nullable content, which in turn wraps a nullable list of entries.
 */
package com.quavero.im.ecomm.model

class GetUserLikeListResponse : BaseResponse() {
    var content: GetUserLikeListResponseContent? = null
}
