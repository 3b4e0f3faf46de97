/*
 * Writes a BrandLicenseInput as two required string fields, brandKey followed by licenseKey. It
 * refuses to read one back by throwing IllegalStateException.
 */
package graphql.adapter

import app.trading.input.BrandLicenseInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

 object BrandLicenseInputAdapter : Adapter<BrandLicenseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BrandLicenseInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BrandLicenseInput,
  ) {
    // Neither field is Optional, so both keys are written on every call with no presence check.
    // StringAdapter takes a non-null String for each of them.
    writer.name("brandKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandKey)
    writer.name("licenseKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.licenseKey)
  }
}
