/*
 * Pairs a name with a boolean, compared and hashed by both.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
