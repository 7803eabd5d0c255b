/*
 * Wrapper holding one request data object in a lateinit request field.
 */
package com.quavero.im.ecomm.model

class GetCosClientRequestModel {
    lateinit var request: GetCosClientRequestData
}
