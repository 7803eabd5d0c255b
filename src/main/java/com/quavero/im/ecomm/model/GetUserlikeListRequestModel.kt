/*
 * Wraps a GetUserlikeListRequestData as request; reading it before assignment throws.
 */
package com.quavero.im.ecomm.model

class GetUserlikeListRequestModel
{
    lateinit var request: GetUserlikeListRequestData
}
