/*
 * Outer model wrapping UserMessRequestData under request, which throws if read unset.
 */
package com.quavero.im.ecomm.model

class UserMessRequestModel{

    lateinit var request: UserMessRequestData
}
