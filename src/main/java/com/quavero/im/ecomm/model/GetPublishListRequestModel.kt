/*
 * Top-level wrapper holding publish-list request data, which must be assigned before any read.
 */
package com.quavero.im.ecomm.model

class GetPublishListRequestModel{
    lateinit var request: GetPublishListRequestData
}
