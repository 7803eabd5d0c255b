/*
 * Exposes a MatchMeResp that only this class can assign, null by default.
 */
package com.quavero.im.ecomm.model

class MatchMeRespModel {
    var response: MatchMeResp? = null
        private set
}
