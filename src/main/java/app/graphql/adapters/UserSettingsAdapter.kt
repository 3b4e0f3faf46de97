/*
 * Converts the open-account reference data, which holds a nullable list of bonus settings, a
 * nullable phone number and a nullable list of leverages grouped by currency. Every field is
 * optional, so a missing key never causes an error here, and an empty object yields a value with
 * all three fields null. toJson writes all three keys in RESPONSE_NAMES order and emits JSON null
 * for absent values.
 */
package app.graphql.adapters

import app.graphql.OpenAccountReferencesQuery.BonusSetting
import app.graphql.OpenAccountReferencesQuery.LeveragesByCurrency
import app.graphql.OpenAccountReferencesQuery.OpenAccountReferences
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserSettingsAdapter: Adapter<OpenAccountReferences> {
    val RESPONSE_NAMES: List<String> = listOf("bonusSettings", "phoneNumber", "leveragesByCurrency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenAccountReferences {
        var bonusSettings: List<BonusSetting>? = null
        var phoneNumber: String? = null
        var leveragesByCurrency: List<LeveragesByCurrency>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BonusSettingAdapter parses each list element as an object. The array may be
                // null, but its elements may not.
                0 -> bonusSettings = BonusSettingAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // AccountSettingsAdapter reads the leveragesByCurrency elements, and its output
                // type matches the LeveragesByCurrency list declared above.
                2 -> leveragesByCurrency = AccountSettingsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return OpenAccountReferences(
            bonusSettings = bonusSettings,
            phoneNumber = phoneNumber,
            leveragesByCurrency = leveragesByCurrency
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpenAccountReferences) {
        writer.name("bonusSettings")
        BonusSettingAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.bonusSettings)

        writer.name("phoneNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)

        writer.name("leveragesByCurrency")
        AccountSettingsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.leveragesByCurrency)

    }
}
