package news

import app.news.NewsDataSource
import kotlinx.coroutines.Job

// The markets news use cases over NewsDataSource (NewsRepository), with the members their callers use.

/** The first page of news for the chosen instruments (all when none is chosen). */
class GetFirstNewsUseCase(val repository: NewsDataSource, private val job: Job = Job()) {
    suspend operator fun invoke(instrumentIds: List<String>) = repository.getFirstNews(instrumentIds)
}

/** The next page of news, after those loaded. */
class GetMoreNewsUseCase(val repository: NewsDataSource, private val job: Job = Job()) {
    suspend operator fun invoke(instrumentIds: List<String>) = repository.getMoreNews(instrumentIds)
}

/** The newest few items for the markets page. */
class GetTopNewsUseCase(val repository: NewsDataSource, private val job: Job = Job()) {
    suspend fun execute(params: Unit) = repository.getTopNews()
}

/** The news loaded so far, without a request. */
class GetCachedNewsUseCase(private val newsDataSource: NewsDataSource, private val job: Job = Job()) {
    // The news details read the cache through the use case's repository.
    val repository get() = this

    fun getCachedNews() = newsDataSource.getCachedNews()

    fun getAll() = getCachedNews()
}

/** The news list, as UseCaseModule binds it; no screen calls it. */
class GetNewsListUseCase(val repository: NewsDataSource, private val job: Job = Job())

/** A news item's details, as UseCaseModule binds it; no screen calls it. */
class GetNewsDetailsUseCase(val repository: NewsDataSource, private val job: Job = Job())

/** The news sources, as UseCaseModule binds it; no screen calls it. */
class GetNewsSourcesUseCase(val repository: NewsDataSource, private val job: Job = Job())
