/*
 * Drives NewsRepository with a real Apollo executor, mapper and date helper against a StubServer.
 * It checks how the first page is mapped and cached and when paging ends. The repository is a
 * field, so each test method starts with a new one.
 */
package app.news

import app.graphql3.ApolloRequestExecutor
import app.news2.NewsMapper
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.base.Result
import datetime.DateTimeHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The markets news through the app's repository, mapper and Apollo executor, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsRepositoryTest {
    private val server = StubServer().apply { start() }
    private val repository = NewsRepository(
        ApolloRequestExecutor(ApolloClient.Builder().serverUrl(server.baseUrl).build()), DateTimeHelper(), NewsMapper()
    )

    @After fun stop() = server.stop()

    @Test
    fun firstPageIsMappedAndCached_shortPageEndsPaging() = runBlocking {
        val first = (repository.getFirstNews(emptyList()) as Result.Success).value
        // A first page of 100 items, newest n129 first, covers n129 down to n30, so the next page
        // starts at n29; that page is shorter and sets isAllNews.
        assertEquals(100, first.allNews.size)
        assertEquals(listOf("n129", "n128"), first.allNews.take(2).map { it.id })
        assertFalse(first.isAllNews)
        // matches needs the whole string to fit, so dates must be exactly date and time to the
        // second, with no zone or fraction.
        assertTrue(first.allNews.all { !it.symbolName.isNullOrEmpty() && Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d""").matches(it.date) })
        // The cached value must equal the first page that was just returned.
        assertEquals(first, (repository.getCachedNews() as Result.Success).value)
        val more = (repository.getMoreNews(emptyList()) as Result.Success).value
        assertEquals(listOf("n29", "n28"), more.allNews.take(2).map { it.id })
        assertTrue(more.isAllNews)
    }

    @Test
    fun topNewsAfterTheLastPage_cacheStillEnded() = runBlocking {
        repository.getFirstNews(emptyList())
        repository.getMoreNews(emptyList())
        assertTrue(repository.getTopNews() is Result.Success)
        assertTrue((repository.getCachedNews() as Result.Success).value.isAllNews)
    }
}
