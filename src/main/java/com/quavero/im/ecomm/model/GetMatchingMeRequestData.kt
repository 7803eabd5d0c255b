/*
 * Request data that pairs the inherited common header with matching-me request content.
 */
package com.quavero.im.ecomm.model

class GetMatchingMeRequestData: BaseRequestModel() {
    lateinit var content: GetMatchingMeRequestContent
}
