/*
 * Requires implementers to expose a Koin instance, imported under the alias Session.
 */
package app.net

import org.koin.core.Koin as Session

interface Provider { val provider: Session }
