/*
 * Defines a GraphQL query operation for Apollo that fetches a single account by its id. When the
 * query runs, serializeVariables writes the one accountId variable and document() supplies the
 * query text with its AccountRemoteFragment selection. adapter() then turns the response into
 * AccountByIdData, which wraps an AccountById holding the __typename and the parsed fragment.
 * Equality and hashing of the query depend only on accountId, so two queries built for the same id
 * are treated as the same operation.
 */
package app.graphql

import account.remote.AccountRemoteFragment
import app.graphql.adapters.AccountByIdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AccountByIdQuery(val accountId: String):
    Query<AccountByIdQuery.AccountByIdData> {
    override fun adapter(): Adapter<AccountByIdData> {
        // Response parsing is delegated to AccountByIdAdapter, wrapped by obj() so that it reads a
        // JSON object.
        return AccountByIdAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The name written here must match the $accountId variable declared in document(). The
        // value goes out as a plain JSON string, although the schema declares it as ID!.
        writer.name("accountId")
        StringAdapter.toJson(writer, customScalarAdapters, accountId)
    }

    /**
     * A fixed operation identifier kept as a constant, so it does not change by itself when
     * document() is edited.
     */
    override fun id(): String =
        "f07cb44f49ec3c332f3c87c73e11537839910d245d33102603c60eeb75f1db46"

    /**
     * ${'$'} puts a literal dollar sign into the raw string. The fields listed in the fragment are
     * what the response carries for AccountRemoteFragment.
     */
    override fun document(): String =
        """query accountById(${'$'}accountId: ID!) { accountById(accountId: ${'$'}accountId) { __typename ...AccountRemoteFragment } }  fragment AccountRemoteFragment on Account { id accountNumber accountType archived balance currency equity externalTransferable margin freeMargin isFavorite leverage platform registrationTime server serverType statusOnMt swapFree tradable transferable isWallet depositable withdrawable unreliableData isWelcome accountGroup { types } __typename availableLeverages { id threshold value } marginLevel profitAndLoss openedPositionsAmount accountMtGroupName }"""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountByIdQuery) return false

        if (accountId != other.accountId) return false

        return true
    }

    override fun hashCode(): Int {
        return accountId.hashCode()
    }

    /**
     * The root is a bare "data" field on the Query type, built with no arguments or
     * sub-selections.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build()

    override fun name(): String {
        return "accountById"
    }

    override fun toString(): String {
        return "AccountByIdQuery(accountId=$accountId)"
    }

    class AccountByIdData(
        val accountById: AccountById,
    ): Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountByIdData) return false

            if (accountById != other.accountById) return false

            return true
        }

        override fun hashCode(): Int {
            return accountById.hashCode()
        }

        override fun toString(): String {
            return "Data(accountById=$accountById)"
        }
    }

    /**
     * Holds the __typename string next to the fields parsed through AccountRemoteFragment. Both
     * take part in equality, so the same account data under a different typename compares unequal.
     */
    class AccountById(
        val typename: String,
        val accountRemoteFragment: AccountRemoteFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountById) return false

            if (typename != other.typename) return false
            if (accountRemoteFragment != other.accountRemoteFragment) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier combination. For example, if the component hashes were 2 and
            // 5, the result would be 31*2+5 = 67.
            var result = typename.hashCode()
            result = 31 * result + accountRemoteFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "AccountById(__typename=$typename, accountRemoteFragment=$accountRemoteFragment)"
        }
    }
}
