/*
 * Immutable expiration record; every field has a default, so it can be built without arguments.
 */
package com.elredex.domain.model.user

data class IdentityExpirationInfoModel(
    val alertDays: Long = 0L,
    val expirationDate: String = "",
    val preferentialDays: Long = 0L
)
