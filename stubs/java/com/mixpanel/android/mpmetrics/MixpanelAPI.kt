// Stand-in for Mixpanel's Android SDK (com.mixpanel.android:mixpanel-android): the members the app
// calls. The served 7.x package sends to Mixpanel's servers and drops the two-argument getInstance;
// this one keeps the tracked events in memory (and logs them) and sends nothing.
package com.mixpanel.android.mpmetrics

import android.content.Context
import android.util.Log

class MixpanelAPI private constructor(val token: String) {
    /** The events tracked so far, in order: name and properties. */
    val tracked = mutableListOf<Pair<String, Map<String, Any?>?>>()

    fun trackMap(eventName: String, properties: Map<String, Any?>?) {
        tracked += eventName to properties
        Log.d("Mixpanel", "$eventName $properties")
    }

    companion object {
        private val instances = mutableMapOf<String, MixpanelAPI>()

        @JvmStatic
        fun getInstance(context: Context, token: String): MixpanelAPI =
            synchronized(instances) { instances.getOrPut(token) { MixpanelAPI(token) } }
    }
}
