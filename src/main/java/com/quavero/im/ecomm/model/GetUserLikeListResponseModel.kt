/*
 * Outer wrapper holding a nullable user-like-list response that stays null until assigned.
 */
package com.quavero.im.ecomm.model

class GetUserLikeListResponseModel {
    var response: GetUserLikeListResponse? = null
}
