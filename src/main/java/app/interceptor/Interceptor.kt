/*
 * Takes a request and its chain and returns a response flow.
 */
package app.interceptor

import app.operation.OperationRequest
import kotlinx.coroutines.flow.Flow

interface Interceptor {
    fun intercept(request: OperationRequest, chain: InterceptorChain): Flow<*>
}
