package app.domain.grace

import android.content.SharedPreferences

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ObjectPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val keyProvider: (KProperty<*>) -> String,
    private val kClass: KClass<*>
) {
}
