/*
 * Wrapper that inherits a common header and also holds a lateinit nested request.
 */
package com.quavero.im.ecomm.model

class GetMatchingMeRequestModel: BaseRequestModel() {
    lateinit var request: GetMatchingMeRequestData
}
