/*
 * Extension builders that make property delegates over a SharedPreferences for byte arrays, enums
 * and objects. Each builder passes its receiver, the key provider and a default value or class
 * straight to the delegate's constructor.
 */
package app.domain.grace

import android.content.SharedPreferences
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Builders of the preference delegates, on the SharedPreferences they read and write.

fun SharedPreferences.byteArrayPreferenceProperty(
    keyProvider: (KProperty<*>) -> String,
    defaultBytes: ByteArray
) = ByteArrayPreferenceDelegate(this, keyProvider, defaultBytes)

/**
 * EnumPreferenceDelegate takes defaultValue before keyProvider, which is the reverse of this
 * function's parameter order.
 */
fun <T : Enum<T>> SharedPreferences.enumPreferenceProperty(
    keyProvider: (KProperty<*>) -> String,
    defaultValue: T,
    enumClass: KClass<T>
) = EnumPreferenceDelegate(this, defaultValue, keyProvider, enumClass)

fun <T> SharedPreferences.objectPreferenceProperty(
    keyProvider: (KProperty<*>) -> String,
    kClass: KClass<*>
) = ObjectPreferenceDelegate<T>(this, keyProvider, kClass)
