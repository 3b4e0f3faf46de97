/*
 * Adds a required Koin scope to the Koin instance that Provider already requires.
 */
package app.net

import org.koin.core.scope.Scope as Handle

interface Connector : Provider { val handle: Handle }
