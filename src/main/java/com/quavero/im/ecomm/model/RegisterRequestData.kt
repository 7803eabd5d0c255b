/*
 * Request data holding a RegisterRequestContent, which must be set before use.
 */
package com.quavero.im.ecomm.model

class RegisterRequestData :BaseRequestModel(){
    lateinit var content: RegisterRequestContent
}
