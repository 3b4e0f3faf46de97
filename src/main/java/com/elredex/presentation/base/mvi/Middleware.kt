/*
 * Defines the base for middleware steps that map an action to a follow-up action or null, with
 * `invoke` forwarding to `effect`. The `justRunCatching` helpers run a block, log any thrown error
 * with Timber and report it to Sentry.
 */
package com.elredex.presentation.base.mvi

import io.sentry.Sentry

import timber.log.Timber

abstract class Middleware<A> {
    abstract suspend fun effect(action: A): A?

    suspend operator fun invoke(action: A): A? = effect(action)


    inline fun <A> justRunCatching(block: () -> A) {
        runCatching {
            block()
        }.onFailure { error ->
            Timber.e(error)
            Sentry.captureException(error)
        }
    }

    inline fun <A> justRunCatching(
        block: () -> A,
        exceptionAction: () -> A
    ): A {
        return runCatching {
            block()
        }.onFailure { error ->
            Timber.e(error)
            Sentry.captureException(error)
        }.getOrElse {
            exceptionAction()
        }
    }

    inline fun <A> justRunCatching(
        block: () -> A,
        exceptionHandler: (Throwable) -> Unit
    ) {
        runCatching {
            block()
        }.onFailure { error ->
            Timber.e(error)
            Sentry.captureException(error)
            exceptionHandler(error)
        }
    }

    /**
     * Here `exceptionHandler` runs inside `onFailure` before `getOrElse`, so it sees the error
     * before the fallback value is built. On success neither runs, and the value of `block` is
     * returned.
     */
    inline fun <A> justRunCatching(
        block: () -> A,
        exceptionHandler: (Throwable) -> Unit,
        exceptionAction: () -> A
    ): A {
        return runCatching {
            block()
        }.onFailure { error ->
            Timber.e(error)
            Sentry.captureException(error)
            exceptionHandler(error)
        }.getOrElse {
            exceptionAction()
        }
    }
}
