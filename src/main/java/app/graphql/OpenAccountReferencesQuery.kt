/*
 * Defines a GraphQL query that fetches account-opening reference data for one group set, trading
 * platform and account type: bonus settings, a phone number and, per currency, leverage options,
 * password and leverage flags and account groups. serializeVariables writes the three arguments,
 * and OpenAccountReferencesAdapter parses the response into the nested data classes below. Their
 * nullability follows the selection set in document(), so a non-null property cannot hold a null
 * from the response.
 */
package app.graphql

import app.graphql.adapters.OpenAccountReferencesAdapter
import app.trading.input.OnboardingMode
import app.trading.input.RateType
import app.trading.input.TradingPlatform
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class OpenAccountReferencesQuery(
    val groupSetId: String,
    val platform: TradingPlatform,
    val accountType: OnboardingMode
) : Query<OpenAccountReferencesQuery.Data> {
    override fun adapter(): Adapter<OpenAccountReferencesQuery.Data> =
        OpenAccountReferencesAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // groupSetId is written as a JSON string, which is how the document's ID! argument is
        // sent.
        writer.name("groupSetId")
        StringAdapter.toJson(writer, customScalarAdapters, groupSetId)
        writer.name("platform")
        // Enums are sent by rawValue, so each rawValue must be a value the server's
        // DictionaryPlatform and DictionaryAccount types accept.
        writer.value(platform.rawValue)
        writer.name("accountType")
        writer.value(accountType.rawValue)
    }

    override fun id(): String = "adb9d193ab294bd293bba63b5ac494802d06ad9976cea7eae82e16a06e3709bb"

    /**
     * Every field selected here needs a matching property in the data classes, and each property
     * needs a field here, or the adapter cannot fill it.
     */
    override fun document(): String =
        "query OpenAccountReferences(${'$'}groupSetId: ID!, ${'$'}platform: DictionaryPlatform!, ${'$'}accountType: DictionaryAccount!) { openAccountReferences(groupSetId: ${'$'}groupSetId, platform: ${'$'}platform, accountType: ${'$'}accountType) { bonusSettings { id kind name bonusRulesLink amount } phoneNumber leveragesByCurrency { currency { groupSetId id currency priority groupId } leverages { id value } leveragesWithThreshold { id value threshold } investorPasswordAutoGenerationEnabled leverageSelectionEnabled mainPasswordAutoGenerationEnabled accountGroups { id label currency types } } } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


    override fun name(): String = "OpenAccountReferences"

    /**
     * Unlike checkPin in the mutation, openAccountReferences is non-null, so the whole result
     * depends on this field being present.
     */
    data class Data(
        val openAccountReferences: OpenAccountReferences,
    ) : Query.Data

    data class OpenAccountReferences(
        val bonusSettings: List<BonusSetting>?,
        val phoneNumber: String?,
        val leveragesByCurrency: List<LeveragesByCurrency>?,
    )

    data class BonusSetting(
        val id: String,
        val kind: String?,
        val name: String?,
        val bonusRulesLink: String?,
        val amount: Int?,
    )

    /**
     * leverages and leveragesWithThreshold are non-null lists, though either may be empty. The
     * three flags and accountGroups may be null.
     */
    data class LeveragesByCurrency(
        val currency: Currency,
        val leverages: List<Leverage>,
        val leveragesWithThreshold: List<LeveragesWithThreshold>,
        val investorPasswordAutoGenerationEnabled: Boolean?,
        val leverageSelectionEnabled: Boolean?,
        val mainPasswordAutoGenerationEnabled: Boolean?,
        val accountGroups: List<AccountGroup>?,
    )

    data class Currency(
        val groupSetId: String,
        val id: String,
        val currency: String,
        val priority: Int?,
        val groupId: String,
    )

    data class Leverage(
        val id: String,
        val value: String,
    )

    /**
     * threshold is the only value this selection adds to a Leverage entry, and it may be null.
     */
    data class LeveragesWithThreshold(
        val id: String,
        val value: String,
        val threshold: Int?,
    )

    /**
     * types holds RateType values converted from the response; the list itself is non-null.
     */
    data class AccountGroup(
        val id: String,
        val label: String,
        val currency: String,
        val types: List<RateType>,
    )
}
