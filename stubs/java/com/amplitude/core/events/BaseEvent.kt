// Stand-in for Amplitude's event type (com.amplitude:analytics-core): the fields the app sets.
package com.amplitude.core.events

open class BaseEvent {
    lateinit var eventType: String
    var eventProperties: MutableMap<String, Any?>? = null
    var userProperties: MutableMap<String, Any?>? = null
}
