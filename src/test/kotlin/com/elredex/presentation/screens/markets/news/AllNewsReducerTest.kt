package com.elredex.presentation.screens.markets.news

import cache.translation.TranslationCacheSource
import com.elredex.domain.model.translation.TranslationModel
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsNews
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsReducer
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsState
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The all-news reducer: a tapped item opens the news details with its argument; a stub retry shows the skeleton. */
@RunWith(RobolectricTestRunner::class)
class AllNewsReducerTest {
    @Test
    fun tapOpensDetailsAndRetryShowsSkeleton() = runBlocking {
        val reducer = AllNewsReducer(LabelHelper(object : TranslationCacheSource {
            override suspend fun getTranslations() = emptyList<TranslationModel>()
            override suspend fun getTranslationByLocale(locale: String): TranslationModel? = null
            override suspend fun saveTranslations(translations: List<TranslationModel>) {}
        }, GlobalContext.get().get()))
        val argument = NewsDetailsArgument("n1", "EURUSD")
        val open = reducer.reduce(AllNewsState(), AllNewsAction.OnItemNewsClicked(argument)).second as AllNewsNews.OpenScreen
        assertEquals(R.id.allNewsToNewsDetails, open.navDirections!!.actionId)
        assertEquals(argument, open.navDirections!!.arguments.getParcelable<NewsDetailsArgument>("newsDetailsArgument"))
        val retry = reducer.reduce(AllNewsState(showStub = true), AllNewsAction.OnStubButtonClicked("Reload")).first!!
        assertTrue(retry.isSkeletonLoading && !retry.showStub && !retry.isNewsShow)
    }
}
