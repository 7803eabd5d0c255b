/*
 * Locally held filter values; startAge defaults to 18, and every other number defaults to 0.
 */
package com.quavero.im.ecomm.model

class FilterLocalModel {
    var  country: String = ""
    var distance: Int = 0
    var startAge: Int = 18
    var endAge: Int = 0
    var gender: Int = 0
    var  isactive = 0
    var  isnewuser = 0
    var  isrealavatar = 0
}
