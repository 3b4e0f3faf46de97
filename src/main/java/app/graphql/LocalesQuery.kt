package app.graphql

import app.graphql.adapters.LocalesAdapter
import app.trading.input.Language
import e4.c_2
import e4.h_2
import e4.t_2
import e4.u_2
import e4.y_2
import i4.e_2

/**
 * Has no variables and no state, like the sign-out mutation.
 */
class LocalesQuery : y_2<LocalesQuery.Data> {
  override fun a(): t_2<Data> = c_2.d(LocalesAdapter)

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun b(writer: e_2, customScalarAdapters: h_2) {
  }

  override fun c(): String = "ee30bec89e8ac4c4fecd1338d76d44ec6ae0e49bf8b691fe91482af4ff89cb23"

  override fun d(): String =
    "query locales { locales { code name } }"

  override fun name(): String = "locales"

  /**
   * Any two instances are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == LocalesQuery::class

  override fun hashCode(): Int = LocalesQuery::class.hashCode()

  /**
   * The list itself is non-null. Each code is read as a Language value.
   */
  data class Data(
    val locales: List<Locale>,
  ) : u_2.a_2

  data class Locale(
    val code: Language,
    val name: String,
  )
}
