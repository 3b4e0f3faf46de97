package app.graphql

import app.graphql.adapters.CreateMobileAppReviewAdapter
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import e4.v_2
import i4.e_2

data class CreateMobileAppReviewMutation(
    val text: v_2<String?>,
    val rating: Int,
) : r_2<CreateMobileAppReviewMutation.Data> {

    override fun a(): t_2<Data> {
        return c_2.d(CreateMobileAppReviewAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // The optional text is only written when a value is present.
        if (text is v_2.b_2<String?>) {
            writer.I0("text")
            // Only reached when text holds a value. An absent text is left out of the variables
            // entirely.
            c_2.e(c_2.i).b(writer, customScalarAdapters, text)
        }
        // Always written, because the mutation declares $rating as a non-null Int.
        writer.I0("rating")
        c_2.b.b(writer, customScalarAdapters, rating)
    }

    override fun c(): String = "a925bbafaf15c43c26b3065d2c053bccd2a5ce4c10f45913b6fc3f3e6577143e"

    override fun d(): String = "mutation createMobileAppReview(\$text: String, \$rating: Int!) { createMobileAppReview(input: { text: \$text rating: \$rating } ) { result } }"

    override fun name() = "createMobileAppReview"


    /**
     * Nullable, so a response without a review result still parses.
     */
    data class Data(
        val createMobileAppReview: CreateMobileAppReview?,
    ) : u_2.a_2

    data class CreateMobileAppReview(
        val result: Boolean,
    )
}
