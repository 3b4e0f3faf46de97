/*
 * Backs a Boolean property with a SharedPreferences entry under the key keyProvider derives from
 * the property. Reads fall back to defaultValue, and writes are saved asynchronously with apply().
 */
package app.domain.grace

import android.content.SharedPreferences

import kotlin.reflect.KProperty

class BooleanPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val keyProvider: (KProperty<*>) -> String,
    private val defaultValue: Boolean
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return preferences.getBoolean(keyProvider(property), defaultValue)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        preferences.edit().putBoolean(keyProvider(property), value).apply()
    }
}
