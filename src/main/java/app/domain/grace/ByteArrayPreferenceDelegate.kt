/*
 * Stores a byte-array property as a Base64 string in SharedPreferences, under the key keyProvider
 * derives from the property, and decodes it on read.
 */
package app.domain.grace

import android.content.SharedPreferences
import android.util.Base64

import kotlin.reflect.KProperty

class ByteArrayPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val keyProvider: (KProperty<*>) -> String,
    private val defaultBytes: ByteArray
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): ByteArray {
        val defaultValueString = Base64.encodeToString(defaultBytes, Base64.DEFAULT)
        val string = preferences.getString(keyProvider(property), defaultValueString)
        // A missing key reads back as defaultBytes by way of their own Base64 form, and a null
        // string decodes to an empty array.
        return Base64.decode(string?:"", Base64.DEFAULT)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: ByteArray) {
        val stingValue = Base64.encodeToString(value, Base64.DEFAULT)
        preferences.edit().putString(keyProvider(property), stingValue).apply()
    }
}
