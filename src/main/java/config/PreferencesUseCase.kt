package config

import app.config.SpaDataSource
import kotlinx.coroutines.Job

/**
 * Which markets sections (upcoming events, top news) the downloaded mobile config shows; written
 * from the markets middlewares, with the constructor UseCaseModule calls.
 */
class PreferencesUseCase(val repository: SpaDataSource, private val job: Job = Job()) {
    suspend fun fetchMarketsSection() = repository.getMarketsSection()

    suspend fun execute(params: Unit) = fetchMarketsSection()
}

/** The name the top-news middleware gives it. */
typealias GetMarketsSectionUseCase = PreferencesUseCase

/** The markets middleware imports the web-view host use case from here. */
typealias GetWebViewHostUseCase = webview.GetWebViewHostUseCase
