/*
 * Encrypts and decrypts short strings with a key derived again on each call from a fixed
 * passphrase and that value's own salt. encrypt draws a fresh salt and IV, derives the key, and
 * concatenates salt, IV and the GCM output before Base64 encoding. decrypt splits the decoded
 * bytes at the same offsets and derives the same key from the stored salt. It reports any
 * decoding, length or tag failure as a GeneralSecurityException. The only state shared between
 * calls is the passphrase and one SecureRandom.
 */
package app.crypto

import android.content.Context
import android.util.Base64
import com.stopwatch.ex.rev.R
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * StringCipher with a key derived (PBKDF2) from the passphrase in the app's settings
 * (R.string.string_cipher_key) and a random salt per value; AES-GCM, so a changed value fails its
 * tag check. The output is URL-safe Base64 of salt, IV and ciphertext.
 */
class PbeStringCipher(private val passphrase: CharArray) : StringCipher {

    /**
     * The passphrase is read from a string resource once, when the object is built. Every value it
     * encrypts can be decrypted only with that same text.
     */
    constructor(context: Context) : this(context.getString(R.string.string_cipher_key).toCharArray())

    private val random = SecureRandom()

    override fun encrypt(plain: String): String {
        // Each call gets new random salt and IV, so encrypting the same string twice gives
        // different output.
        val salt = ByteArray(SALT_SIZE).also(random::nextBytes)
        val iv = ByteArray(IV_SIZE).also(random::nextBytes)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(salt), GCMParameterSpec(TAG_BITS, iv))
        val encrypted = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        // The output is 16 salt bytes, then 12 IV bytes, then the ciphertext followed by a 16-byte
        // tag. For "abc" that is 16 + 12 + 3 + 16 = 47 bytes, which encodes to 63 characters
        // without padding.
        return Base64.encodeToString(salt + iv + encrypted, FLAGS)
    }

    override fun decrypt(encoded: String): String {
        val bytes = try {
            Base64.decode(encoded, FLAGS)
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Not an encoded value", e)
        }
        // 44 bytes is the shortest valid value, which is an empty plaintext. The check also keeps
        // the later copyOfRange and doFinal lengths from going negative.
        if (bytes.size < SALT_SIZE + IV_SIZE + TAG_BITS / 8) throw GeneralSecurityException("Value too short")
        val salt = bytes.copyOfRange(0, SALT_SIZE)
        val iv = bytes.copyOfRange(SALT_SIZE, SALT_SIZE + IV_SIZE)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(salt), GCMParameterSpec(TAG_BITS, iv))
        // GCM checks the trailing tag before returning. A wrong passphrase or any changed byte
        // throws AEADBadTagException, a subclass of GeneralSecurityException.
        return String(cipher.doFinal(bytes, SALT_SIZE + IV_SIZE, bytes.size - SALT_SIZE - IV_SIZE), Charsets.UTF_8)
    }

    /**
     * This runs 10,000 PBKDF2 rounds on every encrypt and decrypt, because the salt differs per
     * value and no key is cached.
     */
    private fun key(salt: ByteArray): SecretKeySpec {
        val spec = PBEKeySpec(passphrase, salt, ITERATIONS, KEY_BITS)
        val encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return SecretKeySpec(encoded, "AES")
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val SALT_SIZE = 16
        const val IV_SIZE = 12
        const val TAG_BITS = 128
        const val KEY_BITS = 256
        const val ITERATIONS = 10_000
        const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    }
}
