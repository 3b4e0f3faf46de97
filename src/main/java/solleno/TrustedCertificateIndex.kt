/*
 * Indexes CA certificates by subject so a trust root can be found for a certificate. Candidates
 * are looked up by the certificate's issuer name, and the first one whose public key verifies its
 * signature is returned.
 */
package solleno

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class TrustedCertificateIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    /**
     * Keys are subject principals, and CAs that share a subject are kept together in one set.
     */
    val certificatesByIssuer = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()

    init {
        caCerts.forEach { cert ->
            certificatesByIssuer.getOrPut(cert.subjectX500Principal) {
                mutableSetOf()
            }.add(cert)
        }
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        val candidates = certificatesByIssuer[certificate.issuerX500Principal] ?: return null
        for (candidate in candidates) {
            try {
                // A failed verification throws, so the loop moves on to the next candidate; the
                // result is null if none verify.
                certificate.verify(candidate.publicKey)
                return candidate
            } catch (e: Exception) {
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is TrustedCertificateIndex && other.certificatesByIssuer == certificatesByIssuer)
    }

    override fun hashCode(): Int {
        return certificatesByIssuer.hashCode()
    }
}
