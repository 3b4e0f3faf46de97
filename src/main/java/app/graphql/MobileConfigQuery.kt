/*
 * Describes the mobileConfig GraphQL query, which fetches app configuration and a set of
 * translations in one request. The caller supplies translation keys, a locale and an optional last
 * update time, and serializeVariables writes them as JSON. MobileConfigAdapter parses the response
 * into Data, which pairs a MobileConfig with a TranslationsJson. Only the translationsJson field
 * takes the variables; mobileConfig is selected with no arguments.
 */
package app.graphql

import app.graphql.adapters.MobileConfigAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * lastUpdateTime has no default, so callers must pass Optional.Absent explicitly when they have no
 * earlier timestamp.
 */
data class MobileConfigQuery(
    val keys: List<String>,
    val locale: String,
    val lastUpdateTime: Optional<Int?>,
) : Query<MobileConfigQuery.Data> {
    override fun adapter() =
        MobileConfigAdapter.obj()

    override fun document() =
        "query mobileConfig(\$keys: [String!]!, \$locale: String!, \$lastUpdateTime: Int) { mobileConfig { accountUpdateInterval livechatLicenseKey mobileWebviewHost mt5DemoTradeUrl mt5OldTradeUrl mt5RealTradeUrl deprecatedMt5TradeLinkUsing androidTransitionTradingToCopytrading marketSectionEventsEnabled marketSectionNewsEnabled spaSsoLinks { name params value } partnerDomain } translationsJson(keys: \$keys, locale: \$locale, lastUpdateTime: \$lastUpdateTime) { result translationModifiedTime } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name() =
        "mobileConfig"

    override fun serializeVariables(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {

        jsonWriter.apply {
            // keys and locale are declared non-null in the query text, so they are written on
            // every call. An empty keys list is sent as an empty array, [].
            name("keys")
            beginArray()
            keys.forEach {
                StringAdapter.toJson(jsonWriter, customScalarAdapters, it)
            }
            endArray()
            // name returns the writer, so apply runs the string write on that same writer.
            name("locale").apply {
                StringAdapter.toJson(jsonWriter, customScalarAdapters, locale)
            }
            // Absent omits the variable, so translationsJson gets no lastUpdateTime argument,
            // while Present(null) sends it as JSON null.
            if (lastUpdateTime is Optional.Present) {
                name("lastUpdateTime")
                NullableIntAdapter.present()
                    .toJson(jsonWriter, customScalarAdapters, lastUpdateTime)
            }
        }
    }

    override fun id(): String {
        return "73b7cf12b5355388ceeee48b86edb4ad33bc568ec9027632d463167d2e1a8da1"
    }

    data class Data(
        val mobileConfig: MobileConfig,
        val translationsJson: TranslationsJson
    ) : Query.Data

    /**
     * Properties match the fields selected under mobileConfig. partnerDomain is the only one that
     * may be null.
     */
    data class MobileConfig(
        val accountUpdateInterval: Int,
        val livechatLicenseKey : String,
        val mobileWebviewHost : String,
        val mt5DemoTradeUrl : String,
        val mt5OldTradeUrl : String,
        val mt5RealTradeUrl : String,
        val deprecatedMt5TradeLinkUsing: Boolean,
        val androidTransitionTradingToCopytrading: Boolean,
        val marketSectionEventsEnabled: Boolean,
        val marketSectionNewsEnabled: Boolean,
        val spaSsoLinks : List<SpaSsoLink>,
        val partnerDomain : String?
    ) {
    }

    data class TranslationsJson(
        val result: Any,
        val translationModifiedTime: Int?,
    )

    /**
     * Mirrors the nested name, params and value selection of spaSsoLinks. Only params may be null.
     */
    data class SpaSsoLink(
        val name : String,
        val params : List<String>?,
        val value : String
    )
}
