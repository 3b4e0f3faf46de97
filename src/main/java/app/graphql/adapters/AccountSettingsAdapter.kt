package app.graphql.adapters

import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import app.graphql.OpenAccountReferencesQuery

object AccountSettingsAdapter : e4.a_2<OpenAccountReferencesQuery.LeveragesByCurrency> {
    /**
     * Each name's position is its branch number in the read loop: currency is 0 and accountGroups
     * is 6.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "currency", "leverages", "leveragesWithThreshold", "investorPasswordAutoGenerationEnabled", "leverageSelectionEnabled",
        "mainPasswordAutoGenerationEnabled", "accountGroups"
    )
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): OpenAccountReferencesQuery.LeveragesByCurrency {
        var currency: OpenAccountReferencesQuery.Currency? = null
        var leverages: ArrayList<Any>? = null
        var leveragesWithThreshold: ArrayList<Any>? = null
        var investorPasswordAutoGenerationEnabled: Boolean? = null
        var leverageSelectionEnabled: Boolean? = null
        var mainPasswordAutoGenerationEnabled: Boolean? = null
        var accountGroups: List<OpenAccountReferencesQuery.AccountGroup>? = null

        while (true){
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> currency = e4.c_2.d(AccountGroupSettingAdapter).a(reader, customScalarAdapters)
                // The list is created only when this field is seen. A missing field leaves it
                // null, while an empty array gives an empty list.
                1 -> {
                    val leverageAdapter = e4.c_2.d(IdValueAdapter)
                    // reader.j() and reader.i() bracket the element loop and must stay paired.
                    reader.j()
                    leverages = ArrayList()
                    while (reader.hasNext()) {
                        leverages.add(leverageAdapter.a(reader, customScalarAdapters))
                    }
                    reader.i()
                }
                // Same pattern as "leverages", but each element goes through
                // LeverageThresholdAdapter.
                2 -> {
                    val thresholdAdapter = e4.c_2.d(LeverageThresholdAdapter)
                    reader.j()
                    leveragesWithThreshold = ArrayList()
                    while (reader.hasNext()) {
                        leveragesWithThreshold.add(thresholdAdapter.a(reader, customScalarAdapters))
                    }
                    reader.i()
                }
                3 -> investorPasswordAutoGenerationEnabled = e4.c_2.l.a(reader, customScalarAdapters)
                4 -> leverageSelectionEnabled = e4.c_2.l.a(reader, customScalarAdapters)
                5 -> mainPasswordAutoGenerationEnabled = e4.c_2.l.a(reader, customScalarAdapters)
                6 -> accountGroups = e4.d_2.a(e4.c_2.d(CurrencyInfoAdapter), reader, customScalarAdapters)
                else -> break
            }
        }

        // currency, leverages and leveragesWithThreshold are required and throw
        // NullPointerException when absent. The three flags and accountGroups may stay null.
        return OpenAccountReferencesQuery.LeveragesByCurrency(currency!!, leverages!!, leveragesWithThreshold!!, investorPasswordAutoGenerationEnabled, leverageSelectionEnabled, mainPasswordAutoGenerationEnabled, accountGroups)
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: OpenAccountReferencesQuery.LeveragesByCurrency
    ) {
        writer.I0("currency")
        e4.c_2.d(AccountGroupSettingAdapter).b(writer, customScalarAdapters, value.currency)
        writer.I0("leverages")
        val leverageAdapter = e4.c_2.d(IdValueAdapter)
        // beginArray and the writer.i() after the loop must stay paired for each list.
        val leverageIterator = LeverageUtils.beginArray("value", value.leverages, writer)
        while (leverageIterator.hasNext()) {
            leverageAdapter.b(writer, customScalarAdapters, leverageIterator.next())
        }
        writer.i()
        writer.I0("leveragesWithThreshold")
        val thresholdAdapter = e4.c_2.d(LeverageThresholdAdapter)
        val thresholdIterator = LeverageUtils.beginArray("value", value.leveragesWithThreshold, writer)
        while (thresholdIterator.hasNext()) {
            thresholdAdapter.b(writer, customScalarAdapters, thresholdIterator.next())
        }
        writer.i()
        writer.I0("investorPasswordAutoGenerationEnabled")
        e4.c_2.l.b(writer, customScalarAdapters, value.investorPasswordAutoGenerationEnabled)
        writer.I0("leverageSelectionEnabled")
        e4.c_2.l.b(writer, customScalarAdapters, value.leverageSelectionEnabled)
        writer.I0("mainPasswordAutoGenerationEnabled")
        e4.c_2.l.b(writer, customScalarAdapters, value.mainPasswordAutoGenerationEnabled)
        writer.I0("accountGroups")
        e4.c_2.b(e4.q_2(e4.c_2.d(CurrencyInfoAdapter))).b(writer, customScalarAdapters, value.accountGroups)
    }
}
