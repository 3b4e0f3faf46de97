package orders

import app.closedorder.ClosedOrderDataSource
import com.elredex.domain.model.account.OrderClosedPositionsResultModel
import com.elredex.domain.model.base.Result
import kotlinx.coroutines.Job

/** The first page of the active account's closed positions (the account tab's closed tab). */
class GetClosedOrdersUseCase(private val repository: ClosedOrderDataSource, private val job: Job = Job()) {
    suspend operator fun invoke(params: Unit): Result<OrderClosedPositionsResultModel> =
        repository.getFirstClosedPositions()
}

/** The next page of closed positions, after the ones already loaded. */
class GetMoreClosedOrdersUseCase(private val repository: ClosedOrderDataSource, private val job: Job = Job()) {
    suspend operator fun invoke(params: Unit): Result<OrderClosedPositionsResultModel> =
        repository.getMoreClosedPositions()
}
