/*
 * Builds the GraphQL request that fetches the user's accounts, grouped into live, demo and
 * archived lists and ordered by a chosen field and direction. The two sort enums are written as
 * the operation's variables, and the adapter from AllAccountsAdapter parses the JSON reply into
 * Data, then AllAccounts, then the three lists. Each item in those lists holds its __typename and
 * an AccountRemoteFragment. Two instances with the same sort settings are equal and hash alike.
 */
package app.graphql

import account.remote.AccountRemoteFragment
import app.graphql.adapters.AllAccountsAdapter
import app.trading.input.AccountSortField
import app.trading.input.SortDirection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

public class AllAccountsQuery(
  public val sortField: AccountSortField = AccountSortField.regdate,
  public val sortType: SortDirection = SortDirection.desc
) : Query<AllAccountsQuery.Data> {
  override fun adapter(): Adapter<Data> = AllAccountsAdapter.obj()

  /**
   * Writes each enum's rawValue under the names the document declares, $sortField and $sortType.
   * Renaming either name on one side only leaves a required variable unset. With the defaults,
   * this writes sortField = regdate.rawValue and sortType = desc.rawValue.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("sortField")
    writer.value(sortField.rawValue)
    writer.name("sortType")
    writer.value(sortType.rawValue)
  }

  override fun id(): String = "3509175f2a85b75271b75598d46f481b5799f2e2327e28923a0523f04f84f9e7"

  /**
   * Both variables are non-null in the document, so they are always written. Each array selects
   * __typename plus the AccountRemoteFragment fields, which are defined after the operation in the
   * same string.
   */
  override fun document(): String =
      "query allAccounts(\$sortField: DictionaryAccountsSortField!, \$sortType: DictionarySortType!) { allAccounts(sortField: \$sortField, sortType: \$sortType) { liveArray { __typename ...AccountRemoteFragment } demoArray { __typename ...AccountRemoteFragment } archivedArray { __typename ...AccountRemoteFragment } } }  fragment AccountRemoteFragment on Account { id accountNumber accountType archived balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType statusOnMt swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount accountMtGroupName }"

  /**
   * Describes the root as a field named data, of object type Query, with no arguments or
   * selections attached.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()


  override fun name(): String = "allAccounts"

  /**
   * Equality uses only the two sort parameters, since they are the query's only state.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AllAccountsQuery) return false

    if (sortField != other.sortField) return false
    if (sortType != other.sortType) return false
    return true
  }

  /**
   * Combines the same two fields with the usual 31 multiplier, so the hash stays consistent with
   * equals.
   */
  override fun hashCode(): Int {
    var result = sortField.hashCode()
    result = 31 * result + sortType.hashCode()
    return result
  }

  override fun toString(): String = "AllAccountsQuery(sortField=$sortField, sortType=$sortType)"

  public data class Data(
    public val allAccounts: AllAccounts
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Each list is nullable, and a null list is not the same as an empty one, so callers must handle
   * both.
   */
  public data class AllAccounts(
    public val liveArray: List<LiveArray>?,
    public val demoArray: List<DemoArray>?,
    public val archivedArray: List<ArchivedArray>?
  )

  /**
   * LiveArray, DemoArray and ArchivedArray have the same shape but are kept as separate types, one
   * per list.
   */
  public data class LiveArray(
    public val __typename: String,
    public val accountRemoteFragment: AccountRemoteFragment
  )

  public data class DemoArray(
    public val __typename: String,
    public val accountRemoteFragment: AccountRemoteFragment
  )

  public data class ArchivedArray(
    public val __typename: String,
    public val accountRemoteFragment: AccountRemoteFragment
  )
}
