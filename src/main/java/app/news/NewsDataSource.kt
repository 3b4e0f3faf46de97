/*
 * Declares news access: a synchronous cached read, first-page and next-page loads filtered by
 * instrument ids, and a top-news fetch.
 */
package app.news

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.news.AllNewsResult
import com.elredex.domain.model.markets.news.NewsResult

interface NewsDataSource {
    fun getCachedNews(): Result<AllNewsResult>

    suspend fun getMoreNews(instrumentIds: List<String>): Result<AllNewsResult>

    suspend fun getFirstNews(instrumentIds: List<String>): Result<AllNewsResult>

    suspend fun getTopNews(): Result<List<NewsResult>>
}
