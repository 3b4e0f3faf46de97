/*
 * Converts the LeveragesByCurrency part of an OpenAccountReferencesQuery response between JSON and
 * its Kotlin class. fromJson walks the current object's names through selectName against
 * RESPONSE_NAMES, hands each value to a field adapter, and builds the result once the names run
 * out. toJson writes the seven names in list order through the same field adapters. Neither method
 * opens or closes the surrounding object, so the caller must already have the reader or writer
 * positioned inside it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.*

import app.graphql.OpenAccountReferencesQuery

object AccountSettingsAdapter : com.apollographql.apollo3.api.Adapter<OpenAccountReferencesQuery.LeveragesByCurrency> {
    /**
     * The position of each name is the index that selectName returns and the when in fromJson
     * switches on, so reordering or inserting a name here shifts every branch below it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "currency", "leverages", "leveragesWithThreshold", "investorPasswordAutoGenerationEnabled", "leverageSelectionEnabled",
        "mainPasswordAutoGenerationEnabled", "accountGroups"
    )
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): OpenAccountReferencesQuery.LeveragesByCurrency {
        // Each field starts as null so fromJson can tell which names were never seen; a name that
        // appears twice keeps its last value.
        var currency: OpenAccountReferencesQuery.Currency? = null
        var leverages: ArrayList<OpenAccountReferencesQuery.Leverage>? = null
        var leveragesWithThreshold: ArrayList<OpenAccountReferencesQuery.LeveragesWithThreshold>? = null
        var investorPasswordAutoGenerationEnabled: Boolean? = null
        var leverageSelectionEnabled: Boolean? = null
        var mainPasswordAutoGenerationEnabled: Boolean? = null
        var accountGroups: List<OpenAccountReferencesQuery.AccountGroup>? = null

        // Any result other than 0 through 6 ends the loop, and the object is then taken as fully
        // read.
        while (true){
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> currency = AccountGroupSettingAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> {
                    val leverageAdapter = IdValueAdapter.obj()
                    // reader.beginArray() and reader.endArray() bracket the element loop and must stay paired.
                    reader.beginArray()
                    // A fresh list per occurrence means a repeated "leverages" key replaces the
                    // earlier list rather than extending it; an empty JSON array yields an empty
                    // list, not null.
                    leverages = ArrayList()
                    while (reader.hasNext()) {
                        leverages.add(leverageAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                2 -> {
                    val thresholdAdapter = LeverageThresholdAdapter.obj()
                    reader.beginArray()
                    leveragesWithThreshold = ArrayList()
                    while (reader.hasNext()) {
                        leveragesWithThreshold.add(thresholdAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                3 -> investorPasswordAutoGenerationEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> leverageSelectionEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> mainPasswordAutoGenerationEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> accountGroups = CurrencyInfoAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // currency, leverages and leveragesWithThreshold are required: if any of them never
        // appeared, its !! throws NullPointerException and nothing is returned, while the three
        // flags and accountGroups stay null when absent.
        return OpenAccountReferencesQuery.LeveragesByCurrency(currency!!, leverages!!, leveragesWithThreshold!!, investorPasswordAutoGenerationEnabled, leverageSelectionEnabled, mainPasswordAutoGenerationEnabled, accountGroups)
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: OpenAccountReferencesQuery.LeveragesByCurrency
    ) {
        writer.name("currency")
        AccountGroupSettingAdapter.obj().toJson(writer, customScalarAdapters, value.currency)
        writer.name("leverages")
        val leverageAdapter = IdValueAdapter.obj()
        // beginArray and the writer.endArray() after the loop must stay paired for each list.
        val leverageIterator = writer.beginArray().let { value.leverages.iterator() }
        while (leverageIterator.hasNext()) {
            leverageAdapter.toJson(writer, customScalarAdapters, leverageIterator.next())
        }
        writer.endArray()
        writer.name("leveragesWithThreshold")
        val thresholdAdapter = LeverageThresholdAdapter.obj()
        // Same pattern as the leverages block: beginArray is called before the iterator is taken,
        // and each element goes through LeverageThresholdAdapter, the adapter fromJson reads them
        // with.
        val thresholdIterator = writer.beginArray().let { value.leveragesWithThreshold.iterator() }
        while (thresholdIterator.hasNext()) {
            thresholdAdapter.toJson(writer, customScalarAdapters, thresholdIterator.next())
        }
        writer.endArray()
        writer.name("investorPasswordAutoGenerationEnabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.investorPasswordAutoGenerationEnabled)
        writer.name("leverageSelectionEnabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.leverageSelectionEnabled)
        writer.name("mainPasswordAutoGenerationEnabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mainPasswordAutoGenerationEnabled)
        writer.name("accountGroups")
        // A null accountGroups is written as JSON null, which the nullable read in fromJson turns
        // back into null.
        ListAdapter(CurrencyInfoAdapter.obj()).nullable().toJson(writer, customScalarAdapters, value.accountGroups)
    }
}
