/*
 * Sends query and mutation requests through the HTTP transport and moves the resulting flow onto
 * the given dispatcher, without calling the chain. Any other operation kind throws
 * IllegalStateException.
 */
package app.interceptor

import app.network2.HttpTransport
import app.operation.MutationOperation
import app.operation.OperationRequest
import app.operation.QueryOperation
import app.transport.Transport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class DispatchInterceptor(
    private val transport: HttpTransport,
    secondaryTransport: Transport,
    private val dispatcher: CoroutineDispatcher,
) : Interceptor {

    override fun intercept(request: OperationRequest, chain: InterceptorChain): Flow<*> {
        // Both supported operation kinds go through the same transport
        val res = when (request.operation) {
            is QueryOperation -> transport.execute(request)
            is MutationOperation -> transport.execute(request)
            else -> error("")
        }

        // flowOn rejects a context that holds a Job, so this check fails early with a message that
        // names the dispatcher.
        require(dispatcher[Job] == null) { "Flow context cannot contain job in it. Had $dispatcher" }
        return res.flowOn(dispatcher)
    }
}
