/*
 * Turns profile-menu actions into follow-up actions for an MVI screen. effect() is the single
 * entry point: it sends analytics for plain clicks and builds navigation, chat, dialog or
 * screen-data actions for the rest. Loading the user runs through updateMenuData, which caches the
 * user in currentUser and derives every label, color and progress value for the screen. The
 * transaction-history, bonuses and info handlers read only that cache, and the grace dialog reads
 * isEnabledLightMode. Both are filled by OnScreenOpened, so that action has to arrive before those
 * handlers can give user-specific results.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware

import android.content.Context
import android.net.Uri
import extensions.getInitials
import app.domain.grace.isGracePeriodActive
import app.domain.grace.isGracePeriodEnabled
import app.domain.grace.isIdentityExpiryWarning
import app.domain.grace.isNetworkConnected
import app.domain.grace.joinWithComma
import app.domain.usecase.UserAccessor
import app.error.ConfigError
import app.preferences.DefaultPreference
import app.crypto.StringCipher
import app.config.SpaDataSource
import datetime.DateTimeHelper
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.UserRole
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.VerificationUserStatus
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.model.GracePeriodInfoModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.VerificationWidgetStateEnum
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.VerificationWidgetStateEnum.*
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import io.sentry.Sentry
import spa.GetFullExternalSpaUseCase
import usecase.GetNotificationsUseCase
import verification.AdditionalScreenResolver
import remoteconfig.RemoteConfig
import timber.log.Timber
import extensions.toErrorMessage
import analytics.SendAnalyticsEvent
/**
 * Each handler returns at most one follow-up action, or null when nothing further should happen.
 * The user lookups, copytrading flag and web-link lookup return Result values, and each handler
 * maps Success or Failure to one concrete action instead of letting a failure escape.
 */
internal class ProfileMenuMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: UserAccessor,
    private val dateTimeHelper: DateTimeHelper,
    private val getFullExternalSpaUseCase: GetFullExternalSpaUseCase,
    private val defaultPreference: DefaultPreference,
    private val updateUserDataUseCase: GetNotificationsUseCase,
    private val verificationHelper: AdditionalScreenResolver,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val securityHelper: StringCipher,
    private val getTransitionToCopytradingEnabledUseCase: SpaDataSource
) : Middleware<ProfileMenuAction>() {

    /**
     * Written only by updateMenuData, after each successful user load. It stays null until the
     * first load succeeds, and while it is null the cache-dependent handlers fall back to defaults
     * instead of failing.
     */
    var currentUser: UserModel? = null
    /**
     * Copied from OnScreenOpened. Until that action arrives it is false, so the grace dialog picks
     * the dark-mode labels.
     */
    var isEnabledLightMode: Boolean = false

    /**
     * Builds the deep link for the external app. When the user loads, the email is encrypted with
     * securityHelper and appended as a query value. When the load fails, the bare link is
     * returned, so the app still opens, only without the email.
     */
    private suspend fun getCopytradingAppUri(): Uri {
        return when (val res = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                Uri.parse(
                    "jm-copytrading://com.justmarkets.copytrading?" +
                            "email=" + securityHelper.encrypt(res.value.email)
                )
            }
            is Result.Failure -> {
                Uri.parse("jm-copytrading://com.justmarkets.copytrading")
            }
        }
    }

    /**
     * A successful load goes through updateMenuData, so every successful call also refreshes the
     * cached currentUser. A failure turns the Result's error list into one message for
     * GetUserDataFailure.
     */
    private suspend fun getUserData(): ProfileMenuAction =
        when (val res = getUserDataUseCase.getUser()) {
            is Result.Success -> updateMenuData(res.value)
            is Result.Failure -> {
                val error = res.errors.toErrorMessage()
                ProfileMenuAction.GetUserDataFailure(error)
            }
        }

    /**
     * Fetches the user fresh rather than reading the cache, so the chat always gets current
     * identity data. The chat key comes from stored preferences and the group id from remote
     * config. Any failed lookup yields ShowOpenChatError with no details.
     */
    private suspend fun getUserDataAndOpenChat(): ProfileMenuAction =
        when (val res = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val uri = defaultPreference.getChatKey()
                val groupId = RemoteConfig.getLiveChatGroupId()
                val user = res.value
                ProfileMenuAction.OpenChat(
                    uri,
                    groupId,
                    user.firstName,
                    user.email,
                    hashMapOf(
                        "user_code" to user.code,
                        "chat_instance" to "AndroidApp",
                        "user_labels" to user.userLabels.joinWithComma()
                    )
                )
            }
            is Result.Failure -> ProfileMenuAction.ShowOpenChatError
        }

    /**
     * The order of the branches sets priority: an expiring identity outranks an under-review
     * state. For example, when both flags are true the result is blue_400, not yellow_400.
     */
    private fun getUserProfileBlockStatusColor(
        isUserIdentityExpiring: Boolean,
        isUserUnderReview: Boolean
    ): Int = when {
        isUserIdentityExpiring -> R.color.blue_400
        isUserUnderReview -> R.color.yellow_400
        else -> R.color.grey_500
    }

    /**
     * Shares the priority order of the color helper, but the under-review label also needs the
     * grace period to be disabled. An under-review user with grace enabled gets an empty label
     * while the block color stays yellow_400.
     */
    private suspend fun getUserProfileBlockStatusLabel(
        isUserIdentityExpiring: Boolean,
        isUserUnderReview: Boolean,
        isGracePeriodEnabled: Boolean
    ) = when {
        isUserIdentityExpiring -> labelHelper.getLabel("mobile.profile_menu.status_verified")
        isUserUnderReview && !isGracePeriodEnabled -> labelHelper.getLabel(
            "mobile.profile_menu.status_under_review"
        )
        else -> ""
    }

    /**
     * Only the under-review case changes the text color. Expiring users and all others share
     * grey_100, so the result varies only when isUserIdentityExpiring is false and
     * isUserUnderReview is true.
     */
    private fun getUserProfileBlockStatusLabelColor(
        isUserIdentityExpiring: Boolean,
        isUserUnderReview: Boolean
    ) = when {
        isUserIdentityExpiring -> R.color.grey_100
        isUserUnderReview -> R.color.grey_900
        else -> R.color.grey_100
    }


    /**
     * Maps each widget state to its localized description. Any state not listed here, for example
     * NOTHING, yields an empty string.
     */
    private suspend fun getVerificationBlockDescriptionLabel(
        verificationWidgetStateEnum: VerificationWidgetStateEnum
    ) = when (verificationWidgetStateEnum) {
        FIRST_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_one_label")
        FIRST_NOT_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.not_required_one_label")
        SECOND_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_two_label")
        SECOND_NOT_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.not_required_two_label")
        THIRD_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_three_label")
        THIRD_NOT_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.not_required_three_one_label")
        FOURTH_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_four_one_label")
        FOURTH_NOT_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.not_required_three_two_label")
        FIFTH_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_four_two_label")
        else -> ""
    }

    /**
     * States with no branch here, which include FIRST_REQUIRED_STATE and FIRST_NOT_REQUIRED_STATE,
     * fall through to orange_400.
     */
    private fun getVerificationBlockProgressColor(
        verificationWidgetStateEnum: VerificationWidgetStateEnum
    ) = when (verificationWidgetStateEnum) {
        SECOND_REQUIRED_STATE, SECOND_NOT_REQUIRED_STATE -> R.color.yellow_400
        THIRD_REQUIRED_STATE -> R.color.teal_400
        THIRD_NOT_REQUIRED_STATE, FOURTH_REQUIRED_STATE, FOURTH_NOT_REQUIRED_STATE, FIFTH_REQUIRED_STATE -> R.color.green_300
        else -> R.color.orange_400
    }

    /**
     * Step number shown in the widget, as text. FOURTH_NOT_REQUIRED_STATE shows "3" while
     * FOURTH_REQUIRED_STATE shows "4", so the number follows its own grouping of states and not
     * the enum name.
     */
    private fun getVerificationBlockProgressNumber(
        verificationWidgetStateEnum: VerificationWidgetStateEnum
    ) = when (verificationWidgetStateEnum) {
        SECOND_REQUIRED_STATE, SECOND_NOT_REQUIRED_STATE -> "2"
        THIRD_REQUIRED_STATE, THIRD_NOT_REQUIRED_STATE, FOURTH_NOT_REQUIRED_STATE -> "3"
        FOURTH_REQUIRED_STATE, FIFTH_REQUIRED_STATE -> "4"
        else -> "1"
    }


    /**
     * Progress in percent. Worked through the branches, the not-required states run 33, 66, 100
     * and the required states run 25, 50, 75, 100. FIRST_REQUIRED_STATE and any unlisted state
     * take the else value of 25.
     */
    private fun getVerificationBlockProgressValue(
        verificationWidgetStateEnum: VerificationWidgetStateEnum
    ) = when (verificationWidgetStateEnum) {
        FIRST_NOT_REQUIRED_STATE -> 33
        SECOND_REQUIRED_STATE -> 50
        SECOND_NOT_REQUIRED_STATE -> 66
        THIRD_REQUIRED_STATE -> 75
        THIRD_NOT_REQUIRED_STATE, FOURTH_REQUIRED_STATE, FOURTH_NOT_REQUIRED_STATE, FIFTH_REQUIRED_STATE -> 100
        else -> 25

    }

    // Under review: both checks pending, or one completed while the other is still pending
    private fun isUserUnderReview(
        isPersonalQuestionnaireFilled: Boolean,
        isPersonInfoFilled: Boolean,
        identityVerificationStatus: VerificationUserStatus,
        addressVerificationStatus: VerificationUserStatus
    ) =
        isPersonalQuestionnaireFilled && isPersonInfoFilled &&
                (
                        (identityVerificationStatus == VerificationUserStatus.PENDING &&
                                addressVerificationStatus == VerificationUserStatus.PENDING)
                                || (identityVerificationStatus == VerificationUserStatus.COMPLETED &&
                                addressVerificationStatus == VerificationUserStatus.PENDING)
                                || (identityVerificationStatus == VerificationUserStatus.PENDING &&
                                addressVerificationStatus == VerificationUserStatus.COMPLETED)
                        )

    /**
     * The block is shown only when all three hold: the identity is not expiring, the state is not
     * NOTHING, and no grace period is active at the current moment from dateTimeHelper.now().
     */
    private fun isVerificationBlockVisible(
        user: UserModel,
        isUserIdentityExpiring: Boolean,
        verificationWidgetStateEnum: VerificationWidgetStateEnum
    ) = !isUserIdentityExpiring && verificationWidgetStateEnum != NOTHING && !user.isGracePeriodActive(
        dateTimeHelper.now()
    )


    /**
     * Loads the user fresh instead of using the cache. A not-required flow without filled personal
     * info is routed to the personal-details SPA with the VERIFICATION scenario. Every other case,
     * including a failed load or a thrown error, ends on the verification screen. Thrown errors
     * are first logged to Timber and reported to Sentry.
     */
    private suspend fun onCompleteVerificationClicked(): ProfileMenuAction {
        return try {
            when (val res = getUserDataUseCase.getUser()) {
                is Result.Success -> {
                    // This when is used as an expression, so the compiler requires a branch for
                    // every VerificationFlowType, and a new enum value would have to be handled
                    // here.
                    when (res.value.verificationFlowType) {
                        VerificationFlowType.NOT_REQUIRED -> {
                            if (res.value.isPersonalInfoFilled) {
                                ProfileMenuAction.OpenSpaVerificationScreen
                            } else ProfileMenuAction.OpenSpaPersonalScreen(SpaRemoteScenario.VERIFICATION)
                        }

                        VerificationFlowType.MANDATORY -> ProfileMenuAction.OpenSpaVerificationScreen
                    }
                }
                is Result.Failure -> ProfileMenuAction.OpenSpaVerificationScreen
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
            Sentry.captureException(ex)
            ProfileMenuAction.OpenSpaVerificationScreen
        }
    }

    /**
     * Decision chain: if reading the flag fails, the error label depends on whether the exception
     * is a ConfigError. A true flag opens the external app by deep link and package name. A false
     * flag falls back to the web SPA link. The outer catch also covers exceptions thrown while
     * building the deep link in getCopytradingAppUri, and answers them with the default error
     * label.
     */
    private suspend fun openCopytradingIfEnabled(): ProfileMenuAction {
        return try {
            when (val spaResult = getTransitionToCopytradingEnabledUseCase.isTransitionToCopytradingEnabled()) {
                is Result.Failure ->
                    ProfileMenuAction.GetFullLinkFailure(
                        labelHelper.getLabel(
                            if (spaResult.exception is ConfigError) "mobile.error.config_not_found"
                            else "mobile.error.default"
                        )
                    )
                is Result.Success -> {
                    if (spaResult.value) {
                        ProfileMenuAction.OpenApp(
                            getCopytradingAppUri(),
                            "com.justmarkets.copytrading"
                        )
                    } else {
                        // Fall back to the web version of copytrading
                        try {
                            // The inner try lets a failure in the web-link lookup be logged and
                            // answered on its own, without reaching the outer handler.
                            when (val spaLink =
                                getFullExternalSpaUseCase.execute(SpaEndpointType.SPA_COPYTRADING)) {
                                is Result.Success -> {
                                    // An empty or whitespace-only link is treated as a failure
                                    // instead of being parsed into an empty Uri. That failure uses
                                    // GetFullLinkFailure's default arguments rather than a label.
                                    if (spaLink.value.isBlank()) {
                                        ProfileMenuAction.GetFullLinkFailure()
                                    } else {
                                        ProfileMenuAction.OpenCopytrading(Uri.parse(spaLink.value))
                                    }
                                }
                                is Result.Failure ->
                                    ProfileMenuAction.GetFullLinkFailure(
                                        labelHelper.getLabel(
                                            if (spaLink.exception is ConfigError) "mobile.error.config_not_found"
                                            else "mobile.error.default"
                                        )
                                    )
                            }
                        } catch (ex: Throwable) {
                            Timber.e(ex)
                            Sentry.captureException(ex)
                            ProfileMenuAction.GetFullLinkFailure(labelHelper.getLabel("mobile.error.default"))
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
            Sentry.captureException(ex)
            ProfileMenuAction.GetFullLinkFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * Works only from the cached user. A null user, a null grace model or any status without a
     * branch gives null, and then no dialog is shown. ACTIVE and UP build a dialog whose title
     * includes the remaining days. EXPIRED builds one with an empty title, and STOPPED one with
     * the frozen label and an empty third field. The light-mode flag picks between the dark and
     * light variants of the third label.
     */
    private suspend fun showGracePeriodInfoIfNeed(): ProfileMenuAction? =
        currentUser?.run {
            // Inside the nested run blocks, unqualified names such as status and
            // daysRemainingExpire are resolved against the grace model first, then the user, then
            // the middleware, under Kotlin's rules for implicit receivers.
            gracePeriodModel?.run {
                when (status) {
                    StatusGracePeriod.ACTIVE, StatusGracePeriod.UP -> {
                        // Fetched before the dialog model is built and passed as its last
                        // argument, the action label for this status.
                        val startNowLabel = labelHelper.getLabel("mobile.profile_menu_info.apply.start_now")
                        ProfileMenuAction.ShowInfoDialog(
                            GracePeriodInfoModel(
                                labelHelper.getLabel("mobile.profile_menu_info.apply.grace_active_label")
                                    .format(daysRemainingExpire),
                                true,
                                if (!isEnabledLightMode) {
                                    labelHelper.getLabel("mobile.profile_menu_grace_pending.active_up_grace_period_dark_mode")
                                } else {
                                    labelHelper.getLabel("mobile.profile_menu_grace_pending.active_up_grace_period")
                                },
                                true,
                                startNowLabel
                            )
                        )
                    }
                    // An expired grace period gets an empty first text and false for the second
                    // argument, unlike the ACTIVE/UP branch.
                    StatusGracePeriod.EXPIRED -> {
                        val completeVerificationLabel =
                            labelHelper.getLabel("mobile.profile_menu_info.apply.complete_verification")
                        ProfileMenuAction.ShowInfoDialog(
                            GracePeriodInfoModel(
                                "",
                                false,
                                if (!isEnabledLightMode) {
                                    labelHelper.getLabel("mobile.profile_menu_grace_pending.expired_grace_period_dark_mode")
                                } else {
                                    labelHelper.getLabel("mobile.profile_menu_grace_pending.expired_grace_period")
                                },
                                true,
                                completeVerificationLabel
                            )
                        )
                    }
                    // The stopped state passes an empty string and false for the third and fourth
                    // arguments, where the other branches pass a label and true.
                    StatusGracePeriod.STOPPED -> {
                        val completeVerificationLabel =
                            labelHelper.getLabel("mobile.profile_menu_info.apply.complete_verification")
                        ProfileMenuAction.ShowInfoDialog(
                            GracePeriodInfoModel(
                                labelHelper.getLabel("mobile.profile_menu_info.apply.grace_frozen_label"),
                                true,
                                "",
                                false,
                                completeVerificationLabel
                            )
                        )
                    }
                    else -> null
                }
            }
        }

    /**
     * Caches the user before deriving anything, so later cache-reading handlers see this exact
     * snapshot. Three inputs are computed once and shared by the helpers: the expiry warning, the
     * under-review check and the widget state. The expiry check takes dateTimeHelper.today(),
     * while the grace check inside isVerificationBlockVisible takes dateTimeHelper.now().
     */
    private suspend fun updateMenuData(
        currentUser: UserModel
    ): ProfileMenuAction.UpdateScreenData {
        // The parameter shadows the property of the same name, so the label-qualified this is
        // needed to write the field. An unqualified assignment would target the read-only
        // parameter and would not compile.
        this@ProfileMenuMiddleware.currentUser = currentUser

        // Computed once because the label, label color, block color and visibility helpers all
        // depend on it.
        val isUserIdentityExpiring =
            currentUser.isIdentityExpiryWarning(dateTimeHelper.today())
        val isUserUnderReview = isUserUnderReview(
            currentUser.isPersonalQuestionnaireFilled, currentUser.isPersonalInfoFilled,
            currentUser.identityVerificationStatus, currentUser.addressVerificationStatus
        )
        // The resolver decides the widget state, and the four verification-block helpers below
        // only translate that state into display values.
        val verificationWidgetStateEnum =
            verificationHelper.getVerificationWidgetState(currentUser)
        // Every field of the screen state is rebuilt on each load, so a refresh replaces the whole
        // screen content rather than patching parts of it.
        return ProfileMenuAction.UpdateScreenData(
            profilePhotoUrl = currentUser.avatarUrl,
            profilePhotoIsPending = currentUser.avatarStatus == UserAvatarStatus.PENDING && currentUser.avatarUrl.isNotEmpty(),
            userFirstName = currentUser.firstName,
            userLastName = currentUser.lastName,
            userIconLetters = getInitials(Pair(currentUser.firstName, currentUser.lastName)),
            userStatusLabel = getUserProfileBlockStatusLabel(
                isUserIdentityExpiring,
                isUserUnderReview,
                currentUser.isGracePeriodEnabled()
            ),
            userStatusLabelColorId = getUserProfileBlockStatusLabelColor(
                isUserIdentityExpiring,
                isUserUnderReview
            ),
            userStatusColorId = getUserProfileBlockStatusColor(isUserIdentityExpiring, isUserUnderReview),
            isVerificationBlockVisible = isVerificationBlockVisible(
                currentUser,
                isUserIdentityExpiring,
                verificationWidgetStateEnum
            ),
            verificationBlockDescriptionLabel = getVerificationBlockDescriptionLabel(
                verificationWidgetStateEnum
            ),
            verificationBlockProgressValue = getVerificationBlockProgressValue(
                verificationWidgetStateEnum
            ),
            verificationBlockProgressColorId = getVerificationBlockProgressColor(
                verificationWidgetStateEnum
            ),
            verificationBlockProgressNumber = getVerificationBlockProgressNumber(
                verificationWidgetStateEnum
            ),
            isSwapFreeBlockVisible = currentUser.showSwapFreeLevelMenu
        )
    }

    /**
     * Checks connectivity first and returns ErrorNetworkConnection without calling the use case.
     * On success it calls getUserData a second time, so both the screen data and the cached user
     * come from the reload. Exceptions become a failure whose message is empty when the exception
     * has none. This catch covers Exception only, where the other handlers here catch Throwable.
     */
    private suspend fun updateUserData(): ProfileMenuAction {
        if (!context.isNetworkConnected()) {
            return ProfileMenuAction.ErrorNetworkConnection
        }
        return try {
            when (val res = updateUserDataUseCase.execute()) {
                is Result.Success -> getUserData()
                is Result.Failure -> {
                    val error = res.errors.toErrorMessage()
                    ProfileMenuAction.OnUpdateUserDataFailure(error)
                }
            }
        } catch (ex: Exception) {
            ProfileMenuAction.OnUpdateUserDataFailure(ex.message.orEmpty())
        }
    }

    /**
     * Dispatches on the action type. Plain clicks only send analytics and fall through to the
     * final null. Handlers that read currentUser need OnScreenOpened, or a refresh, to have loaded
     * the user first.
     */
    override suspend fun effect(action: ProfileMenuAction): ProfileMenuAction? {
        when (action) {
            is ProfileMenuAction.OnScreenOpened -> {
                // Stored before the user load so the grace dialog can read the theme at any later
                // time.
                isEnabledLightMode = action.isEnabledLightMode
                sendAnalyticsEvent.send(AnalyticsEvent.OpenMenuIcon)
                return getUserData()
            }
            is ProfileMenuAction.OnSwipeRefreshUsed -> return updateUserData()
            is ProfileMenuAction.OnSettingsClicked -> {
                sendAnalyticsEvent.send(AnalyticsEvent.ClickProfileSettings)
            }
            is ProfileMenuAction.OnSwapFreeClicked -> {
                sendAnalyticsEvent.send(AnalyticsEvent.ClickSwapFreeWidget)
            }
            is ProfileMenuAction.OnPartnershipProgramClicked -> {
                sendAnalyticsEvent.send(AnalyticsEvent.ClickPartnershipWidget)
            }
            is ProfileMenuAction.OnVerificationClicked -> {
                sendAnalyticsEvent.send(AnalyticsEvent.ClickVerificationWidget)
            }
            is ProfileMenuAction.OnTransactionHistoryClicked -> {
                // Reads the cache. A null user makes the flow type null and lands in the else
                // branch, which opens the history directly. Only a not-required flow with unfilled
                // personal info is sent to the personal-details SPA with the TRANSACTION_HISTORY
                // scenario.
                return when (currentUser?.verificationFlowType) {
                    VerificationFlowType.NOT_REQUIRED -> {
                        if (currentUser?.isPersonalInfoFilled == true) {
                            ProfileMenuAction.OpenTransactionHistoryScreen
                        } else {
                            ProfileMenuAction.OpenSpaPersonalDetailsScreen(SpaRemoteScenario.TRANSACTION_HISTORY)
                        }
                    }
                    else -> ProfileMenuAction.OpenTransactionHistoryScreen
                }
            }
            is ProfileMenuAction.OnLearnMoreClicked -> return ProfileMenuAction.OpenLearnMoreLinkInBrowser(
                Uri.parse("https://" + defaultPreference.getHost() + "/partnership/introducing-broker")
            )
            is ProfileMenuAction.OnCopytradingClicked -> return openCopytradingIfEnabled()
            is ProfileMenuAction.OnLiveChatClicked -> return getUserDataAndOpenChat()
            is ProfileMenuAction.OnBonusesClicked -> {
                // The flag is true only when a user is cached, it lacks the CPA role and
                // rafIsClosed is not true. Null roles count as an empty list and a null
                // rafIsClosed counts as not closed, so for example a cached user with both null
                // yields true.
                return ProfileMenuAction.OpenBonusesScreen(
                    currentUser != null
                            && !(currentUser?.roles.orEmpty()
                        .contains(UserRole.CPA) || currentUser?.rafIsClosed == true)
                )
            }
            is ProfileMenuAction.OnInfoClicked -> return showGracePeriodInfoIfNeed()
            is ProfileMenuAction.OnCompleteVerificationClicked -> return onCompleteVerificationClicked()
            is ProfileMenuAction.OnPartnerAreaClicked -> {
                // The remote-config flag is read on every click, so a config change switches
                // between the native screen and the web version without reopening the menu.
                return if (RemoteConfig.getBoolean("isPartnerSceneAvailable")) {
                    ProfileMenuAction.OpenPartnershipScreen
                } else {
                    ProfileMenuAction.OpenPartnershipSpaWeb
                }
            }
            else -> {}
        }
        // Analytics-only clicks and any unlisted action reach this line, and null tells the base
        // middleware that no follow-up action follows.
        return null
    }

}
