/*
 * Plain immutable pair of a PIN value and a device fingerprint string.
 */
package com.elredex.domain.model.createpin

data class CreatePinModel(
    val pinCodeValue: String,
    val deviceFingerprint: String,
)
