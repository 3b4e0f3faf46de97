package com.elredex.presentation.di

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.robolectric.RobolectricTestRunner

/**
 * Koin as the app starts it (TradingApplication from the manifest calls DiGraph.start): every
 * definition of every module DiGraph lists is resolved once; what fails is printed with its cause.
 * None may fail.
 */
@RunWith(RobolectricTestRunner::class)
class DiGraphTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        val definitions = DiGraph.diModules.flatMap { it.mappings.values }.map { it.beanDefinition }.distinct()
        val failed = definitions.mapNotNull { definition ->
            val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
            generateSequence(error) { it.cause }.lastOrNull()?.let { definition to it }
        }
        failed.forEach { (definition, cause) -> println("UNRESOLVED ${definition.primaryType.qualifiedName}: $cause") }
        println("RESOLVED ${definitions.size - failed.size} of ${definitions.size}")
        val missing = failed.map { (_, cause) ->
            (cause as? NoBeanDefFoundException)?.message?.substringAfter("type '")?.substringBefore("'") ?: cause.toString()
        }
        assertEquals(emptyList<String>(), missing)
    }
}
