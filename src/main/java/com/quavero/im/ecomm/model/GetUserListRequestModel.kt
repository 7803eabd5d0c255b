/*
 * Top-level wrapper holding user-list request data in a lateinit field.
 */
package com.quavero.im.ecomm.model

class GetUserListRequestModel {
    lateinit var request: GetUserListRequestData
}
