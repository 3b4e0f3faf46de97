/*
 * Builds a query with no variables that fetches the IB partner account and its all-time aggregated
 * statistics, parsed through PartnerAccountAdapter. The class is not a data class and has no
 * constructor state, so equals and hashCode are written by hand to make every instance compare
 * equal. Data places the account balance one level below partnerAccount.
 */
package app.graphql

import app.graphql.adapters.PartnerAccountAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

class PartnershipStatisticsQuery : Query<PartnershipStatisticsQuery.Data> {
    override fun adapter(): ObjectAdapter<Data> {
        return PartnerAccountAdapter.obj()
    }

    /**
     * Left empty because document() declares no variables; the partner account group is fixed to
     * IB inside the query text.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {

    }

    override fun id(): String = "8cbfe728ce94c1d3b8d1ac03a744cea7089113e74a679f7c55d57b00b71faca3"

    override fun document(): String = "query PartnershipStatistics { partnerAccount(partnerAccountGroup: IB) { partnerAccount { balance archived } oneLinkDomain partnerCode } ibAggregatedStatisticAllTime { attractedClients ibRevenue } }"

    // The query has no variables, so all instances are equal.
    override fun equals(other: Any?): Boolean =
        other != null && other::class == PartnershipStatisticsQuery::class

    /**
     * Returns the same value for every instance, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = PartnershipStatisticsQuery::class.hashCode()

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name() = "PartnershipStatistics"

    data class Data(
        val partnerAccount: PartnerAccount,
        val ibAggregatedStatisticAllTime: IbAggregatedStatisticAllTime,
    ) : com.apollographql.apollo3.api.Query.Data

    data class PartnerAccount(
        val partnerAccount: PartnerAccount1?,
        val oneLinkDomain: String?,
        val partnerCode: String,
    )

    /**
     * This object is nullable in PartnerAccount, so balance and archived are only available when
     * the nested account is returned.
     */
    data class PartnerAccount1(
        val balance: Double,
        val archived: Boolean,
    )

    data class IbAggregatedStatisticAllTime(
        val attractedClients: Int?,
        val ibRevenue: Double?,
    )
}
