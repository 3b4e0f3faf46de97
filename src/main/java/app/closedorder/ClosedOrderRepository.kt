/*
 * Builds a growing, newest-first list of the selected account's closed deals plus total closed
 * profit per date, and returns it wrapped in Result. getFirstClosedPositions wipes the stored list
 * and cursor, merges today's closing deals from traderRemote with their opening deals, records
 * today's total, then always ends by calling getMoreClosedPositions. That call pages older deals
 * from orderRemote, bounded by the oldest loaded deal's time and the stored cursor. Both methods
 * share closedPositionsResult and cursor, so getFirstClosedPositions must run before paging
 * starts.
 */
package app.closedorder

import account.repository.AccountRepository2
import com.elredex.domain.model.account.CorrespondingOpenDealModel
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.account.OrderClosedPositionsResultModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import dateformat.DateFormats
import datetime.DateTimeHelper
import extensions.orZero
import app.instrument.InstrumentHelperContract
import mapping.OrderClosedPositionMapper
import errors.NetworkException
import remote.apollo.SsoDataSource
import app.result.ApiResult
import app.result.toApiResult
import timber.log.Timber
import notification.NotificationRepositoryApi
import java.util.Date

class ClosedOrderRepository(
    val accountRepository: AccountRepository2,
    val traderRemote: NotificationRepositoryApi,
    val orderRemote: SsoDataSource,
    val mapper: OrderClosedPositionMapper,
    val dateTimeHelper: DateTimeHelper,
    val instrumentHelper: InstrumentHelperContract,
) : ClosedOrderDataSource {


    /**
     * Accumulates every loaded deal and the per-date totals; only getFirstClosedPositions replaces
     * it, getMoreClosedPositions only appends.
     */
    private var closedPositionsResult: OrderClosedPositionsResultModel =
        OrderClosedPositionsResultModel()
    /**
     * Paging cursor from the last non-empty page; empty means the first page, and it is kept when
     * a page has no endCursor.
     */
    private var cursor: String = ""
    /**
     * Sent with each request; the last-page check further down compares against the same number,
     * 30, written out.
     */
    private val pageSize = 30

    override suspend fun getFirstClosedPositions(): Result<OrderClosedPositionsResultModel> {
        // Starts over: without this reset, paging would continue after the previously loaded
        // oldest deal and cursor.
        closedPositionsResult = OrderClosedPositionsResultModel()
        cursor = ""
        val selectedAccount = accountRepository.getSelectedAccount()
        val tradeToken = accountRepository.getTradeToken()
        val currentTimeMillis = dateTimeHelper.getCurrentTimeMillis()
        val systemTradingConfiguration = tradeToken?.tradingConfigName ?: ""
        val traderRefId = selectedAccount?.accountNumber ?: ""
        val tradingServerCode = tradeToken?.tradingServerCode ?: ""
        val timeZoneOffset = dateTimeHelper.getUtcOffset().toString()
        val timestamp = currentTimeMillis.toString()

        val newResponse = traderRemote.getClosedPositionsForToday(
            systemTradingConfiguration,
            traderRefId,
            tradingServerCode,
            timeZoneOffset,
            timestamp
        )

        val newPositions = newResponse?.transactionList

        // No deals for today: skip the merge and go straight to the paged history, which then
        // starts at the current time.
        if (newPositions.isNullOrEmpty()) {
            return getMoreClosedPositions()
        }

        val closedDeals = mutableListOf<OrderClosedPositionModel>()
        val openDeal = mutableSetOf<Int>()

        // Only closing deals (isEntry false) with a symbol and a BUY or SELL action are kept;
        // opening deals serve only as matches.
        newPositions.forEach { closedDealDto ->
            if (closedDealDto.isEntry == false && !closedDealDto.symbol.isNullOrEmpty() &&
                (closedDealDto.action == AccountOrderType.BUY.action || closedDealDto.action == AccountOrderType.SELL.action)
            ) {

                // Looks for the opening deal of the same position inside this batch; the first
                // match wins.
                val correspondingOpenDeal =
                    newPositions.find { it.positionId == closedDealDto.positionId && it.isEntry == true }

                val closedDeal = mapper.mapToUiClosedDeal(
                    closedDealDto = closedDealDto
                )

                // The let lambda returns Unit, so run only executes when no opening deal was found
                // in the batch.
                correspondingOpenDeal?.let {

                    closedDeal.correspondingOpenDealModel = CorrespondingOpenDealModel(
                        it.dealId,
                        it.positionId,
                        it.time?.toUtcDateFormat(),
                        it.price,
                        it.commission,
                        it.volume
                    )

                }?:run {
                    // A set, so a position closed in several parts is requested only once.
                    closedDealDto.positionId?.let { openDeal.add(it) }
                }
                closedDeals.add(closedDeal)
            }
        }

        if(openDeal.isNotEmpty()){
            val response =  orderRemote.fetchByIds(selectedAccount?.id?:"", openDeal.toList().map { it.toString() })
            val result = response.toApiResult(response.data?.inDealsBatchByPosition)
            // Only a success fills in opening deals; on failure the error is logged and those
            // deals stay as the mapper left them.
            if(result is ApiResult.Success) {
                response.data?.inDealsBatchByPosition?.let { listDeals ->
                    listDeals.forEach { data ->
                        val listClosedDeal =
                            closedDeals.filter { it.positionId == data.positionId }
                        listClosedDeal.forEach { item ->
                            item.correspondingOpenDealModel = CorrespondingOpenDealModel(
                                data.dealId,
                                data.positionId,
                                (data.time as String?).convertTime(isServerFormat = true).toDate(),
                                data.price,
                                data.commission,
                                data.volume
                            )

                        }
                    }
                }
            }else if(result is ApiResult.Failure){
                Timber.d(result.toString())
            }
        }

        // Today's key comes from the system clock and DateFormats.dateFormat, not from
        // dateTimeHelper.
        val todayFormattedDate =   DateFormats.dateFormat.format(Date(System.currentTimeMillis()))
        // Each deal adds swap plus profit plus a commission worked out from both opening and
        // closing commission and volume; e.g. swap -1.5, profit 20, commission -2 gives 16.5.
        val profit = closedDeals.sumOf {
            val commission = instrumentHelper.calculateCommission(
                it.correspondingOpenDealModel?.commission,
                it.correspondingOpenDealModel?.volume,
                it.commission,
                it.volume
            )
            it.swap.orZero() + it.profit.orZero() + commission
        }
        // If a dailyPnls date returned later equals this key, putAll in getMoreClosedPositions
        // overwrites this value.
        closedPositionsResult.mapOfTotalClosedPnlByDate[todayFormattedDate] = profit

        closedPositionsResult.currentClosedPositions.addAll(closedDeals)

        // Newest first, so last() in getMoreClosedPositions yields the oldest loaded deal as the
        // paging bound.
        closedPositionsResult.currentClosedPositions.sortWith(
            ClosedPositionTimeComparator()
        )
        // Always continues into the paged history, so the caller gets today's deals and the first
        // older page together.
        return getMoreClosedPositions()

    }

    override suspend fun getMoreClosedPositions(): Result<OrderClosedPositionsResultModel>  {
        val selectedAccount = accountRepository.getSelectedAccount()
        // Default bound: now, in the server time format, kept when nothing is loaded yet or the
        // last deal's time fails to convert.
        var currentTime =
            dateTimeHelper.getCurrentTimeMillis().toUtcDateFormat(isServerFormat = true)
        if (closedPositionsResult.currentClosedPositions.isNotEmpty()) {

            val lastClosedDeal =
                closedPositionsResult.currentClosedPositions.last().timeWithUtc.convertTime()
                    .toDate()
            currentTime = lastClosedDeal ?: currentTime
        }

        // Sends pageSize, cursor, the time bound and the account id; the response's
        // closedDealsV2Connection holds the page read below.
        val response = orderRemote.createSsoAuthUrl(pageSize,
            cursor,
            currentTime ?: "",
            selectedAccount?.id ?: "")
        val result = response.toApiResult(response.data?.closedDealsV2Connection)

        when (result) {
            is ApiResult.Success -> {
                val closedDeals = response.data?.closedDealsV2Connection?.dealsConnection?.edges ?: listOf()
                val newClosedDeals = mutableListOf<OrderClosedPositionModel>()

                if (closedDeals.isNotEmpty()) {
                    // Null edges or edges without a node are skipped; a null edge list counts as
                    // an empty page.
                    closedDeals.forEach { closedDeal ->
                        closedDeal?.node?.let { node ->
                            val closedDealModel = OrderClosedPositionModel(
                                node.symbol,
                                node.profit,
                                node.priceSL,
                                node.priceTP,
                                node.positionId,
                                node.dealId,
                                node.commission,
                                node.comment,
                                node.swap,
                                // buy and sell types are swapped
                                when (node.action) {
                                    AccountOrderType.BUY.type -> AccountOrderType.SELL.type
                                    AccountOrderType.SELL.type -> AccountOrderType.BUY.type
                                    else -> null
                                },
                                node.volumeClosed,
                                node.price,
                                orFalse(node.isEntry),
                                null,
                                (node.time as String?).convertTime(isUtc = true).toDate(),
                                (node.time as String?).convertTime(isUtc = true).toDate(isUtc = true),
                                correspondingOpenDealModel =  CorrespondingOpenDealModel(node.correspondingOpenDeal?.dealId,
                                    node.correspondingOpenDeal?.positionId,
                                    (node.correspondingOpenDeal?.time as String?).convertTime(isUtc = true).toDate(),
                                    node.correspondingOpenDeal?.price,
                                    node.correspondingOpenDeal?.commission,
                                    node.correspondingOpenDeal?.volume
                                    ),

                            )
                            newClosedDeals.add(closedDealModel)
                        }

                    }
                }

                // An empty page ends paging: failure if nothing was ever loaded, otherwise the
                // list so far marked complete.
                return if (newClosedDeals.isEmpty()) {
                    if (closedPositionsResult.currentClosedPositions.isEmpty()) {
                        Result.Failure(exception = NetworkException(), errors = emptyMap())
                    } else {
                        Result.Success(closedPositionsResult.copy(isAllClosedPositions = true))
                    }
                } else {
                    // The whole list is resorted newest first so last() stays the oldest deal for
                    // the next page.
                    closedPositionsResult.currentClosedPositions.addAll(newClosedDeals)
                    closedPositionsResult.currentClosedPositions.sortWith(ClosedPositionTimeOrderComparator())

                    // Server daily totals are merged in; a date already present is replaced, and a
                    // missing dailyPnls adds nothing.
                    closedPositionsResult.mapOfTotalClosedPnlByDate.putAll(
                        response.data?.closedDealsV2Connection?.dealsConnection?.dailyPnls?.associate {
                            it.date as String to it.profit
                        }.orEmpty()
                    )

                    cursor =
                        response.data?.closedDealsV2Connection?.dealsConnection?.pageInfo?.endCursor ?: cursor

                    // A short page marks the end: 30 deals leaves isAllClosedPositions false, 12
                    // sets it true.
                    Result.Success(closedPositionsResult.copy(isAllClosedPositions = newClosedDeals.size < 30))
                }
            }

            is ApiResult.Failure -> {
                // A failed request keeps loaded deals visible; only with nothing loaded does the
                // failure reach the caller, otherwise the shared object itself is returned, not a
                // copy.
                return if (closedPositionsResult.currentClosedPositions.isEmpty()) {
                    Result.Failure(errors = result.errors)
                } else {
                    Result.Success(closedPositionsResult)
                }
            }
        }
    }



}
