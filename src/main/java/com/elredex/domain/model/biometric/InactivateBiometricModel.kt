/*
 * Pairs an AuthMethod with a device fingerprint for biometric inactivation.
 */
package com.elredex.domain.model.biometric

import app.trading.input.AuthMethod

data class InactivateBiometricModel(
    val offlineHashType: AuthMethod,
    val deviceFingerprint: String
)
