/*
 * Describes the changeLeverage mutation to the Apollo client: serializeVariables writes the two
 * constructor values as variables, the fixed document and id identify the operation, and the
 * adapter from adapter() reads the response into Data. Data's changeLeverage is nullable and
 * carries a single Boolean result.
 */
package app.graphql

import com.apollographql.apollo3.api.*

import app.graphql.adapters.ChangeLeverageAdapter

data class ChangeLeverageMutation(val accountId: String, val newLeverage: String) :
    com.apollographql.apollo3.api.Mutation<ChangeLeverageMutation.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name() = "changeLeverage"

    override fun document() = ChangeLeverageMutation_doc

    override fun id() = "bd8a5efd64182fb4bef4fbb8ef68f603dad0413c0587dcfe04b199838e173e1d"

    /**
     * Writes accountId and then newLeverage, and each name must match a $variable in the document.
     * Both values go through StringAdapter because ID values travel as JSON strings, just like the
     * String! leverage.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        writer.name("accountId")
        val stringAdapter = StringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, accountId)
        writer.name("newLeverage")
        stringAdapter.toJson(writer, customScalarAdapters, newLeverage)
    }

    override fun adapter() = ChangeLeverageAdapter.obj()

    data class ChangeLeverage(
        val result: Boolean
    )

    data class Data(
        val changeLeverage: ChangeLeverage?
    ) : com.apollographql.apollo3.api.Mutation.Data

    companion object {
        private const val ChangeLeverageMutation_doc =
            "mutation changeLeverage(\$accountId: ID!, \$newLeverage: String!) { changeLeverage(input: { accountId: \$accountId newLeverage: \$newLeverage } ) { result } }"
    }
}
