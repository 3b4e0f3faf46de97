/*
 * Represents the outcome of a GraphQL operation: Success holds the operation data with optional
 * errors, and Failure holds error and error-reference maps.
 */
package app.result

import com.apollographql.apollo3.api.Operation

sealed class ApiResult {
    data class Success(
        val data: Operation.Data, val errors: Map<String, String>?
    ) : ApiResult()

    data class Failure(
        val errors: Map<String, String>, val errorReferences: Map<String, String>
    ) : ApiResult() {
        override fun toString(): String {
            return "Error(errors=$errors, errorReferences=$errorReferences)"
        }
    }
}
