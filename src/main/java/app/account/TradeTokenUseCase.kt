package app.account

import errors.TradeTokenException
import account.repository.AccountRepository2
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.base.Result

class TradeTokenUseCase(
    private val repository: AccountRepository2
) {
    /**
     * This is not suspend, so the lookup is synchronous; a null token becomes Failure with TradeTokenException,
     * and Success never carries null.
     */
    fun getTradeToken(): Result<TradeTokenModel> {
        val tradeToken = repository.getTradeToken()
        return if (tradeToken != null) {
            Result.Success(tradeToken)
        } else {
            Result.Failure(TradeTokenException(), emptyMap())
        }

    }
}
