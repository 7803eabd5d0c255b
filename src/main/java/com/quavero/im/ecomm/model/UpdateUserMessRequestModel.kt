/*
 * Outer model wrapping an UpdateUserMessRequest under request, which must be assigned first.
 */
package com.quavero.im.ecomm.model

class UpdateUserMessRequestModel {
    lateinit var request:UpdateUserMessRequest
}
