// Stand-in for the OneSignal SDK's static API (com.onesignal:OneSignal 4.x): the members the app
// calls, which tie the push subscription to the signed-in user. The served package registers the
// device with OneSignal's servers; this one keeps the user it was given in memory and sends nothing.
package com.onesignal

object OneSignal {
    var externalUserId: String? = null
        private set
    var email: String? = null
        private set
    var language: String? = null
        private set

    @JvmStatic
    fun setExternalUserId(externalId: String, completionCallback: Any?) {
        externalUserId = externalId
    }

    @JvmStatic
    fun removeExternalUserId() = setExternalUserId("", null)

    @JvmStatic
    fun setEmail(email: String, callback: Any?) {
        this.email = email
    }

    @JvmStatic
    fun logoutEmail() {
        email = null
    }

    @JvmStatic
    fun logoutSMSNumber() = Unit

    @JvmStatic
    fun clearOneSignalNotifications() = Unit

    @JvmStatic
    fun setLanguage(language: String) {
        this.language = language
    }
}
