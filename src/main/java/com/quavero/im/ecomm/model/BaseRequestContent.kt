/*
 * The class has no members, so its instances carry no request data.
 */
package com.quavero.im.ecomm.model

class BaseRequestContent {

}
