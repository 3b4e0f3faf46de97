/*
 * Builds a g6.i_2 on demand from three providers kept in untyped fields. The first constructor
 * stores a context provider and two fixed o6 singletons. get() casts each field to yh.a_2,
 * resolves it, and passes the Context and two o6.a_2 services to g6.i_2.
 */
package factory

import android.content.Context

class ContextServiceFactory : h6.b_2<Any> {

    val contextProvider: Any?
    val firstProvider: Any?
    val secondProvider: Any?

    constructor(contextProvider: h6.c_2?) {
        this.contextProvider = contextProvider
        firstProvider = o6.b_2.a_2.a
        secondProvider = o6.c_2.a_2.a
    }

    // Shares the same fields to hold the koin instance, its scope and the definition parameters
    constructor(koin: yj.b_2, scope: jk.h_2, parameters: gk.a_2?) {
        contextProvider = koin
        firstProvider = scope
        secondProvider = parameters
    }

    override fun get(): Any {
        // Each field must hold a yh.a_2 yielding the cast type, or the cast throws.
        val context = (contextProvider as yh.a_2<*>).get() as Context
        val firstService = (firstProvider as yh.a_2<*>).get() as o6.a_2
        val secondService = (secondProvider as yh.a_2<*>).get() as o6.a_2
        return g6.i_2(context, firstService, secondService)
    }

}
