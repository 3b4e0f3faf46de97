/*
 * Loads market news pages through RequestExecutor, maps their edges with NewsMapper, and keeps a
 * cursor and an in-memory list across calls. getFirstNews resets the cursor and replaces the list,
 * getMoreNews pages from the stored cursor and puts its page in front, and getTopNews merges three
 * items in, dropping cached duplicates by id. Each load reverses the mapped order before use. Both
 * fields are plain mutable state shared by all calls, so results depend on call order.
 */
package app.news

import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.news.AllNewsResult
import com.elredex.domain.model.markets.news.NewsResult
import datetime.DateTimeHelper
import errors.NetworkException
import app.news2.NewsMapper
import app.graphql3.RequestExecutor
import app.result.ApiResult
import app.result.toApiResult

class NewsRepository(
    private val newsRemote: RequestExecutor,
    private val dateTimeHelper: DateTimeHelper,
    private val mapper: NewsMapper,
) : NewsDataSource {
    /**
     * Empty requests the first page; set from pageInfo.startCursor after each non-empty first or
     * more load, kept when the response has none, and never touched by getTopNews.
     */
    private var cursor: String = ""
    /**
     * Starts empty, so getCachedNews fails until some load succeeds.
     */
    private var cachedNews = AllNewsResult()

    /**
     * An empty cache returns Failure with an empty error map rather than an empty Success.
     */
    override fun getCachedNews(): Result<AllNewsResult> =
        if (cachedNews.allNews.isEmpty()) Result.Failure(errors = emptyMap()) else Result.Success(cachedNews)

    override suspend fun getMoreNews(instrumentIds: List<String>): Result<AllNewsResult> {
        val response = newsRemote.execute(
            DEFAULT_FIRST_COUNT,
            cursor,
            instruments = if (instrumentIds.isEmpty()) Optional.Absent else Optional.Present(instrumentIds)
        )
        val data = response.data?.marketsNewsConnection
        // Only a Failure from toApiResult passes its errors on; Success goes on to mapping.
        return when (val apiResult = response.toApiResult(data)) {
            is ApiResult.Success -> {
                val mappedNews = mapper.toNewsResults(data?.edges)
                // A successful response with no mapped items still becomes a NetworkException
                // failure and leaves cursor and cache unchanged.
                if (mappedNews.isEmpty()) {
                    Result.Failure(NetworkException(), emptyMap())
                } else {
                    cursor = data?.pageInfo?.startCursor ?: cursor
                    val newsResults = mappedNews.reversed()
                    // The page goes in front: cache [c1, c2] plus mapped page [n1, n2] gives [n2,
                    // n1, c1, c2].
                    val newCachedNews = newsResults + cachedNews.allNews
                    // A short page marks the end: 40 of 100 gives true, exactly 100 gives false.
                    val isEndReached =
                        newsResults.size < DEFAULT_FIRST_COUNT
                    cachedNews = AllNewsResult(newCachedNews, isEndReached)
                    // The result holds only this page, with the same end flag as the cache.
                    Result.Success(
                        AllNewsResult(
                            newsResults,
                            if (newsResults.size < DEFAULT_FIRST_COUNT) true else isEndReached
                        )
                    )
                }
            }
            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    override suspend fun getFirstNews(instrumentIds: List<String>): Result<AllNewsResult> {
        // Clears the cursor so this request starts again from the first page.
        cursor = ""
        val response = newsRemote.execute(
            DEFAULT_FIRST_COUNT,
            cursor,
            instruments = if (instrumentIds.isEmpty()) Optional.Absent else Optional.Present(instrumentIds)
        )
        val data = response.data?.marketsNewsConnection
        return when (val apiResult = response.toApiResult(data)) {
            is ApiResult.Success -> {
                val newsResults = mapper.toNewsResults(data?.edges)
                if (newsResults.isEmpty()) {
                    Result.Failure(NetworkException(), emptyMap())
                } else {
                    cursor = data?.pageInfo?.startCursor ?: cursor
                    val sortedNews = newsResults.reversed()
                    // Replaces the whole cache, discarding earlier pages and top news.
                    cachedNews = AllNewsResult(
                        sortedNews,
                        isAllNews = if (newsResults.size < DEFAULT_FIRST_COUNT) true else false
                    )
                    Result.Success(cachedNews)
                }
            }
            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    override suspend fun getTopNews(): Result<List<NewsResult>> {
        // Uses no cursor and no filter, so it neither depends on nor moves paging.
        val response = newsRemote.execute(DEFAULT_TOP_NEWS_COUNT, "", instruments = Optional.Absent)
        val data = response.data?.marketsNewsConnection
        return when (val apiResult = response.toApiResult(data)) {
            is ApiResult.Success -> {
                val newsResults = mapper.toNewsResults(data?.edges)
                if (newsResults.isEmpty()) {
                    Result.Failure(NetworkException(), emptyMap())
                } else {
                    val ids = newsResults.map { it.id }
                    // Drops cached items whose id is among the top items, then appends them
                    // reversed: cache [a, b, c] with top [b, x] gives [a, c, x, b]; the end flag
                    // is kept.
                    val filteredCachedNews = cachedNews.allNews.filter { !ids.contains(it.id) }
                    cachedNews =
                        AllNewsResult(filteredCachedNews + newsResults.asReversed(), cachedNews.isAllNews)
                    // Unlike the page loads, this Success also carries the errors from apiResult.
                    Result.Success(newsResults.reversed(), apiResult.errors)
                }
            }
            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    companion object {
        private const val DEFAULT_TOP_NEWS_COUNT = 3
        /**
         * Page size for first and more loads, and the threshold for the end flag.
         */
        private const val DEFAULT_FIRST_COUNT = 100
    }
}
