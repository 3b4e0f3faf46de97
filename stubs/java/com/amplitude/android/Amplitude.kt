// Stand-in for Amplitude's Android SDK (com.amplitude:analytics-android): the members the app
// calls. The served package queues events for Amplitude's servers; this one keeps the user id, the
// identified user properties and the tracked events in memory (and logs them) and sends nothing.
package com.amplitude.android

import android.content.Context
import android.util.Log
import com.amplitude.core.events.BaseEvent

class Configuration(val apiKey: String, val context: Context)

class Amplitude(val configuration: Configuration) {
    var userId: String? = null
        private set
    val userProperties = mutableMapOf<String, Any?>()
    /** The events tracked so far, in order. */
    val tracked = mutableListOf<BaseEvent>()

    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }

    fun identify(userProperties: Map<String, Any?>): Amplitude {
        this.userProperties.putAll(userProperties)
        return this
    }

    fun track(event: BaseEvent): Amplitude {
        tracked += event
        Log.d("Amplitude", "${event.eventType} ${event.eventProperties}")
        return this
    }
}
