package app.crypto

/**
 * The app's own encoding of short strings carried in links (the e-mail of `auth` links).
 * decrypt refuses (throws) a value it did not produce or that was changed on the way.
 */
interface StringCipher {
    fun encrypt(plain: String): String

    fun decrypt(encoded: String): String
}
