package unnamed

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.base.mvi.Middleware

/** A store's middlewares, in the order they see each action. */
fun <A : Action> middlewareListOf(vararg middlewares: Middleware<A>): List<Middleware<A>> = middlewares.toList()
