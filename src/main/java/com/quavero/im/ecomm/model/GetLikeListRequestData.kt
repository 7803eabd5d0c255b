/*
 * Request data that pairs the inherited common header with like-list request content.
 */
package com.quavero.im.ecomm.model

class GetLikeListRequestData: BaseRequestModel() {
    lateinit var content: GetLikeListRequestContent
}
