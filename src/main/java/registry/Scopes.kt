package registry

/** Koin's scope registry, under the name the feature modules import; its root scope qualifier is `rootQualifier`. */
typealias Scopes = org.koin.core.registry.ScopeRegistry
