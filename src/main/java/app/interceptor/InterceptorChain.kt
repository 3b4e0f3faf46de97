/*
 * Exposes the interceptor list. index is only a constructor argument.
 */
package app.interceptor

class InterceptorChain constructor(
    index: Int,
    val interceptors: List<Interceptor>
)
