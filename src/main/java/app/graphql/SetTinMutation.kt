/*
 * Sets a TIN through the setTin mutation, sending one string and reading back a Boolean result.
 * SetTinAdapter builds Data, whose setTin field may be null.
 */
package app.graphql

import app.graphql.adapters.SetTinAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

data class SetTinMutation(
        val tinId: String
) : Mutation<SetTinMutation.Data> {

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String {
        return "setTin"
    }

    override fun id(): String {
        return "91a7b4cc885ae5749bbe8990abac54b3505c9c89d430e715e460069b4a9701cd"
    }

    override fun document(): String {
        // The variable is named $tinId but is passed to the input field tin, so renaming either
        // side means keeping the other in step.
        return "mutation setTin(${'$'}tinId: String!) { setTin(input: { tin: ${'$'}tinId } ) { result } }"
    }

    override fun adapter(): ObjectAdapter<Data> {
        return SetTinAdapter.obj()
    }

    /**
     * The JSON key is "tinId", matching the variable declared in document(), not the input field
     * name tin.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(
                "tinId"
        )
        StringAdapter.toJson(
                writer, customScalarAdapters, tinId
        )
    }

    data class Data(
            val setTin: SetTin?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class SetTin(
            val result: Boolean
    )

}
