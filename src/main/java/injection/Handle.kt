package injection

/** The DI files' name for Koin's scope, whose `get` they call. */
typealias Handle = org.koin.core.scope.Scope
