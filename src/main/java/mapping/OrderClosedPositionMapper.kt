package mapping

import com.elredex.domain.model.account.OrderClosedPositionForToday
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Maps one of today's exit deals (REST) to the closed-position model the positions list shows. */
class OrderClosedPositionMapper {

    fun mapToUiClosedDeal(closedDealDto: OrderClosedPositionForToday): OrderClosedPositionModel =
        OrderClosedPositionModel(
            closedDealDto.symbol,
            closedDealDto.profit,
            closedDealDto.priceSL,
            closedDealDto.priceTP,
            closedDealDto.positionId,
            closedDealDto.dealId,
            closedDealDto.commission,
            closedDealDto.comment,
            closedDealDto.swap,
            // An exit deal's action is the opposite of the position's type, as in the paged list.
            when (closedDealDto.action) {
                AccountOrderType.BUY.action -> AccountOrderType.SELL.type
                AccountOrderType.SELL.action -> AccountOrderType.BUY.type
                else -> null
            },
            closedDealDto.volume,
            closedDealDto.price,
            closedDealDto.isEntry ?: false,
            null,
            closedDealDto.time?.let { format(it, utc = false) },
            closedDealDto.time?.let { format(it, utc = true) },
        )

    private fun format(millis: Long, utc: Boolean): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            if (utc) timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(millis))
}
