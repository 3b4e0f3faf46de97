package app.graphql

import app.graphql.adapters.PartnerAccountAdapter
import e4.c_2
import e4.h_2
import e4.t_2
import e4.u_2
import e4.y_2
import i4.e_2

/**
 * Takes no constructor arguments because the query text declares no variables.
 */
class PartnershipStatisticsQuery : y_2<PartnershipStatisticsQuery.Data> {
    override fun a(): t_2<Data> {
        return c_2.d(PartnerAccountAdapter)
    }

    /**
     * Writes nothing, since the query text below declares no variables.
     */
    override fun b(writer: e_2, customScalarAdapters: h_2) {

    }

    override fun c(): String = "8cbfe728ce94c1d3b8d1ac03a744cea7089113e74a679f7c55d57b00b71faca3"

    override fun d(): String = "query PartnershipStatistics { partnerAccount(partnerAccountGroup: IB) { partnerAccount { balance archived } oneLinkDomain partnerCode } ibAggregatedStatisticAllTime { attractedClients ibRevenue } }"

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean =
        other != null && other::class == PartnershipStatisticsQuery::class

    /**
     * Returns the same value for every instance, matching equals, which treats all instances as
     * equal.
     */
    override fun hashCode(): Int = PartnershipStatisticsQuery::class.hashCode()

    override fun name() = "PartnershipStatistics"

    data class Data(
        val partnerAccount: PartnerAccount,
        val ibAggregatedStatisticAllTime: IbAggregatedStatisticAllTime,
    ) : u_2.a_2

    /**
     * Only partnerCode is non-null here; partnerAccount and oneLinkDomain may be absent.
     */
    data class PartnerAccount(
        val partnerAccount: PartnerAccount1?,
        val oneLinkDomain: String?,
        val partnerCode: String,
    )

    data class PartnerAccount1(
        val balance: Double,
        val archived: Boolean,
    )

    /**
     * Both figures are nullable, so callers must handle a missing count or revenue.
     */
    data class IbAggregatedStatisticAllTime(
        val attractedClients: Int?,
        val ibRevenue: Double?,
    )
}
