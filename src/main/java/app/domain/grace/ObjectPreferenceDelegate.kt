/*
 * Stores an object behind a property as Gson JSON in SharedPreferences, under the key keyProvider
 * makes from the property, and decodes it as kClass on read.
 */
package app.domain.grace

import android.content.SharedPreferences
import com.google.gson.Gson

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ObjectPreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val keyProvider: (KProperty<*>) -> String,
    private val kClass: KClass<*>
) {
    // Stored as JSON; a missing or unreadable value reads as null, and null removes the key.
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any, property: KProperty<*>): T? {
        val json = preferences.getString(keyProvider(property), null) ?: return null
        // A new Gson is built for each call. The cast to T is not checked at run time, so kClass
        // must match the property's type.
        return runCatching { Gson().fromJson(json, kClass.java) as T? }.getOrNull()
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        val editor = preferences.edit()
        if (value == null) editor.remove(keyProvider(property)) else editor.putString(keyProvider(property), Gson().toJson(value))
        editor.apply()
    }
}
