package data.repository.rateapp

import app.graphql.CreateMobileAppReviewMutation
import app.result.ApiResult
import app.result.toApiResult
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result

/**
 * Both dialogs send the review through createMobileAppReview: the rating dialog its stars, the
 * feedback dialog its stars with the text. Only a true result counts as sent.
 */
class RateAppRepositoryImpl(private val apolloClient: ApolloClient) : RateAppRepository {
    override suspend fun submitRating(text: String?, rating: Int): Result<Unit> = rateApp(text, rating)

    override suspend fun rateApp(text: String?, rating: Int): Result<Unit> {
        val response = apolloClient.mutation(CreateMobileAppReviewMutation(Optional.presentIfNotNull(text), rating)).execute()
        return when (val result = response.toApiResult(response.data?.createMobileAppReview)) {
            is ApiResult.Success ->
                if (response.data?.createMobileAppReview?.result == true) Result.Success(Unit) else Result.Failure(errors = emptyMap())
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }
}
