// Stand-in for Google Play services' Task (play-services-tasks; Google sign-in gets a plain
// stand-in here): a finished task holding a result or the exception it failed with.
package com.google.android.gms.tasks

class Task<TResult>(private val result: TResult?, val exception: Exception?) {
    val isSuccessful: Boolean
        get() = exception == null

    fun <X : Throwable> getResult(exceptionType: Class<X>): TResult {
        exception?.let { if (exceptionType.isInstance(it)) throw exceptionType.cast(it)!! else throw RuntimeException(it) }
        @Suppress("UNCHECKED_CAST")
        return result as TResult
    }
}
