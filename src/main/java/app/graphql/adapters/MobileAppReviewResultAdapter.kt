package app.graphql.adapters

import app.graphql.CreateMobileAppReviewMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object MobileAppReviewResultAdapter : a_2<CreateMobileAppReviewMutation.CreateMobileAppReview> {
  val RESPONSE_NAMES = listOf("result")

  override fun a(reader: d_2, customScalarAdapters: h_2): CreateMobileAppReviewMutation.CreateMobileAppReview {
    var result: Boolean? = null

    while (true) {
      when (reader.f0(RESPONSE_NAMES)) {
        0 -> result = c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // result is required; if the loop ends before branch 0 runs, !! throws NullPointerException
    // rather than defaulting to false.
    return CreateMobileAppReviewMutation.CreateMobileAppReview(
        result = result!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: CreateMobileAppReviewMutation.CreateMobileAppReview
  ) {
    writer.I0("result")
    c_2.f.b(writer, customScalarAdapters, value.result)
  }
}
