/*
 * Response model that declares no members beyond those of BaseResponseModel.
 */
package com.quavero.im.ecomm.model

class UserAddlikeResponseModel: BaseResponseModel() {
}
