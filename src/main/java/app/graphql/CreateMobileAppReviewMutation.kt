/*
 * Builds the mutation that submits an app review with a required rating and optional text, and
 * reads the boolean result through CreateMobileAppReviewAdapter. Variables are written by
 * serializeVariables, and the reply comes back as Data, whose createMobileAppReview entry is
 * nullable.
 */
package app.graphql

import app.graphql.adapters.CreateMobileAppReviewAdapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

data class CreateMobileAppReviewMutation(
    val text: Optional<String?>,
    val rating: Int,
) : Mutation<CreateMobileAppReviewMutation.Data> {

    override fun adapter(): ObjectAdapter<Data> {
        return CreateMobileAppReviewAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The optional text is only written when a value is present.
        if (text is Optional.Present<String?>) {
            writer.name("text")
            // A Present(null) still writes the key with an explicit null, while Absent leaves text
            // out of the variables entirely.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, text)
        }
        // rating is non-null and declared Int! in document(), so it is written on every call; for
        // example, a rating of 4 produces "rating": 4.
        writer.name("rating")
        IntAdapter.toJson(writer, customScalarAdapters, rating)
    }

    override fun id(): String = "a925bbafaf15c43c26b3065d2c053bccd2a5ce4c10f45913b6fc3f3e6577143e"

    override fun document(): String = "mutation createMobileAppReview(\$text: String, \$rating: Int!) { createMobileAppReview(input: { text: \$text rating: \$rating } ) { result } }"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Mutation").build()).build()


    override fun name() = "createMobileAppReview"


    /**
     * Callers must check createMobileAppReview for null before reading result.
     */
    data class Data(
        val createMobileAppReview: CreateMobileAppReview?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class CreateMobileAppReview(
        val result: Boolean,
    )
}
