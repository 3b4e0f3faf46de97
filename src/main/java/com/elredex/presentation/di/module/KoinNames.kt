package com.elredex.presentation.di.module

import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Koin's `Scope.get(clazz, qualifier, parameters)`, as the news details definitions call it:
 * `get(null, X::class, null)`, no qualifier and no parameters.
 */
fun <T : Any> Scope.get(qualifier: Nothing?, clazz: KClass<T>, parameters: Nothing?): T =
    get(clazz, qualifier, parameters)

/** Koin's root scope qualifier (its registry's `_root_`, internal there), under the name the feature modules read. */
val ScopeRegistry.Companion.rootQualifier get() = StringQualifier("_root_")
