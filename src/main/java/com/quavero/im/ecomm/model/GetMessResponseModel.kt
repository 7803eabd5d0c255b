/*
 * Holds one nullable response object, which stays null until it is assigned.
 */
package com.quavero.im.ecomm.model

class GetMessResponseModel {
    var response: GetMessResponseData? = null
}
