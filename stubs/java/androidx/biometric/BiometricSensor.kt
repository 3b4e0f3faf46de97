package androidx.biometric

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Stands for the device's biometric sensor under the prompt androidx.biometric shows (Robolectric's prompt
 * succeeds without the CryptoObject it was given): [touch] is a recognised finger on the prompt open in the
 * activity, which succeeds with the CryptoObject the app passed to `authenticate`, as the device's prompt does.
 * Whether the device has a sensor is Robolectric's BiometricManager's to say.
 */
object BiometricSensor {
    @JvmStatic
    fun touch(activity: FragmentActivity) {
        val prompt = ViewModelProvider(activity)[BiometricViewModel::class.java]
        prompt.setAuthenticationResult(BiometricPrompt.AuthenticationResult(prompt.cryptoObject, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
    }
}
