/*
 * Like-list wrapper that inherits a common header and also holds a lateinit nested request.
 */
package com.quavero.im.ecomm.model

class GetLikeListRequestModel: BaseRequestModel() {
    lateinit var request: GetLikeListRequestData
}
