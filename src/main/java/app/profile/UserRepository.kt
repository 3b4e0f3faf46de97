/*
 * Keeps the signed-in user's profile in memory and keeps it in step with the server through
 * ApiService calls. Each profile mutation here (TIN, photo delete and upload, social link and
 * unlink) reloads the whole profile through updateUserData inside its Success branch.
 * updateUserData maps the query result and hands it to setUserModel, which, apart from clearCache,
 * is the only writer of currentUser; it also saves the host to DefaultPreference and emits to the
 * global user flow. The read checks getCachedUser, shouldShowGracePeriod and getAdditionalScreen
 * use only the cached user, so they return Failure until a load has run and again after
 * clearCache.
 */
package app.profile

import android.net.Uri
import app.graphql.ChangeNotificationPreferencesMutation
import app.graphql.CreateUserChangeProfileRequestMutation
import app.graphql.DeleteUserProfilePictureMutation
import app.graphql.LinkSocialNetworkMutation
import app.graphql.SetTinMutation
import app.graphql.UnlinkSocialNetworkMutation
import app.graphql.UserQuery
import app.mapper.UserMapper
import globalobserver.GlobalObserver
import app.preferences.DefaultPreference
import app.result.ApiResult
import app.trading.input.AccountType
import app.trading.input.NotificationCategory
import app.trading.input.PreferenceParams
import app.trading.input.PreferenceState
import datetime.DateTimeHelper
import extensions.orFalse
import app.result.toApiResult
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.InboxNotificationSettings
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.domain.model.user.NotificationSettingsType
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import fileupload.ApiService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import verification.AdditionalScreenResolver

/**
 * Implements UserRepositoryContract by combining remote calls, mapping, local preferences and the
 * global user flow; DateTimeHelper and AdditionalScreenResolver are used only by
 * getAdditionalScreen.
 */
class UserRepository(
    private val userRemote: ApiService,
    private val userMapper: UserMapper,
    private val defaultPreference: DefaultPreference,
    private val userGlobalObserver: GlobalObserver,
    private val dateTimeHelper: DateTimeHelper,
    private val verificationHelper: AdditionalScreenResolver
) : UserRepositoryContract {
    /**
     * Null before the first successful load and after clearCache; while null, every read method
     * here returns Failure with an empty error map.
     */
    private var currentUser: UserModel? = null
    /**
     * Server errors that arrive with a successful response are passed on inside Result.Success
     * instead of being dropped.
     */
    override suspend fun updateUserData(): Result<Unit> {
        val response = userRemote.fetchUserProfile()
        return when (val result = response.toApiResult(response.data?.user)) {
            is ApiResult.Success -> {
                val data = result.data as UserQuery.UserQueryData
                val userMapped =
                    userMapper.toUserModel(data.user.userFragment)
                // Storing through setUserModel, not by assigning the field, makes userFlow
                // collectors and the saved host see the new profile as well.
                setUserModel(userMapped)
                Result.Success(Unit, result.errors)
            }

            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    /**
     * The reload runs before the mutation's answer is read, so the cached user reflects the new
     * TIN by the time the caller resumes; the reload's own Result is not checked, and the return
     * value comes from the mutation alone.
     */
    override suspend fun setTinOfUser(tin: String): Result<Boolean> {
        val response = userRemote.setTin(tin)
        return when (val result = response.toApiResult(response.data?.setTin)) {
            is ApiResult.Success -> {
                updateUserData()
                val data = result.data as SetTinMutation.Data
                // The nullable result flag is reduced to a plain Boolean through orFalse.
                Result.Success(data.setTin?.result.orFalse(), result.errors)
            }

            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    /**
     * Follows the same mutate, reload, then answer order as setTinOfUser.
     */
    override suspend fun deleteProfilePhoto(): Result<Boolean> {
        val response = userRemote.deleteProfilePicture()
        return when (val result = response.toApiResult(response.data?.deleteUserProfilePicture)) {
            is ApiResult.Success -> {
                updateUserData()
                val data = result.data as DeleteUserProfilePictureMutation.Data
                Result.Success(data.deleteUserProfilePicture?.result.orFalse(), result.errors)
            }

            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    override suspend fun unlinkSocialNetwork(type: SocialNetworkType): Result<Boolean> {
        // The when is an expression with no else branch, so a new SocialNetworkType entry will not
        // compile until it is mapped here and in linkSocialNetwork.
        val socialType = when (type) {
            SocialNetworkType.GOOGLE -> AccountType.google_oauth2
            SocialNetworkType.FACEBOOK -> AccountType.facebook
        }
        val response = userRemote.unlinkSocialNetwork(socialType)
        return when (val result = response.toApiResult(response.data?.unlinkSocialNetwork)) {
            is ApiResult.Success -> {
                updateUserData()
                val data = result.data as UnlinkSocialNetworkMutation.UnlinkSocialNetworkData
                Result.Success(data.unlinkSocialNetwork?.result.orFalse(), result.errors)
            }

            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    // True at most once per calendar day while the user has a grace period.
    override fun shouldShowGracePeriod(): Result<Boolean> {
        val user = currentUser
        return if (user != null) {
            when (user.gracePeriodModel?.status) {
                // A missing grace period model, or a status outside these four, gives Failure
                // rather than Success(false).
                StatusGracePeriod.ACTIVE, StatusGracePeriod.UP, StatusGracePeriod.STOPPED, StatusGracePeriod.EXPIRED -> {
                    val lastCheckedDate = defaultPreference.getLastCheckedDate()
                    // The key is a yyyy-MM-dd string in the device's default time zone, so the day
                    // turns over at local midnight; two calls on the same local day give true and
                    // then false.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val currentDate = sdf.format(Date())
                    if (lastCheckedDate == currentDate) {
                        Result.Success(false)
                    } else {
                        // The date is stored before true is returned, so the check itself uses up
                        // the day's showing, and a caller that ignores a true result misses that
                        // day.
                        defaultPreference.setLastCheckedDate(currentDate)
                        Result.Success(true)
                    }
                }

                else -> Result.Failure(errors = emptyMap())
            }
        } else {
            Result.Failure(errors = emptyMap())
        }
    }

    override suspend fun uploadPhotoToProfile(uri: Uri): Result<Boolean> {
        val response = userRemote.uploadPicture(uri)
        return when (val result = response.toApiResult(response.data?.createUserChangeProfileRequest)) {
            is ApiResult.Success -> {
                updateUserData()
                val data = result.data as CreateUserChangeProfileRequestMutation.Data
                Result.Success(data.createUserChangeProfileRequest?.result.orFalse(), result.errors)
            }

            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    /**
     * Reads only memory and makes no network call.
     */
    override fun getCachedUser(): Result<UserModel> {
        val user = currentUser
        return if (user != null) {
            Result.Success(user)
        } else {
            Result.Failure(errors = emptyMap())
        }
    }

    /**
     * A null user empties the cache and saves an empty host but emits nothing, so flow collectors
     * keep the last user they received.
     */
    override suspend fun setUserModel(user: UserModel?) {
        currentUser = user
        defaultPreference.saveHost(user?.host ?: "")
        user?.let {
            userGlobalObserver.userFlow.emit(it)
        }
    }

    override suspend fun updateNotificationSettings(settings: InboxNotificationSettings): Result<Unit> {
        val inAppSetting = settings.inboxNotificationSetting.toSettingsDto()
        val pushSetting = settings.pushNotificationSetting.toSettingsDto()
        // Any InboxNotificationType outside these six is sent as UNKNOWN__.
        val category = when (settings.inboxNotificationNameType) {
            InboxNotificationType.ACTIVITY -> NotificationCategory.ACTIVITY
            InboxNotificationType.SECURITY -> NotificationCategory.SECURITY
            InboxNotificationType.TRADING_ACTIVITY -> NotificationCategory.TRADING_ACTIVITY
            InboxNotificationType.ANNOUNCEMENTS -> NotificationCategory.ANNOUNCEMENTS
            InboxNotificationType.MARKETING -> NotificationCategory.MARKETING
            InboxNotificationType.ANALYTICS -> NotificationCategory.ANALYTICS
            else -> NotificationCategory.UNKNOWN__
        }

        // Only the one changed category is sent, with both channels wrapped in Optional.Present so
        // the request carries explicit values for them.
        val input = listOf(
            PreferenceParams(
                inApp = Optional.Present(inAppSetting),
                push = Optional.Present(pushSetting),
                name = category
            )
        )

        val response = userRemote.changeNotificationPreferences(input)

        return when (val result = response.toApiResult(response.data?.changeNotificationPreferences)) {
            is ApiResult.Success -> {
                val data = result.data as ChangeNotificationPreferencesMutation.Data
                // With no cached user, the server change still counts as success but nothing is
                // stored locally; otherwise the cached notificationSettings list is replaced by
                // the server's list, not merged with it.
                currentUser?.let { cachedUser ->
                    val updatedUser = cachedUser.copy(
                        notificationSettings = data.changeNotificationPreferences.notificationPreferences.map {
                            InboxNotificationSettings(
                                inboxNotificationNameType = userMapper.toInboxType(it.name),
                                pushNotificationSetting = userMapper.toNotificationSettingsType(it.push),
                                inboxNotificationSetting = userMapper.toNotificationSettingsType(it.inApp)
                            )
                        } ?: emptyList()
                    )
                    // Goes through setUserModel so the patched user is also emitted on userFlow.
                    setUserModel(updatedUser)
                }
                Result.Success(Unit, result.errors)
            }

            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    /**
     * Drops only the in-memory user; the saved host, last checked date and saved screen
     * preferences are left as they are.
     */
    override fun clearCache() {
        currentUser = null
    }

    /**
     * code and accessToken are passed through to the API as given, alongside the mapped account
     * type.
     */
    override suspend fun linkSocialNetwork(
        type: SocialNetworkType,
        code: String,
        accessToken: String
    ): Result<Boolean> {
        val socialType = when (type) {
            SocialNetworkType.GOOGLE -> AccountType.google_oauth2
            SocialNetworkType.FACEBOOK -> AccountType.facebook
        }
        val response = userRemote.linkSocialNetwork(socialType, code, accessToken)
        return when (val result = response.toApiResult(response.data?.linkSocialNetwork)) {
            is ApiResult.Success -> {
                updateUserData()
                val data = result.data as LinkSocialNetworkMutation.Data
                Result.Success(data.linkSocialNetwork?.result.orFalse(), result.errors)
            }

            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    // A screen type seen before is shown again after five days, or sooner when the new type ranks higher.
    override fun getAdditionalScreen(): Result<AdditionalScreenType> {
        val user = currentUser
        if (user != null) {
            val additionalScreenType = verificationHelper.getAdditionalScreenType(user)

            val currentDate = dateTimeHelper.currentTimeMillis()

            // NO_ADDITIONAL_SCREEN returns Failure before any preference is read.
            if (additionalScreenType == AdditionalScreenType.NO_ADDITIONAL_SCREEN) return Result.Failure(errors = emptyMap())

            // The saved type is matched by its type string; an absent or unknown value counts as
            // never shown, and the resolved screen is returned at once.
            val savedScreenType = AdditionalScreenType.entries.firstOrNull { screenType: AdditionalScreenType ->
                screenType.type == defaultPreference.getSavedScreenType()
            }

            if (savedScreenType != null) {
                // Example: with a saved timestamp four days old, the new type must rank higher to
                // be returned; at five days or more (432,000,000 ms) any resolved type is
                // returned.
                if (currentDate - defaultPreference.getSavedScreenTimestamp() >= TimeUnit.DAYS.toMillis(5)) {
                    return Result.Success(additionalScreenType)
                } else {
                    val savedScreenTypeCode = savedScreenType.toScreenCode()
                    val additionalScreenTypeCode = additionalScreenType.toScreenCode()

                    // Example: saved UPDATE_PROOF_IDENTITY (2) and new DOCUMENT_EXPIRED_WITH_DAYS
                    // (3) gives Success within the five days, while the reverse pair, or an equal
                    // pair, is held back.
                    if (additionalScreenTypeCode > savedScreenTypeCode) {
                        return Result.Success(additionalScreenType)
                    }
                }
            } else {
                return Result.Success(additionalScreenType)
            }
        } else {
            return Result.Failure(errors = emptyMap())
        }

        // Reached only inside the five-day window when the new code is equal to or lower than the
        // saved one.
        return Result.Failure(errors = emptyMap())
    }

    /**
     * Priority comes from these literal numbers rather than from the enum ordinal, so reordering
     * the enum entries does not change it. The new type is never NO_ADDITIONAL_SCREEN at the
     * comparison, but a saved one (5) would outrank every new type until five days pass.
     */
    fun AdditionalScreenType.toScreenCode(): Int = when (this) {
        AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION -> 0
        AdditionalScreenType.COMPLETE_NOT_REQUIRED_VERIFICATION -> 1
        AdditionalScreenType.UPDATE_PROOF_IDENTITY -> 2
        AdditionalScreenType.DOCUMENT_EXPIRED_WITH_DAYS -> 3
        AdditionalScreenType.DOCUMENT_EXPIRED_WITHOUT_DAYS -> 4
        AdditionalScreenType.NO_ADDITIONAL_SCREEN -> 5
    }

    /**
     * Maps the four known domain states one to one onto the API enum; any other value is sent as
     * UNKNOWN__.
     */
    private fun NotificationSettingsType.toSettingsDto(): PreferenceState {
        return when (this) {
            NotificationSettingsType.DISABLED -> PreferenceState.DISABLED
            NotificationSettingsType.ENABLED -> PreferenceState.ENABLED
            NotificationSettingsType.ALWAYS_DISABLED -> PreferenceState.ALWAYS_DISABLED
            NotificationSettingsType.ALWAYS_ENABLED -> PreferenceState.ALWAYS_ENABLED
            else -> PreferenceState.UNKNOWN__
        }
    }
}
