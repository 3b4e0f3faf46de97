package app.graphql.adapters

import app.graphql.OpenAccountReferencesQuery.BonusSetting
import app.graphql.OpenAccountReferencesQuery.LeveragesByCurrency
import app.graphql.OpenAccountReferencesQuery.OpenAccountReferences
import app.graphql.runtime.Adapter
import app.graphql.runtime.CommonAdapters
import app.graphql.runtime.ContextHolder
import app.graphql.runtime.json.ContextDescriptor
import app.graphql.runtime.json.JsonWriter

object UserSettingsAdapter: Adapter<OpenAccountReferences> {
    /**
     * Positions 0 to 2 must stay aligned with the when branches; appending a name needs a new
     * branch with the next index.
     */
    val RESPONSE_NAMES: List<String> = listOf("bonusSettings", "phoneNumber", "leveragesByCurrency")

    override fun fromJson(reader: ContextDescriptor, customScalarAdapters: ContextHolder): OpenAccountReferences {
        var bonusSettings: List<BonusSetting?>? = null
        var phoneNumber: String? = null
        var leveragesByCurrency: List<LeveragesByCurrency?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list may be null; each element is read through notNull().
                0 -> bonusSettings = Adapters.BonusSettingAdapter.notNull().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> phoneNumber = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> leveragesByCurrency = Adapters.LeveragesByCurrencyAdapter.notNull().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are optional: a key missing from the response leaves its field null,
        // and nothing is thrown.
        return OpenAccountReferences(
            bonusSettings = bonusSettings,
            phoneNumber = phoneNumber,
            leveragesByCurrency = leveragesByCurrency
        )
    }

    /**
     * Always writes all three keys, writing null values as well.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: ContextHolder, value: OpenAccountReferences) {
        writer.name("bonusSettings")
        Adapters.BonusSettingAdapter.notNull().list().nullable().toJson(writer, customScalarAdapters, value.bonusSettings)

        writer.name("phoneNumber")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)

        writer.name("leveragesByCurrency")
        Adapters.LeveragesByCurrencyAdapter.notNull().list().nullable().toJson(writer, customScalarAdapters, value.leveragesByCurrency)

    }
}
