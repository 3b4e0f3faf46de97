/*
 * Holds an encrypted biometric value with its initialization vector, secret and device
 * fingerprint.
 */
package com.elredex.domain.model.biometric

data class CreateBiometricModel(
    val biometricSecretValue: String,
    val encryptedBiometricValue: ByteArray,
    val initializationVectorValue: ByteArray,
    val deviceFingerprint: String
)
