package app.graphql.adapters

import app.graphql.OpenAccountReferencesQuery

object LeverageThresholdAdapter : e4.a_2<OpenAccountReferencesQuery.LeveragesWithThreshold> {
    /**
     * Index 0 is "id", 1 is "value" and 2 is "threshold", matching the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "value", "threshold")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): OpenAccountReferencesQuery.LeveragesWithThreshold {
        var id: String? = null
        // This local holds the "value" field. In b, value is the whole object and value.value is
        // this field.
        var value: String? = null
        var threshold: Int? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> id = e4.c_2.a.a(reader, customScalarAdapters)
                1 -> value = e4.c_2.a.a(reader, customScalarAdapters)
                2 -> threshold = e4.c_2.k.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // id and value are required strings. threshold is an optional Int and stays null when
        // absent.
        return OpenAccountReferencesQuery.LeveragesWithThreshold(
            id!!,
            value!!,
            threshold
        )
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: OpenAccountReferencesQuery.LeveragesWithThreshold
    ) {
        writer.I0("id")
        e4.c_2.a.b(writer, customScalarAdapters, value.id)
        writer.I0("value")
        e4.c_2.a.b(writer, customScalarAdapters, value.value)
        writer.I0("threshold")
        e4.c_2.k.b(writer, customScalarAdapters, value.threshold)
    }
}
