package app.account

import ai.q_2
import account.repository.AccountRepository2
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.base.Result

class TradeTokenUseCase(
    private val repository: AccountRepository2
) {
    /**
     * This is not suspend, so the lookup is synchronous; a null token becomes Failure with q_2.r,
     * and Success never carries null.
     */
    fun getTradeToken(): Result<TradeTokenModel> {
        val tradeToken = repository.getTradeToken()
        return if (tradeToken != null) {
            Result.Success(data = tradeToken)
        } else {
            Result.Failure(error = q_2.r)
        }

    }
}
