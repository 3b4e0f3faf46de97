package app.graphql

import app.graphql.adapters.TranslationsJsonAdapter
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import e4.c_2
import e4.h_2
import e4.t_2
import e4.u_2
import e4.v_2
import e4.y_2
import i4.e_2

data class GetTranslationsQuery(
    val keys: List<String>,
    val locale: String,
    val lastUpdateTime: v_2<Int>
) : y_2<GetTranslationsQuery.Data> {

    override fun name(): String = "getTranslations"

    override fun c(): String =
        "423fba9ffcbc688d43fdbaaac4177ca9e3c6371a6933a7f3f02770896f8c027a"

    override fun d(): String =
        "query getTranslations(${'$'}keys: [String!]!, ${'$'}locale: String!, ${'$'}lastUpdateTime: Int)" +
                " { translationsJson(keys: ${'$'}keys, locale: ${'$'}locale, lastUpdateTime: ${'$'}lastUpdateTime) { result translationModifiedTime } }"

    override fun a(): t_2<Data> {
        return c_2.d(TranslationsJsonAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2) {
        writer.I0(
            "keys"
        )
        val stringAdapter = c_2.a
        // opens the JSON array for the keys and yields them one by one
        LeverageUtils.beginArray("value", keys, writer).forEach { value ->
            stringAdapter.b(
                writer, customScalarAdapters, value
            )
        }
        // Closes the keys array, and must run before the next name is written. An empty list still
        // produces [], because the array is always opened and closed.
        writer.i()
        writer.I0(
            "locale"
        )
        stringAdapter.b(
            writer,
            customScalarAdapters,
            locale
        )
        // lastUpdateTime is written only when it is a v_2.b_2. Otherwise both its name and value
        // are skipped, and the nullable Int variable is left out of the request.
        lastUpdateTime.also { value ->
            if (value is v_2.b_2) {
                writer.I0(
                    "lastUpdateTime"
                )
                c_2.e(
                    c_2.k
                ).b(
                    writer,
                    customScalarAdapters,
                    value
                )
            }
        }
    }

    data class Data(
        val translationsJson: TranslationsJson
    ) : u_2.a_2

    /**
     * result has no fixed type here (Any), so readers must cast it, and translationModifiedTime
     * may be null.
     */
    data class TranslationsJson(
        val result: Any,
        val translationModifiedTime: Int?
    )
}
