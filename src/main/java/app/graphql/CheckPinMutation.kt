/*
 * Defines a GraphQL mutation that sends an offline hash and a password and reads back one boolean
 * result. Apollo calls serializeVariables to write the two arguments, sends either document() or
 * the fixed id(), and parses the response through CheckPinAdapter into Data.
 */
package app.graphql

import app.graphql.adapters.CheckPinAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CheckPinMutation(val offlineHash: String, val password: String) :
    Mutation<CheckPinMutation.Data> {
    override fun adapter(): Adapter<CheckPinMutation.Data> =
        CheckPinAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Each name written here must match a $variable declared in document(); a mismatch leaves
        // a required String! argument unset.
        writer.name("offlineHash")
        StringAdapter.toJson(writer, customScalarAdapters, offlineHash)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, password)
    }

    override fun id(): String = "fd7becae268a9bf4b2beb311639fbd0e001682fa25b841050da4784dbfcc6945"

    override fun document(): String =
        "mutation checkPin(${'$'}offlineHash: String!, ${'$'}password: String!) { checkPin(input: { credentials: { offlineHash: ${'$'}offlineHash password: ${'$'}password }  } ) { result } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name(): String = "checkPin"

    /**
     * checkPin is nullable, so a null field parses into Data instead of failing, while result
     * inside it must be present.
     */
    data class Data(
        val checkPin: CheckPin?,
    ) : Mutation.Data

    data class CheckPin(
        val result: Boolean,
    )
}
