/*
 * Keeps one AES-256-GCM key in the Android Keystore that only works after user authentication, and
 * lets subclass fragments unlock it through a BiometricPrompt. A caller first sets the dialog text
 * with initPromptInfo, then calls showBiometricForEncrypt or showBiometricForDecrypt. Each of
 * these builds a cipher, initialises it with the stored or a newly generated key, and hands it to
 * the prompt as a CryptoObject. When the user passes, the unlocked cipher reaches
 * onAuthenticationSuccess, where the subclass runs encryptData or decryptData; errors go to
 * onAuthenticationFailure. The keystore handle and the prompt text live in fields that onDestroy
 * clears.
 */
package com.elredex.presentation.base.basefunctionalfragment

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import android.view.LayoutInflater
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import timber.log.Timber
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

abstract class BaseBiometricFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(private val bindingInflater: (LayoutInflater) -> Binding) :
    BaseFragment<VM, Binding, S, N>(bindingInflater) {

    /**
     * Built lazily on first use because it needs requireContext(), so the show methods may only
     * run while the fragment is attached.
     */
    private val biometricPrompt: BiometricPrompt by lazy { initBiometricPrompt() }
    private var keyStore: KeyStore? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    private fun generateSecretKey(): SecretKey {
        val keyParameters = KeyGenParameterSpec.Builder(
            "KEY_STORE_JM",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setKeySize(256)
            // The key only works on a cipher the user has authenticated, which is why ciphers go
            // through the prompt's CryptoObject before doFinal is called.
            setUserAuthenticationRequired(true)
        }.build()

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(keyParameters)
        return keyGenerator.generateKey()
    }

    private fun getCipher(): Cipher {
        return Cipher.getInstance(
            KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_GCM + "/" +
                    KeyProperties.ENCRYPTION_PADDING_NONE
        )
    }

    /*
    * Used to get SecretKey from Android KeyStore
    * */
    private fun getSecretKey(): SecretKey {
        // Loads the keystore and stores it in keyStore, where the later deleteEntry calls need it,
        // then returns the entry under the fixed alias. If the entry is missing or any step
        // throws, a new key is generated instead.
        return try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            // Before the keystore can be accessed, it must be loaded.
            keyStore?.load(null)
            keyStore?.getKey("KEY_STORE_JM", null)?.let { key ->
                key.encoded
                key as SecretKey
            } ?: generateSecretKey()
        } catch (ex: Exception) {
            Timber.e(ex.cause)
            generateSecretKey()
        }
    }

    /*
    * Used to get the biometric data performed by the user.
    * */
    private fun initBiometricPrompt(): BiometricPrompt {
        val executor = ContextCompat.getMainExecutor(requireContext())
        val callback =
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // If user cancelled the biometric auth, then no need to handle the case
                    if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON)
                        onAuthenticationFailure(errString.toString())
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // A success that carries no cipher is reported as a failure with an empty
                    // message.
                    result.cryptoObject?.cipher?.let { cipher ->
                        onAuthenticationSuccess(cipher)
                    } ?: onAuthenticationFailure("")
                }
            }

        return BiometricPrompt(this, executor, callback)
    }

    abstract fun onAuthenticationSuccess(cipher: Cipher)

    abstract fun onAuthenticationFailure(message: String)

    /**
     * Called by decryptData when the GCM tag check fails, and empty by default.
     */
    open fun onUserCredentialsChangedOrDeleted() {
    }

    /*
    * Used to decrypt encrypted value
    * */
    fun decryptData(encryptedText: ByteArray, cipher: Cipher): String {
        return try {
            // GCM checks the tag during doFinal. A mismatch, for example after the key was
            // replaced, returns an empty string instead of throwing.
            cipher.doFinal(encryptedText).toString(Charset.forName("UTF-8"))
        } catch (ex: AEADBadTagException) {
            onUserCredentialsChangedOrDeleted()
            ""
        }
    }

    /*
    * Used to encrypt value
    * */
    fun encryptData(encryptingText: String, cipher: Cipher): ByteArray {
        return cipher.doFinal(encryptingText.toByteArray(Charset.forName("UTF-8")))
    }

    /*
    * Used to set up PromptInfo for BiometricPrompt
    * */
    fun initPromptInfo(
        titleLabel: String,
        subtitleLabel: String,
        descriptionLabel: String,
        negativeButtonLabel: String
    ) {
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(titleLabel)
            .setSubtitle(subtitleLabel)
            .setDescription(descriptionLabel)
            .setNegativeButtonText(negativeButtonLabel)
            .setConfirmationRequired(false)
            .build()
    }

    /**
     * initializationVector must be the IV the encrypting cipher produced (cipher.iv after
     * encryptData), or the tag check in decryptData fails.
     */
    fun showBiometricForDecrypt(initializationVector: ByteArray) {
        val cipher: Cipher = getCipher()
        val secretKey: SecretKey = getSecretKey()

        try {
            // 128 is the GCM tag length in bits and has to match the length used when encrypting.
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                GCMParameterSpec(128, initializationVector)
            )
        } catch (ex: KeyPermanentlyInvalidatedException) {
            // A permanently invalidated key is deleted and replaced so the prompt can still open.
            // Data sealed under the old key then fails in decryptData, which calls
            // onUserCredentialsChangedOrDeleted.
            keyStore?.deleteEntry("KEY_STORE_JM")
            cipher.init(
                Cipher.DECRYPT_MODE,
                generateSecretKey(),
                GCMParameterSpec(128, initializationVector)
            )
        } catch (ex: UserNotAuthenticatedException) {
            // No prompt is shown in this case.
            onAuthenticationFailure("")
            return
        }

        // Nothing is shown unless initPromptInfo ran first.
        promptInfo?.let { promptInfo ->
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        }
    }

    fun showBiometricForEncrypt() {
        val cipher: Cipher = getCipher()
        val secretKey: SecretKey = getSecretKey()

        try {
            // Without an IV parameter the cipher gets its own IV. The caller reads it from
            // cipher.iv and keeps it for showBiometricForDecrypt.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        } catch (ex: KeyPermanentlyInvalidatedException) {
            keyStore?.deleteEntry("KEY_STORE_JM")
            cipher.init(Cipher.ENCRYPT_MODE, generateSecretKey())
        } catch (ex: UserNotAuthenticatedException) {
            onAuthenticationFailure("")
            return
        }

        promptInfo?.let { promptInfo ->
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only these two fields are cleared; the lazily built prompt stays in place.
        promptInfo = null
        keyStore = null
    }
}
