/*
 * Pairs a certificate expiration date, kept as a string, with a list of public key hashes.
 */
package com.elredex.domain.model.socket

data class SslCertificateModel(
    val expirationDate: String,
    val publicKeyHash: List<String>
)
