/*
 * Describes the available_groupsets GraphQL query for an Apollo client. It carries the optional
 * platform and copytrading variables, supplies the query text and operation name, and writes the
 * variables as JSON. It also names AvailableGroupsetsAdapter as the parser that turns the response
 * into Data. The client calls serializeVariables when it sends the query and adapter() when it
 * reads the reply. Data holds a list of AvailableGroupset records whose fields mirror the
 * selection set in document().
 */
package app.graphql

import app.graphql.adapters.AvailableGroupsetsAdapter
import app.graphql.adapters.LoginInputAdapter as TradingPlatformAdapter
import app.trading.input.TradingPlatform
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Both variables default to Optional.Absent, so Available_groupsetsQuery() sends no variables at
 * all. Because this is a data class, two queries with equal variables compare equal.
 */
data class Available_groupsetsQuery(
    val platform: Optional<TradingPlatform?> = Optional.Absent,
    val copytrading: Optional<Boolean?> = Optional.Absent,
) : Query<Available_groupsetsQuery.Data> {
    override fun adapter() =
        AvailableGroupsetsAdapter.obj()

    override fun document() =
        "query available_groupsets(\$platform: DictionaryPlatform, \$copytrading: Boolean) { availableGroupsets(platform: \$platform, copytrading: \$copytrading) { commission commissionDescription demoServerExist description hasCommission hasDemo highlightedAccount id labels limited liveServerExist maxLeverage minDeposit name platform popular priority terms welcome } }"

    /**
     * Builds a root field named data of type Query, with no arguments or selections attached.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name() =
        "available_groupsets"

    override fun serializeVariables(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {

        jsonWriter.apply {
            // Absent leaves the key out of the JSON entirely, while Present(null) writes
            // "platform": null. The nullable().present() chain first unwraps the Optional and then
            // accepts a null value inside it.
            if (platform is Optional.Present) {
                name("platform")
                TradingPlatformAdapter.nullable().present()
                    .toJson(jsonWriter, customScalarAdapters, platform)
            }
            // copytrading follows the same rule. For example, Present(false) writes "copytrading":
            // false, and Absent writes nothing, so availableGroupsets gets no copytrading
            // argument.
            if (copytrading is Optional.Present) {
                name("copytrading")
                NullableBooleanAdapter.present()
                    .toJson(jsonWriter, customScalarAdapters, copytrading)
            }
        }
    }

    override fun id(): String {
        return "259d10c4e93f0fd417770df484379dc7c3c6b579ecd888670ff59cb4f0ba8502"
    }

    data class Data(
        val availableGroupsets: List<AvailableGroupset>,
    ) : Query.Data

    /**
     * Each of the 19 properties matches by name one field selected in document(). Nullable Kotlin
     * types mark the fields that may come back as null.
     */
    data class AvailableGroupset(
        val commission: String?,
        val commissionDescription: String?,
        val demoServerExist: Boolean,
        val description: String?,
        val hasCommission: Boolean,
        val hasDemo: Boolean,
        val highlightedAccount: Boolean,
        val id: String,
        val labels: List<String>,
        val limited: Boolean,
        val liveServerExist: Boolean,
        val maxLeverage: String,
        val minDeposit: String?,
        val name: String,
        val platform: String,
        val popular: Boolean,
        val priority: Int,
        val terms: String?,
        val welcome: Boolean,
    )
}
