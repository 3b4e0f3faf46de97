package app.graphql.adapters

import app.graphql.ChangeLeverageMutation

/**
 * Wraps the "changeLeverage" result and leaves its body to BooleanResultAdapter on both read and
 * write.
 */
object ChangeLeverageAdapter : e4.a_2<ChangeLeverageMutation.ChangeLeverageData> {
    val RESPONSE_NAMES: List<String> = listOf("changeLeverage")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): ChangeLeverageMutation.ChangeLeverageData {
        var changeLeverage: ChangeLeverageMutation.ChangeLeverageResult? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> changeLeverage = e4.c_2.b(e4.c_2.d(BooleanResultAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Not asserted: an absent "changeLeverage" field yields data holding null instead of
        // throwing.
        return ChangeLeverageMutation.ChangeLeverageData(changeLeverage)
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: ChangeLeverageMutation.ChangeLeverageData
    ) {
        writer.I0("changeLeverage")
        e4.c_2.b(e4.c_2.d(BooleanResultAdapter)).b(writer, customScalarAdapters, value.changeLeverage)
    }
}
