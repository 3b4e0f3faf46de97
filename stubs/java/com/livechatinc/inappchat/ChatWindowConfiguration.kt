// Stand-in for the LiveChat in-app chat library (com.livechatinc:chat-window-android, not served by
// Maven): the chat's licence, group, visitor and custom parameters, passed to ChatWindowActivity as
// intent extras.
package com.livechatinc.inappchat

import android.os.Bundle

class ChatWindowConfiguration(
    val licenceNumber: String,
    val groupId: String?,
    val visitorName: String?,
    val visitorEmail: String?,
    val customParams: HashMap<String, String>?
) {
    fun asBundle(): Bundle = Bundle().apply {
        putString(KEY_LICENCE_NUMBER, licenceNumber)
        putString(KEY_GROUP_ID, groupId)
        putString(KEY_VISITOR_NAME, visitorName)
        putString(KEY_VISITOR_EMAIL, visitorEmail)
        customParams?.forEach { (key, value) -> putString(CUSTOM_PARAM_PREFIX + key, value) }
    }

    companion object {
        const val KEY_LICENCE_NUMBER = "KEY_LICENCE_NUMBER"
        const val KEY_GROUP_ID = "KEY_GROUP_ID"
        const val KEY_VISITOR_NAME = "KEY_VISITOR_NAME"
        const val KEY_VISITOR_EMAIL = "KEY_VISITOR_EMAIL"
        const val CUSTOM_PARAM_PREFIX = "#LCcustomParam_"
    }
}
