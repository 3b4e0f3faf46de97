/*
 * Converts the data of the mobile-app-review mutation, whose createMobileAppReview field may be
 * null. Both directions use MobileAppReviewResultAdapter under obj() and then nullable(), so a
 * JSON null is handled before any object is opened. Otherwise the inner adapter reads or writes
 * the nested object.
 */
package app.graphql.adapters

import app.graphql.CreateMobileAppReviewMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateMobileAppReviewAdapter : Adapter<CreateMobileAppReviewMutation.Data> {
  val RESPONSE_NAMES = listOf("createMobileAppReview")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateMobileAppReviewMutation.Data {
    var createMobileAppReview: CreateMobileAppReviewMutation.CreateMobileAppReview? = null
    while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> createMobileAppReview = MobileAppReviewResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With no !!, a missing key and an explicit null both give a null createMobileAppReview, which
    // toJson then writes back as null.
    return CreateMobileAppReviewMutation.Data(
        createMobileAppReview = createMobileAppReview
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateMobileAppReviewMutation.Data
  ) {
    writer.name("createMobileAppReview")
    MobileAppReviewResultAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.createMobileAppReview)
  }
}
