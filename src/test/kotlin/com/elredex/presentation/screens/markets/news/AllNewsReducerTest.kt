/*
 * Checks two transitions of the all-news reducer, each starting from a fresh state. A click on a
 * news item must yield an OpenScreen event whose nav directions hold the details action and the
 * tapped argument. A stub button click must turn a stub state into a skeleton-loading one. The
 * reducer takes its label helper from the Koin graph that is already running, so no fake is built
 * here.
 */
package com.elredex.presentation.screens.markets.news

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
        // GlobalContext.get() throws unless a Koin graph has been started, so this test depends on
        // the application having started one.
        val reducer = AllNewsReducer(GlobalContext.get().get<LabelHelper>())
        val argument = NewsDetailsArgument("n1", "EURUSD")
        // reduce returns a pair whose second part is the one-off event. The cast makes any other
        // event type fail with a ClassCastException.
        val open = reducer.reduce(AllNewsState(), AllNewsAction.OnItemNewsClicked(argument)).second as AllNewsNews.OpenScreen
        assertEquals(R.id.allNewsToNewsDetails, open.navDirections!!.actionId)
        // The argument travels inside the nav directions' bundle under the key
        // newsDetailsArgument, and it must come back equal to the one tapped.
        assertEquals(argument, open.navDirections!!.arguments.getParcelable<NewsDetailsArgument>("newsDetailsArgument"))
        // The pair's first part is the new state, and it is non-null for a stub retry. The retry
        // must clear the stub and hide the news while the skeleton shows.
        val retry = reducer.reduce(AllNewsState(showStub = true), AllNewsAction.OnStubButtonClicked("Reload")).first!!
        assertTrue(retry.isSkeletonLoading && !retry.showStub && !retry.isNewsShow)
    }
}
