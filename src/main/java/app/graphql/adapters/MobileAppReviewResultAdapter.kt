/*
 * Converts the result object of the mobile-app-review mutation, which carries one required
 * Boolean, result, read and written with BooleanAdapter.
 */
package app.graphql.adapters

import app.graphql.CreateMobileAppReviewMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileAppReviewResultAdapter : Adapter<CreateMobileAppReviewMutation.CreateMobileAppReview> {
  /**
   * Index 0 is the only branch in fromJson; a second name added here without its own branch would
   * fall to else and end the loop.
   */
  val RESPONSE_NAMES = listOf("result")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateMobileAppReviewMutation.CreateMobileAppReview {
    var result: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // result!! throws when the object has no result key, so {} fails here while {"result": false}
    // gives result = false.
    return CreateMobileAppReviewMutation.CreateMobileAppReview(
        result = result!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateMobileAppReviewMutation.CreateMobileAppReview
  ) {
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }
}
