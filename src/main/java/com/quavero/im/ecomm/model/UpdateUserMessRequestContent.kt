/*
 * Profile fields for an update; numbers default to zero, portrait may stay null, and lateinit
 * strings throw unless set.
 */
package com.quavero.im.ecomm.model

class UpdateUserMessRequestContent {
    var age=0
    lateinit var birthday:String
    lateinit var clientId:String
    lateinit var constellation:String
    var id=0
    lateinit var name:String
    var portrait:String?=null
    var sex=0
}
