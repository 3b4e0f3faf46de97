/*
 * Declares the suspending calls that supply configuration for the single-page-app screens. These
 * calls cover link lookup, a trade URL, a markets section, a copytrading switch and the web-view
 * host. Every call returns a Result wrapper.
 */
package app.config

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.config.MT5TradeUrlModel
import com.elredex.domain.model.config.MarketsSectionModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument

interface SpaDataSource {

    suspend fun getExternalLinkForSpa(endpointType: SpaEndpointType): Result<String>
    /**
     * Yields only Unit inside Result, so callers learn whether the config download succeeded but
     * get no data back.
     */
    suspend fun downloadAndSaveConfig(): Result<Unit>
    suspend fun getMt5TradeUrl(): Result<MT5TradeUrlModel>
    suspend fun getMarketsSection(): Result<MarketsSectionModel>
    suspend fun isTransitionToCopytradingEnabled(): Result<Boolean>
    suspend fun getWebViewHost(): Result<String>
    suspend fun getLinkForSpa(argument: SpaArgument): Result<String>
}
