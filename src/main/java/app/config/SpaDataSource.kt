package app.config

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.config.MT5TradeUrlModel
import com.elredex.domain.model.config.MarketsSectionModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import zh.ConfigPayload

/**
 * Every call suspends, so it must run inside a coroutine. Each returns a Result that callers must
 * unwrap before using the value.
 */
interface SpaDataSource {

    suspend fun getUrl(endpointType: SpaEndpointType): Result<String>
    suspend fun getConfig(): Result<ConfigPayload>
    suspend fun getMt5TradeUrl(): Result<MT5TradeUrlModel>
    suspend fun getMarketsSection(): Result<MarketsSectionModel>
    suspend fun isFeatureEnabled(): Result<Boolean>
    suspend fun getBaseUrl(): Result<String>
    suspend fun getUrlWithArgument(argument: SpaArgument): Result<String>
}
