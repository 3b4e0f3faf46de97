/*
 * Profile operations, each result wrapped in Result so callers branch on success or failure. The
 * non-suspend members (getCachedUser, shouldShowGracePeriod, getAdditionalScreen, clearCache)
 * cannot suspend, so they may be called outside a coroutine.
 */
package app.profile

import android.net.Uri
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

/**
 * The signed-in user's profile: loaded from the server and kept in memory (UserRepository).
 */
interface UserRepositoryContract {
    suspend fun updateUserData(): Result<Unit>
    suspend fun setTinOfUser(tin: String): Result<Boolean>
    suspend fun deleteProfilePhoto(): Result<Boolean>
    suspend fun unlinkSocialNetwork(type: SocialNetworkType): Result<Boolean>
    fun shouldShowGracePeriod(): Result<Boolean>
    suspend fun uploadPhotoToProfile(uri: Uri): Result<Boolean>
    fun getCachedUser(): Result<UserModel>
    /**
     * Takes a nullable user, so each implementation decides what storing null means.
     */
    suspend fun setUserModel(user: UserModel?)
    suspend fun updateNotificationSettings(settings: InboxNotificationSettings): Result<Unit>
    fun clearCache()
    suspend fun linkSocialNetwork(type: SocialNetworkType, code: String, accessToken: String): Result<Boolean>
    fun getAdditionalScreen(): Result<AdditionalScreenType>
}
