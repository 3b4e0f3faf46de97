// Stand-in for the OneSignal SDK's outcome source body (its notification and in-app message ids),
// which notifications2/OutcomeSource holds: only printed there.
package outcomes

class OutcomeBody(val notificationIds: List<String> = emptyList(), val inAppMessagesIds: List<String> = emptyList()) {
    override fun toString() = "OSOutcomeSourceBody{notificationIds=$notificationIds, inAppMessagesIds=$inAppMessagesIds}"
}
