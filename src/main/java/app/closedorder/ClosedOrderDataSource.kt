/*
 * Declares two suspending loads of closed positions: one that starts the list over and one that
 * fetches more.
 */
package app.closedorder

import com.elredex.domain.model.account.OrderClosedPositionsResultModel
import com.elredex.domain.model.base.Result

interface ClosedOrderDataSource {

    suspend fun getFirstClosedPositions():  Result<OrderClosedPositionsResultModel>
    suspend fun getMoreClosedPositions():  Result<OrderClosedPositionsResultModel>


}
