/*
 * Apollo query for the list of locales, each with a Language code and a display name. It takes no
 * variables, so serializeVariables writes nothing, and LocalesAdapter decodes the reply into Data.
 */
package app.graphql

import app.graphql.adapters.LocalesAdapter
import app.trading.input.Language
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

class LocalesQuery : Query<LocalesQuery.Data> {
  override fun adapter(): ObjectAdapter<Data> = LocalesAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun id(): String = "ee30bec89e8ac4c4fecd1338d76d44ec6ae0e49bf8b691fe91482af4ff89cb23"

  override fun document(): String =
    "query locales { locales { code name } }"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


  override fun name(): String = "locales"

  /**
   * The query holds no state, so any two instances are equal. hashCode uses the class hash, which
   * keeps it consistent with this equality.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == LocalesQuery::class

  override fun hashCode(): Int = LocalesQuery::class.hashCode()

  data class Data(
    val locales: List<Locale>,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Locale(
    val code: Language,
    val name: String,
  )
}
