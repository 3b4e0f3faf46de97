/*
 * Requests a page of market news that ends before a cursor, holding up to `last` items and
 * optionally filtered by currency. Because the class is a data class, equality covers all three
 * arguments. Variable writing is handed to SignUpInputAdapter.writeCursorArgs, which receives this
 * query. The reply is parsed by MarketsNewsConnectionAdapter into a connection with page info and
 * edges, and each edge pairs a cursor with a news node.
 */
package app.graphql

import app.graphql.adapters.MarketsNewsConnectionAdapter
import app.graphql.adapters.SignUpInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * currency uses Optional, so "not given" differs from an explicit null; how each case goes onto
 * the wire is up to writeCursorArgs.
 */
public data class MarketsNewsConnectionQuery(
  public val before: String,
  public val last: Int,
  public val currency: Optional<List<String>?>
) : Query<MarketsNewsConnectionQuery.Data> {
  override fun adapter(): Adapter<Data> = MarketsNewsConnectionAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable names that writeCursorArgs writes must match $before, $last and $currency in
    // the document.
    SignUpInputAdapter.writeCursorArgs(writer, customScalarAdapters, this)
  }

  override fun id(): String = "ed9ddbf721a9d1ded76a637b3bdab27976efacb06e4b27738e9278e3368fcd52"

  /**
   * before and last are required; currency may be null, but any list it holds must not contain
   * null strings.
   */
  override fun document(): String = "query marketsNewsConnection(\$before: String!, \$last: Int!, \$currency: [String!]) { marketsNewsConnection(before: \$before, last: \$last, currency: \$currency) { pageInfo { endCursor startCursor hasNextPage hasPreviousPage } edges { cursor node { id country currencyPair date topic sourceUrl author title text imageXs imageS imageM imageL imageXl } } } }"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


  override fun name(): String = "marketsNewsConnection"

  override fun toString(): String =
      "MarketsNewsConnectionQuery(before=$before, last=$last, currency=$currency)"

  public data class Data(
    public val marketsNewsConnection: MarketsNewsConnection
  ) : com.apollographql.apollo3.api.Query.Data

  public data class MarketsNewsConnection(
    public val pageInfo: PageInfo,
    public val edges: List<Edge>?
  )

  /**
   * The start and end cursors may be null, for example on an empty page, while both has-page flags
   * are always present.
   */
  public data class PageInfo(
    public val endCursor: String?,
    public val startCursor: String?,
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean
  )

  /**
   * An edge can carry a cursor while its node is null.
   */
  public data class Edge(
    public val cursor: String,
    public val node: Node?
  )

  /**
   * date is typed Any, so callers must check its runtime type before using it. Only id and date
   * are non-null; every other field, including all the image sizes, may be missing.
   */
  public data class Node(
    public val id: String,
    public val country: String?,
    public val currencyPair: String?,
    public val date: Any,
    public val topic: String?,
    public val sourceUrl: String?,
    public val author: String?,
    public val title: String?,
    public val text: String?,
    public val imageXs: String?,
    public val imageS: String?,
    public val imageM: String?,
    public val imageL: String?,
    public val imageXl: String?
  )
}
