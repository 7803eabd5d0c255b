/*
 * Holds one nullable response object, which stays null until it is assigned.
 */
package com.quavero.im.ecomm.model

class GetUserListResponse {
    var response: GetUserListResponseModel? = null
}
