/*
 * Keeps an enum property in SharedPreferences as its constant name, under the key keyProvider
 * gives for the property.
 */
package app.domain.grace

import android.content.SharedPreferences

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class EnumPreferenceDelegate<T : Enum<T>>(
    private val preferences: SharedPreferences,
    private val defaultValue: T,
    private val keyProvider: (KProperty<*>) -> String,
    private val enumClass: KClass<T>
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        val value = preferences.getString(keyProvider(property), defaultValue.name) ?: defaultValue.name
        // A stored name that matches no constant of enumClass, such as one that was renamed, reads
        // as defaultValue.
        return enumClass.java.enumConstants?.firstOrNull { it.name == value }
            ?: defaultValue
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        preferences.edit().putString(keyProvider(property), value.name).apply()
    }
}
