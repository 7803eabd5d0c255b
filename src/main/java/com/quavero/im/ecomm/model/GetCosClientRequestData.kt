/*
 * Request data whose content accepts any type and must be assigned before it is read.
 */
package com.quavero.im.ecomm.model

class GetCosClientRequestData : BaseRequestModel() {
    lateinit var content: Any
}
