package app.result

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

/**
 * Maps an Apollo response to ApiResult, as its callers read it: Success carries the operation's
 * Data (callers cast it) when the field they name is present; otherwise Failure with the GraphQL
 * errors keyed by their extension code (or message), and errorReferences keyed by each error's
 * extension `reference` (or code), e.g. "offlineHashInactive".
 */
fun <D : Operation.Data> ApolloResponse<D>.toApiResult(field: Any?): ApiResult {
    val errorList = errors.orEmpty()
    val errorMap = errorList.associate { (it.extensions?.get("code")?.toString() ?: it.message) to it.message }
    val references = errorList.mapNotNull { e ->
        (e.extensions?.get("reference") ?: e.extensions?.get("code"))?.toString()?.let { it to e.message }
    }.toMap()
    val body = data
    return if (body != null && field != null) ApiResult.Success(body, errorMap.ifEmpty { null })
    else ApiResult.Failure(errorMap.ifEmpty { mapOf("unknown" to "empty response") }, references)
}
