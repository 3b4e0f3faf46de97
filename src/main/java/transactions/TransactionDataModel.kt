package transactions

import com.elredex.domain.model.socket.TransactionRequest
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import io.sentry.ITransaction

/**
 * The var fields are changed in place. Because a data class includes them in equals and hashCode,
 * changing one alters the hash of an instance already held in a HashSet or used as a map key.
 * retryCount starts at zero.
 */
data class TransactionDataModel(
    val id: Long,
    val symbol: String,
    val transactionRequestData: TransactionRequest,
    var sentryTransaction: ITransaction? = null,
    val toastDisplayingType: ToastDisplayingType,
    val positionType: PositionsType,
    var transactionStateType: TransactionState,
    val transactionType: PositionClosingState,
    val transactionCreateTime: Long,
    var retryCount: Int = 0,
) {
    /** The ticket or request id the socket request carries (the service's name for id). */
    val transactionId get() = id
    val transactionRequest get() = transactionRequestData
    /** The position (or pending order ticket) the request acts on, as the positions service matches it. */
    val accountPositionId get() = id
}
