/*
 * Response type for the SMS code request, adding no members to its base class.
 */
package com.quavero.im.ecomm.model

class GetSmsCodeResponseModel : BaseResponseModel() {
}
