package app.net

import app.handle.Handle

/**
 * Implementers must supply both the inherited Session and a Handle.
 */
interface Connector : Provider { val handle: Handle }
