/*
 * Data class carrying the mobile string; equals, hashCode and copy are generated for it.
 */
package com.quavero.im.ecomm.model

data class GetSmsCodeRequestContent(
        var mobile : String
)
