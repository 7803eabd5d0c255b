/*
 * Holds a nullable response whose setter is private, so outside Kotlin code can only read it.
 */
package com.quavero.im.ecomm.model

class GetLikeListRespModel {
    var response: GetLikeListResp? = null
        private set
}
