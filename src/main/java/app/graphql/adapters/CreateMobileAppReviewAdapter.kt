package app.graphql.adapters

import app.graphql.CreateMobileAppReviewMutation
import e4.a_2
import e4.c_2
import e4.h_2
import i4.d_2
import i4.e_2

object CreateMobileAppReviewAdapter : a_2<CreateMobileAppReviewMutation.CreateMobileAppReviewData> {
  val RESPONSE_NAMES = listOf("createMobileAppReview")

  override fun a(reader: d_2, customScalarAdapters: h_2): CreateMobileAppReviewMutation.CreateMobileAppReviewData {
    var createMobileAppReview: CreateMobileAppReviewMutation.CreateMobileAppReview? = null
    while (true) {
      when(reader.f0(RESPONSE_NAMES)) {
        // There is no !! below, so a missing createMobileAppReview key yields null data instead of
        // an exception.
        0 -> createMobileAppReview = c_2.b(c_2.d(MobileAppReviewResultAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateMobileAppReviewMutation.CreateMobileAppReviewData(
        createMobileAppReview = createMobileAppReview
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: h_2,
    value: CreateMobileAppReviewMutation.CreateMobileAppReviewData
  ) {
    // The key is written even when the value is null, using the same adapter chain as on read.
    writer.I0("createMobileAppReview")
    c_2.b(c_2.d(MobileAppReviewResultAdapter)).b(writer,
        customScalarAdapters, value.createMobileAppReview)
  }
}
