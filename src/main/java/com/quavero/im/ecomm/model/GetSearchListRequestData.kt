/*
 * Request data that pairs the inherited common header with search age-range content.
 */
package com.quavero.im.ecomm.model

class GetSearchListRequestData: BaseRequestModel() {
    lateinit var content: GetSearchListRequestContent
}
