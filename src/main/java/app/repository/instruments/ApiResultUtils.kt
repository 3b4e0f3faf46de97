package app.repository.instruments

import app.result.ApiResult
import app.result.toApiResult
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

/** The instruments repository's name for toApiResult: Success when the response has data, else its errors. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun <D : Operation.Data> ApolloResponse<D>.ApiResultUtils(errors: List<Error>?): ApiResult = toApiResult(data)
