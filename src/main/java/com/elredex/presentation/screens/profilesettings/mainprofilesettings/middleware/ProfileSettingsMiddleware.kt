/*
 * Maps each profile settings screen action to a follow-up action by running suspend work against
 * the user accessor, preferences, and the logout, data clearing and biometric use cases, returning
 * null when nothing should follow. For security settings and verification, the user's verification
 * flow type and whether personal info is filled decide between the SPA target screen and a
 * personal details step first. A failed lookup or an exception falls back to the target screen.
 * Logout needs a network connection and clears local user data only after the logout call
 * succeeds. App version tap counting keeps its state in two mutable fields, so it only works while
 * the same instance handles consecutive taps.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.middleware

import session.InactivateBiometricUseCase
import extensions.toErrorMessage
import session.LogOutUserUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import app.trading.input.AuthMethod
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.InactivateBiometricModel
import com.elredex.domain.model.user.LicenseType
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsAction
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import io.sentry.Sentry
import labels.LabelHelper
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import timber.log.Timber
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import kotlin.coroutines.cancellation.CancellationException
internal class ProfileSettingsMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val logOutUserUseCase: LogOutUserUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val defaultPreference: DefaultPreference,
    private val inactivateBiometricUseCase: InactivateBiometricUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<ProfileSettingsAction>() {
    /**
     * Taps counted in the current burst; reset to 0 after a pause over 5 seconds or right after a
     * dev mode toggle.
     */
    var countAppVersionClicked: Int = 0
    /**
     * Time of the last version tap in milliseconds; 0 means no tap yet, so the very first tap is
     * never treated as coming after a pause.
     */
    var lastTimeAppVersionClicked = 0L

    /**
     * Returns null both for actions handled elsewhere (the else branch) and for version taps that
     * do not yet toggle dev mode.
     */
    override suspend fun effect(action: ProfileSettingsAction): ProfileSettingsAction? {
        when (action) {

            is ProfileSettingsAction.OnScreenOpened -> {
                sendAnalyticsEvent(AnalyticsEvent.OpenedProfileSettingsScreen)
                // needShowLegalDocuments runs its own getUser lookup. isBiometricChecked is true
                // whenever a non-empty last login is stored.
                return ProfileSettingsAction.InitScreenData(
                    needShowBiometric = AppUtils.isBiometricAvailable(context),
                    isBiometricChecked = defaultPreference.getLastLogin().isNotEmpty(),
                    isSectionTradingVisible = RemoteConfig.isOneSymbolChartEnabled(),
                    isLegalDocumentsVisible = needShowLegalDocuments()
                )
            }

            is ProfileSettingsAction.OnSecuritySettingsClicked -> return onSecuritySettingsClicked()
            is ProfileSettingsAction.OnVerificationClicked -> return onVerificationClicked()
            is ProfileSettingsAction.OnPersonalDataClicked -> return onPersonalDataClicked()
            is ProfileSettingsAction.DisableBiometricConfirmed ->  return inactivateBiometric()
            is ProfileSettingsAction.OnDarkModeClicked -> return ProfileSettingsAction.OpenDarkModeDialog
            is ProfileSettingsAction.OnLogOutClicked -> return onLogOutClicked()
            is ProfileSettingsAction.OnAppVersionClicked -> return onAppVersionClicked()

            else -> return null
        }
    }

    /**
     * Only NOT_REQUIRED with personal info not filled detours through personal details, tagged
     * with SECURITY_SETTINGS. Both a Failure result and a thrown exception still open security
     * settings.
     */
    private suspend fun onSecuritySettingsClicked(): ProfileSettingsAction = try {
        val result = getUserDataUseCase.getUser()
        when (result) {
            is Result.Success -> {
                when (result.value.verificationFlowType) {
                    VerificationFlowType.MANDATORY -> ProfileSettingsAction.OpenSpaSecuritySettingsScreen

                    VerificationFlowType.NOT_REQUIRED -> {
                        if (result.value.isPersonalInfoFilled) {
                            ProfileSettingsAction.OpenSpaSecuritySettingsScreen
                        } else {
                            ProfileSettingsAction.OpenSpaPersonalDetailsScreen(
                                SpaRemoteScenario.SECURITY_SETTINGS
                            )
                        }
                    }
                }
            }

            is Result.Failure -> {
                ProfileSettingsAction.OpenSpaSecuritySettingsScreen
            }
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.e(e)
        Sentry.captureException(e)
        ProfileSettingsAction.OpenSpaSecuritySettingsScreen
    }

    private suspend fun onVerificationClicked(): ProfileSettingsAction {
        // Sent before the lookup, so the event is recorded even when getUser fails or throws.
        sendAnalyticsEvent(AnalyticsEvent.ClickVerificationSection)

        return try {
            val result = getUserDataUseCase.getUser()
            when (result) {
                is Result.Success -> {
                    when (result.value.verificationFlowType) {
                        VerificationFlowType.MANDATORY -> ProfileSettingsAction.OpenSpaVerificationScreen

                        VerificationFlowType.NOT_REQUIRED -> {
                            if (result.value.isPersonalInfoFilled) {
                                ProfileSettingsAction.OpenSpaVerificationScreen
                            } else {
                                // Same branching as security settings, but the personal details
                                // step carries the VERIFICATION scenario.
                                ProfileSettingsAction.OpenSpaPersonalDetailsScreen(
                                    SpaRemoteScenario.VERIFICATION
                                )
                            }
                        }
                    }
                }

                is Result.Failure -> {
                    ProfileSettingsAction.OpenSpaVerificationScreen
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            ProfileSettingsAction.OpenSpaVerificationScreen
        }
    }

    /**
     * This lookup has no try/catch, so an exception from getUser leaves effect. A Failure maps to
     * GetUserFailed rather than to a default screen.
     */
    private suspend fun onPersonalDataClicked(): ProfileSettingsAction =
        when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> if (result.value.isPersonalInfoFilled) {
                ProfileSettingsAction.OpenPersonalDataScreen
            } else {
                ProfileSettingsAction.OpenSpaWithPersonalData
            }

            is Result.Failure -> ProfileSettingsAction.GetUserFailed
        }

    /**
     * Biometric preferences are cleared before the inactivation request. The use case's return
     * value is not read, so OnBiometricDisabled is returned whatever it yields.
     */
    private suspend fun inactivateBiometric(): ProfileSettingsAction {
        defaultPreference.clearBiometric()
        // Identifies this device by its Android ID, with biometry as the offline hash type.
        inactivateBiometricUseCase(
            inactivateBiometricModel = InactivateBiometricModel(
                offlineHashType = AuthMethod.biometry,
                deviceFingerprint = AppUtils.getAndroidId(context)
            )
        )
        return ProfileSettingsAction.OnBiometricDisabled
    }

    private suspend fun needShowLegalDocuments(): Boolean {
        return try {
            val result = getUserDataUseCase.getUser()
            when (result) {
                is Result.Failure -> false
                is Result.Success -> {
                    val userModel = result.value
                    val licenceType = userModel.license
                    // This return exits the function directly. Only SEYCHELLES and MAURITIUS
                    // licences show legal documents; any other licence, a Failure or a thrown
                    // error gives false.
                    return licenceType == LicenseType.SEYCHELLES || licenceType == LicenseType.MAURITIUS
                }
            }
        } catch (t: Throwable) {
            Timber.e(t)
            Sentry.captureException(t)
            false
        }
    }

    // Toggles dev mode after more than 7 taps with no pause longer than 5 seconds
    private fun onAppVersionClicked(): ProfileSettingsAction? {
        val currentClickAppVersionTime = System.currentTimeMillis()
        // Example with taps 1 second apart: the first tap passes the 0 check and makes the count
        // 1, and the eighth tap makes it 8 > 7 and toggles dev mode. A tap more than 5000 ms after
        // the previous one resets the count to 0 without counting itself, so eight more taps are
        // then needed.
        if (lastTimeAppVersionClicked != 0L && currentClickAppVersionTime - lastTimeAppVersionClicked > 5000) {
            countAppVersionClicked = 0
            lastTimeAppVersionClicked = currentClickAppVersionTime
        } else {
            countAppVersionClicked++
            lastTimeAppVersionClicked = currentClickAppVersionTime
            if (countAppVersionClicked > 7) {
                countAppVersionClicked = 0
                // The count resets but the timestamp stays, so eight more quick taps toggle dev
                // mode back.
                return handleDevMode()
            }
        }
        return null
    }

    private fun handleDevMode(): ProfileSettingsAction {
        val isDevModeEnabled = defaultPreference.isDevModeEnabled
        // The flag is read once. The returned message describes the state after the flip made in
        // also, so ShowDevModeOffInfo follows an enabled flag.
        return (if (isDevModeEnabled) ProfileSettingsAction.ShowDevModeOffInfo
        else ProfileSettingsAction.ShowDevModeOnInfo)
            .also { defaultPreference.setDevModeEnabled(!isDevModeEnabled) }
    }

    private suspend fun onLogOutClicked(): ProfileSettingsAction {
        // Offline taps return a network error without calling the logout use case.
        return if (!AppUtils.isNetworkConnected(context)) {
            ProfileSettingsAction.ErrorNetworkConnection
        } else {
            try {
                // Local data is cleared only after a successful logout call. On Failure, the
                // returned errors become the message and local data is kept.
                when (val result = logOutUserUseCase()) {
                    is Result.Success -> clearUserData()

                    is Result.Failure -> ProfileSettingsAction.LogOutFailure(result.errors.toErrorMessage())
                }
            } catch (t: CancellationException) {
                throw t
            } catch (t: Throwable) {
                Timber.e(t)
                Sentry.captureException(t)
                // Unexpected exceptions are logged and reported, then shown with the generic
                // default error label.
                ProfileSettingsAction.LogOutFailure(labelHelper.getLabel("mobile.error.default"))
            }
        }
    }

    /**
     * The result value is ignored. A Failure from clearing also gives the generic default label,
     * not its own errors, even though the logout call already succeeded.
     */
    private suspend fun clearUserData(): ProfileSettingsAction {
        return when (clearUserDataUseCase()) {
            is Result.Success -> ProfileSettingsAction.LogOutSuccess
            is Result.Failure -> ProfileSettingsAction.LogOutFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }
}
