/*
 * Backs a Long property with a SharedPreferences entry keyed by keyProvider. A missing key reads
 * as defaultValue, and writes are saved asynchronously with apply().
 */
package app.domain.grace

import android.content.SharedPreferences

import kotlin.reflect.KProperty

class LongPreferenceDelegate(
    private val defaultValue: Long,
    private val preferences: SharedPreferences,
    private val keyProvider: (KProperty<*>) -> String
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return preferences.getLong(keyProvider(property), defaultValue)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        preferences.edit().putLong(keyProvider(property), value).apply()
    }
}
