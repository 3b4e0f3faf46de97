/*
 * Maps each profile-settings action to a pair of an optional new screen state and an optional
 * one-off news event; the news is how navigation, dialogs and messages leave the reducer. When the
 * screen data is initialised, screen text is read by key from the label helper, and the app name
 * comes from Android resources. Most taps only produce a navigation event and leave the state slot
 * null. Some flows span several actions and depend on their order: the biometric switch flips
 * before a confirm or cancel action settles it, and log-out and biometric disabling raise a
 * loading flag that a later action clears. All SPA destinations share one helper that builds the
 * titled argument bundle.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi

import android.content.Context
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui.ProfileSettingsFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * Holds no screen state of its own. The context is used only to read the app name string resource,
 * and the label helper supplies most other user-visible text.
 */
class ProfileSettingsReducer(
    private val labelHelper: LabelHelper,
    private val context: Context
) : Reducer<ProfileSettingsState, ProfileSettingsAction, ProfileSettingsNews> {

    /**
     * Each branch returns a Pair. The first element is a copy of the incoming state when something
     * changes, or null; the second is the news to deliver, or null.
     */
    override suspend fun reduce(
        state: ProfileSettingsState,
        action: ProfileSettingsAction
    ): Pair<ProfileSettingsState?, ProfileSettingsNews?> {
        return when (action) {
            is ProfileSettingsAction.InitScreenData -> {
                // Builds the whole screen from the action's flags in one copy. Sending it again
                // re-reads every label and overwrites the visibility and biometric flags with the
                // action's values. Fields not named here, such as isLoading, keep their current
                // values.
                state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.profile_settings.toolbar_title"),
                    sectionGeneralLabel = labelHelper.getLabel("mobile.profile_settings.section_general_label"),
                    sectionProfileLabel = labelHelper.getLabel("mobile.profile_settings.section_profile_label"),
                    sectionTradingLabel = labelHelper.getLabel("mobile.profile_settings.section_trading_label"),
                    isSectionTradingVisible = action.isSectionTradingVisible,
                    sectionSecurityLabel = labelHelper.getLabel("mobile.profile_settings.section_security_label"),
                    notificationSettingsTitle = labelHelper.getLabel("mobile.profile_settings.notification_settings"),
                    personalDataTitle = labelHelper.getLabel("mobile.profile_settings.personal_data"),
                    profilePhotoTitle = labelHelper.getLabel("mobile.profile_settings.profile_photo"),
                    securitySettingsTitle = labelHelper.getLabel("mobile.profile_settings.security_settings"),
                    changePasscodeTitle = labelHelper.getLabel("mobile.profile_settings.change_pin"),
                    changePasswordTitle = labelHelper.getLabel("mobile.profile_settings.change_password"),
                    verificationTitle = labelHelper.getLabel("mobile.profile_settings.verification"),
                    connectedServiceTitle = labelHelper.getLabel("mobile.profile_settings.connected_services"),
                    biometricTitle = labelHelper.getLabel("mobile.profile_settings.biometric"),
                    isBiometricChecked = action.isBiometricChecked,
                    isBiometricVisible = action.needShowBiometric,
                    languageTitle = labelHelper.getLabel("mobile.profile_settings.language"),
                    tradingTerminalTitle = labelHelper.getLabel("mobile.profile_settings.trading_terminal_label"),
                    logOutTitle = labelHelper.getLabel("mobile.profile_settings.log_out"),
                    // App name, version label and the fixed version number
                    appVersionTitle = StringBuilder().run {
                        // Concatenates in this order. For an app name of App and a version label
                        // of Version, the result is "App, Version 6.5".
                        append(context.resources.getString(R.string.app_name))
                        append(", ")
                        append(labelHelper.getLabel("mobile.profile_settings.version"))
                        append(" 6.5")
                        toString()
                    },
                    legalDocumentsTitle = labelHelper.getLabel("mobile.profile_settings.legal_documents"),
                    isLegalDocumentsVisible = action.isLegalDocumentsVisible,
                    sectionOtherLabel = labelHelper.getLabel("mobile.profile_settings.other_label"),
                    rateOurAppTitle = labelHelper.getLabel("mobile.profile_settings.rate_our_app"),
                    sectionAppearanceLabel = labelHelper.getLabel("mobile.profile_settings.appearance.title"),
                    darkModeTitle = labelHelper.getLabel("mobile.profile_settings.appearance.theme.title")
                ) to null
            }
            is ProfileSettingsAction.OpenPersonalDataScreen -> {
                // Navigation taps emit only an OpenScreen news wrapping the generated direction.
                // The first slot stays null, so no new state is produced.
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToPersonalDataPage()
                )
            }
            is ProfileSettingsAction.OnBackPressed -> {
                null to ProfileSettingsNews.ComeBack
            }
            is ProfileSettingsAction.OpenSpaSecuritySettingsScreen -> {
                // Security and verification go through the shared SPA helper with its default
                // remote scenario NOTHING.
                null to openSpaScreen(
                    type = SpaEndpointType.SPA_SECURITY,
                    scenario = SpaLocaleScenario.General
                )
            }
            is ProfileSettingsAction.OpenSpaPersonalDetailsScreen -> {
                // This is the only SPA branch that forwards a remote scenario carried by the
                // action itself.
                null to openSpaScreen(
                    type = SpaEndpointType.SPA_PERSONAL_DETAILS,
                    scenario = SpaLocaleScenario.General,
                    remoteScenario = action.remoteScenario
                )
            }
            is ProfileSettingsAction.OpenSpaVerificationScreen -> {
                null to openSpaScreen(
                    type = SpaEndpointType.SPA_VERIFICATION,
                    scenario = SpaLocaleScenario.MainPage
                )
            }
            is ProfileSettingsAction.OpenSpaWithPersonalData -> {
                null to openSpaScreen(
                    type = SpaEndpointType.SPA_PERSONAL_DATA,
                    scenario = SpaLocaleScenario.PersonalData
                )
            }
            is ProfileSettingsAction.OnBiometricSwitchClicked -> {
                // The choice reads the old switch value before it is flipped below. With
                // isBiometricChecked false the user is turning it on, so the biometric request
                // screen opens. With true the user is turning it off, so a confirmation dialog is
                // shown instead of disabling at once.
                val news = if (!state.isBiometricChecked) {
                    ProfileSettingsNews.OpenScreen(
                        ProfileSettingsFragmentDirections.profileSettingsToBiometricRequest(
                            BiometricRequestType.BIOMETRIC_REQUEST_FROM_PROFILE_SETTINGS
                        )
                    )
                } else {
                    ProfileSettingsNews.ShowDisableBiometricDialog(
                        dialogTitle = labelHelper.getLabel("mobile.profile_settings.disable_biometric_dialog.title"),
                        dialogText = labelHelper.getLabel("mobile.profile_settings.disable_biometric_dialog.description"),
                        positiveText = labelHelper.getLabel("mobile.profile_settings.disable_biometric_dialog.positive_button"),
                        negativeText = labelHelper.getLabel("mobile.profile_settings.disable_biometric_dialog.negative_button")
                    )
                }
                // The switch flips immediately in both cases, so it shows false while the disable
                // dialog is open. DisableBiometricCanceled puts it back to true.
                // DisableBiometricConfirmed only raises the loading flag, and OnBiometricDisabled
                // settles it at false.
                state.copy(isBiometricChecked = !state.isBiometricChecked) to news
            }
            is ProfileSettingsAction.OnBiometricDisabled -> {
                // Final step of disabling. It forces false rather than toggling, so a repeat of
                // this action cannot flip the switch back on. It also clears the loading flag
                // raised on confirmation.
                state.copy(
                    isBiometricChecked = false,
                    isLoading = false
                ) to null
            }
            is ProfileSettingsAction.GetUserFailed -> {
                // A failed user fetch shows the generic default error label, not any detail from
                // the action.
                null to ProfileSettingsNews.ShowError(labelHelper.getLabel("mobile.error.default"))
            }
            is ProfileSettingsAction.ErrorNetworkConnection -> {
                null to ProfileSettingsNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network")
                )
            }
            is ProfileSettingsAction.OnChangePasscodeClicked -> {
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToCheckPin(
                        CheckPinType.CHECK_PIN_FOR_CHANGE_PIN
                    )
                )
            }
            is ProfileSettingsAction.OnProfilePhotoClicked -> {
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToUploadPhotoPage()
                )
            }
            is ProfileSettingsAction.OnNotificationSettingsClicked -> {
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToNotificationSettings()
                )
            }
            is ProfileSettingsAction.OnChangeLanguageClicked -> {
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToChangeLanguage()
                )
            }
            is ProfileSettingsAction.OnTradingTerminalSettingClicked -> {
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToChangeTradingTerminal()
                )
            }
            is ProfileSettingsAction.OnLegalDocumentsClicked -> {
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToLegalDocumentsPage()
                )
            }
            is ProfileSettingsAction.OnChangePasswordClicked -> {
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToChangePassword(
                        ChangePasswordType.CHANGE_BACK_OFFICE_PASSWORD
                    )
                )
            }
            is ProfileSettingsAction.OnConnectedServicesClicked -> {
                null to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToConnectedServicesPage()
                )
            }
            is ProfileSettingsAction.OnLogOutClicked -> {
                // Only marks loading. The flag stays set until LogOutSuccess or LogOutFailure
                // arrives.
                state.copy(isLoading = true) to null
            }
            is ProfileSettingsAction.DisableBiometricConfirmed -> {
                // Works like log-out: loading stays on until OnBiometricDisabled clears it
                // together with the switch.
                state.copy(isLoading = true) to null
            }
            is ProfileSettingsAction.DisableBiometricCanceled -> {
                // Restores the value the switch had before the tap flipped it off.
                state.copy(isBiometricChecked = true) to null
            }
            is ProfileSettingsAction.LogOutSuccess -> {
                // Both log-out outcomes clear the loading flag in the same step that emits their
                // news, so loading is not left on whichever way log-out ends.
                state.copy(isLoading = false) to ProfileSettingsNews.OpenScreen(
                    ProfileSettingsFragmentDirections.profileSettingsToWelcomePage()
                )
            }
            is ProfileSettingsAction.LogOutFailure -> {
                // Unlike GetUserFailed, the message shown here comes from the action itself.
                state.copy(isLoading = false) to ProfileSettingsNews.ShowError(action.errorMessage)
            }
            is ProfileSettingsAction.ShowDevModeOnInfo -> {
                // Both developer-mode branches show fixed English text with the info icon instead
                // of labels from the helper.
                null to ProfileSettingsNews.ShowInfo(icon = R.drawable.ic_info, infoMessage = "Congratulations, developer mode is enabled!")
            }
            is ProfileSettingsAction.ShowDevModeOffInfo -> {
                null to ProfileSettingsNews.ShowInfo(icon = R.drawable.ic_info, infoMessage = "Okay, developer mode is turned off")
            }
            is ProfileSettingsAction.OpenDarkModeDialog -> {
                null to ProfileSettingsNews.OpenDarkModeDialog
            }
            else -> {
                // Other actions produce neither a new state nor news
                null to null
            }
        }
    }

    /**
     * Builds the one SPA navigation used by all four SPA branches. It reads no screen state, only
     * the label helper and its arguments. The remote scenario defaults to NOTHING when a caller
     * passes none.
     */
    private suspend fun openSpaScreen(
        type: SpaEndpointType,
        scenario: SpaLocaleScenario,
        remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING
    ): ProfileSettingsNews {
        // The default title comes from a label key derived from the endpoint type. Each SPA
        // destination therefore gets its own title without a key being passed in.
        val title = labelHelper.getLabel(label = type.getSpaTitleLabelKey())
        // Endpoint, locale scenario and remote scenario travel together in one SpaArgument, with
        // the remote scenario wrapped in SpaParams.
        return ProfileSettingsNews.OpenScreen(
            navDirections = ProfileSettingsFragmentDirections.profileSettingsToSpa(
                spaArguments = SpaArgument(
                    defaultTitle = title,
                    endpoint = type,
                    localeScenario = scenario,
                    params = SpaParams(remoteScenario = remoteScenario)
                )
            )
        )
    }
}
