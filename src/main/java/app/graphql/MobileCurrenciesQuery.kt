/*
 * Describes the mobileCurrencies GraphQL query, which takes no variables and returns each
 * currency's code, display symbol and optional precision. MobileCurrenciesAdapter parses the
 * response into Data.
 */
package app.graphql

import app.graphql.adapters.MobileCurrenciesAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MobileCurrenciesQuery : Query<MobileCurrenciesQuery.Data> {
    override fun adapter() =
        MobileCurrenciesAdapter.obj()

    override fun document() =
        "query mobileCurrencies { mobileCurrencies { currencyCode displaySymbol precision } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name() =
        "mobileCurrencies"

    /**
     * Writes nothing, because the query text declares no variables.
     */
    override fun serializeVariables(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters) {

    }

    override fun id(): String {
        return "68148288723eae5702ab45611f98aee6f491fbba54348b9c4a4b6aec34633b62"
    }

    /**
     * With no state to compare, any two instances of this class are equal. hashCode uses the class
     * alone, so equal queries hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    data class Data(
        val mobileCurrencies: List<MobileCurrency>,
    ) : Query.Data

    data class MobileCurrency(
        val currencyCode: String,
        val displaySymbol: String,
        val precision: Int?
    )
}
