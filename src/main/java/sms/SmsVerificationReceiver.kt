package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.IntentCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS User Consent broadcast and, when a message came, launches the consent screen
 * through [launcher]; its result (the message) goes back to the confirmation screen. Written from
 * its caller (ConfirmCodeFragment).
 */
class SmsVerificationReceiver(private val launcher: ActivityResultLauncher<Intent>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.let { IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_STATUS, Status::class.java) }
        if (status?.statusCode != CommonStatusCodes.SUCCESS) return
        IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)?.let { launcher.launch(it) }
    }
}
