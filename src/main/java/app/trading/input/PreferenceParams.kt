/*
 * Sets one notification category's in-app and push preference states, and Absent leaves a channel
 * out.
 */
package app.trading.input

import com.apollographql.apollo3.api.*

import com.apollographql.apollo3.api.Optional

data class PreferenceParams(
  val inApp: Optional<PreferenceState?>,
  val push: Optional<PreferenceState?>,
  val name: NotificationCategory,
)
