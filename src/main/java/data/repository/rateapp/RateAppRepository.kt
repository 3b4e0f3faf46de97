package data.repository.rateapp

import com.elredex.domain.model.base.Result

/**
 * The app's rating as the rate-app dialogs send it (written from its callers): the stars given in
 * the rating dialog, and the stars with the user's feedback text from the feedback dialog.
 */
interface RateAppRepository {
    suspend fun submitRating(text: String?, rating: Int): Result<Unit>

    suspend fun rateApp(text: String?, rating: Int): Result<Unit>
}
