/*
 * Base for request wrappers; common must be assigned before it is read, or lateinit throws.
 */
package com.quavero.im.ecomm.model

open class BaseRequestModel {
    lateinit var common: BaseRequestCommon
}
