// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by Maven):
// the members the app calls. Values come from the defaults the app sets (its settings resource
// res/xml/remote_config_defaults.xml, or a map); nothing is fetched from outside this machine.
package com.google.firebase.remoteconfig

import android.content.Context
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val values = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** Reads a defaults resource in Firebase's `<defaultsMap><entry><key/><value/></entry>` form. */
    fun setDefaultsAsync(resourceId: Int) {
        val parser = application().resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { values[it] = parser.text.trim() }
                }
            }
        }
    }

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        defaults.forEach { (k, v) -> values[k] = v.toString() }
    }

    fun getString(key: String): String = values[key] ?: ""
    fun getBoolean(key: String): Boolean = values[key]?.trim()?.lowercase() in setOf("true", "1", "yes", "on")
    fun getLong(key: String): Long = values[key]?.trim()?.toLongOrNull() ?: 0L
    fun getDouble(key: String): Double = values[key]?.trim()?.toDoubleOrNull() ?: 0.0

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        private fun application(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
