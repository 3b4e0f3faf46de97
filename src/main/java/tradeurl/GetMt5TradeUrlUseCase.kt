package tradeurl

import app.config.SpaDataSource
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.config.MT5TradeUrlModel

/** The MT5 web terminal's addresses from the downloaded mobile config. */
class GetMt5TradeUrlUseCase(val repository: SpaDataSource) {
    suspend fun getMt5TradeUrl(): Result<MT5TradeUrlModel> = repository.getMt5TradeUrl()

    suspend operator fun invoke(): Result<MT5TradeUrlModel> = getMt5TradeUrl()
}
