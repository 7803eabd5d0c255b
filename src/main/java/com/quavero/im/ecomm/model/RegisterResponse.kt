/*
 * Response whose RegisterResponseContent throws if it is read before assignment.
 */
package com.quavero.im.ecomm.model

class RegisterResponse:BaseResponse() {
    lateinit var content: RegisterResponseContent
}
