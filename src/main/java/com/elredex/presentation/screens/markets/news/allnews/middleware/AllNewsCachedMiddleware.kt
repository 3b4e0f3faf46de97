/*
 * Reacts only to the screen-opened action by reading cached news and turning a successful result
 * into an update-cached-news action; every other action, a failed result or a thrown error yields
 * no follow-up action.
 */
package com.elredex.presentation.screens.markets.news.allnews.middleware

import news.GetCachedNewsUseCase
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import io.sentry.Sentry
import timber.log.Timber

class AllNewsCachedMiddleware(
    private val getCachedNewsUseCase: GetCachedNewsUseCase
) : Middleware<AllNewsAction>() {

    override suspend fun effect(action: AllNewsAction): AllNewsAction? {
        return when (action) {
            is AllNewsAction.OnScreenOpened -> getCachedAllNewsEvents()
            else -> null
        }
    }

    /**
     * Any thrown error is logged with Timber and reported to Sentry, then swallowed as null.
     */
    private suspend fun getCachedAllNewsEvents(): AllNewsAction? = try {
        val allNews = getCachedNewsUseCase.getCachedNews()
        if (allNews is Result.Success) AllNewsAction.UpdateCachedNews(allNews.value)
        else null
    } catch (exception: Throwable) {
        Timber.e(exception)
        Sentry.captureException(exception)
        null
    }
}
