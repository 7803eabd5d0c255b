/*
 * Holds a nullable list of entries, each a time string paired with users.
 */
package com.quavero.im.ecomm.model

class GetUserLikeListResponseContent {
    var list: List<GetUserLikeListResponseList>? = null
}
