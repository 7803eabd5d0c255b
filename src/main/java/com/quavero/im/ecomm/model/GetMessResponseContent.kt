/*
 * Response content with a nullable portrait and an isvip flag that defaults to 0.
 */
package com.quavero.im.ecomm.model

class GetMessResponseContent {
    var portrait: String? = null
    var isvip: Int = 0
}
