// Stand-in for the SMS User Consent API (com.google.android.gms:play-services-auth-api-phone, not
// served by Maven Central; a device feature): the members the app calls. No SMS arrives on this
// machine, so a started consent only succeeds; a run or test that wants a code broadcasts
// SMS_RETRIEVED_ACTION itself, with EXTRA_STATUS and EXTRA_CONSENT_INTENT, as Play services would.
package com.google.android.gms.auth.api.phone

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

    @JvmStatic
    fun getClient(context: Context) = SmsRetrieverClient()
}

class SmsRetrieverClient {
    fun startSmsUserConsent(senderPhoneNumber: String?): Task<Void?> = Tasks.forResult(null)
}
