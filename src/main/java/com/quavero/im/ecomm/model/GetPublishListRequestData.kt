/*
 * Request data that pairs the inherited common header with publish-list page content.
 */
package com.quavero.im.ecomm.model

class GetPublishListRequestData: BaseRequestModel() {
    lateinit var content: GetPublishListRequestContent
}
