package app.net

import app.session.Session

/**
 * Implementers expose a Session through a read-only property; no setter is required.
 */
interface Provider { val provider: Session }
