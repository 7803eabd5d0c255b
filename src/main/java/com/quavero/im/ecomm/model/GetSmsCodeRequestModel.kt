/*
 * Top-level wrapper holding SMS code request data in a lateinit field.
 */
package com.quavero.im.ecomm.model

class GetSmsCodeRequestModel {
    lateinit var request: GetSmsCodeRequestData
}
