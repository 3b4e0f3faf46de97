/*
 * Shows a settings screen in an MVI style: user taps go to the view model as ProfileSettingsAction
 * values, ProfileSettingsState is drawn into the views, and one-off ProfileSettingsNews values
 * drive navigation, messages and dialogs. When the view is created, the fragment binds the view
 * model, reports OnScreenOpened, and then attaches click listeners. Turning off biometric login is
 * confirmed in a Material alert dialog, and each of its buttons and its cancel path reports an
 * action back. The rate-app row is the one control that does not go through the view model.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import android.content.DialogInterface
import extensions.renderLoader
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.binding.FragmentProfileSettingsBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.darkmodedialog.ui.DarkModeDialogFragment
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsAction
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsNews
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsState
import app.domain.grace.RateAppDialogLauncher
import com.stopwatch.ex.rev.R
import extensions.navigateBack
import extensions.navigateTo
import extensions.showDialog
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import listeners.setOnSingleVibrateClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * BaseFragment takes the view model, binding, state and news types, plus the inflater for the
 * layout; binding is accessed as nullable, so each binding?.apply block is skipped when no view
 * exists.
 */
class ProfileSettingsFragment : BaseFragment<
    ProfileSettingsViewModel,
    FragmentProfileSettingsBinding,
    ProfileSettingsState,
    ProfileSettingsNews,
    >(
    bindingInflater = FragmentProfileSettingsBinding::inflate
) {

    /**
     * Koin resolves this view model lazily through the delegate, scoped to the fragment rather
     * than to its view.
     */
    override val viewModel by viewModel<ProfileSettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind gets the view lifecycle owner and this fragment, which provides renderState and
        // renderNews; it runs before OnScreenOpened is sent.
        viewModel.bind(viewLifecycleOwner, this)

        viewModel.obtainAction(ProfileSettingsAction.OnScreenOpened)

        // Listeners are attached on every view creation, because each new binding holds fresh
        // views without listeners.
        setupUi()
    }

    override fun renderNews(news: ProfileSettingsNews) {
        when (news) {
            is ProfileSettingsNews.OpenScreenWithPossibleError -> {
                showError(message = news.errorMessage)
                news.navDirections?.let { navigateTo(it) }
            }

            is ProfileSettingsNews.OpenScreen -> news.navDirections?.let { navigateTo(it) }

            is ProfileSettingsNews.ComeBack -> navigateBack()

            is ProfileSettingsNews.ShowError -> showError(message = news.errorMessage)

            is ProfileSettingsNews.ShowInfo -> showInfo(news.icon, this, news.infoMessage)

            is ProfileSettingsNews.ShowDisableBiometricDialog -> showDisableBiometricDialog(
                dialogTitle = news.dialogTitle,
                dialogText = news.dialogText,
                positiveText = news.positiveText,
                negativeText = news.negativeText
            )

            // OpenDarkModeDialog is a singleton, so it is matched by value rather than with an is
            // check.
            ProfileSettingsNews.OpenDarkModeDialog -> DarkModeDialogFragment.newInstance().showDialog(this)
        }
    }

    override fun renderState(state: ProfileSettingsState) {
        // When binding is null, this whole block is skipped, but the trading section and loader
        // calls below still run.
        binding?.apply {
            toolbar.titleText.text = state.toolbarTitle
            tvGeneralHeader.text = state.sectionGeneralLabel
            tvProfileHeader.text = state.sectionProfileLabel
            tvSecurityHeader.text = state.sectionSecurityLabel
            tvNotificationSettings.text = state.notificationSettingsTitle
            tvPersonalData.text = state.personalDataTitle
            tvProfilePhoto.text = state.profilePhotoTitle
            tvSecuritySettings.text = state.securitySettingsTitle
            tvChangePasscode.text = state.changePasscodeTitle
            tvChangePassword.text = state.changePasswordTitle
            tvVerification.text = state.verificationTitle
            tvConnectedServices.text = state.connectedServiceTitle
            tvBiometricLogin.text = state.biometricTitle
            // Setting isChecked here does not reach the view model, because the switch listens for
            // clicks, which only user taps produce, not for checked-state changes.
            sBiometricLoginSwitch.isChecked = state.isBiometricChecked
            clBiometricLoginContainer.isVisible = state.isBiometricVisible
            tvLanguage.text = state.languageTitle
            // Only the text is set here; the row's visibility comes from isSectionTradingVisible
            // in renderTradingSection.
            tvTradingTerminal.text = state.tradingTerminalTitle
            tvLogOut.text = state.logOutTitle
            tvAppVersion.text = state.appVersionTitle
            with(tvLegalDocuments) {
                val legalDocumentsTitle = state.legalDocumentsTitle
                text = legalDocumentsTitle
                isVisible = state.isLegalDocumentsVisible
            }
            tvOtherHeader.text = state.sectionOtherLabel
            tvRateApp.text = state.rateOurAppTitle
            tvAppearanceHeader.text = state.sectionAppearanceLabel
            tvDarkMode.text = state.darkModeTitle
        }
        // The trading label and its visibility flag are passed together, so header, divider and
        // terminal row always appear or hide as a group.
        renderTradingSection(labelText = state.sectionTradingLabel, state.isSectionTradingVisible)

        renderLoader(isVisible = state.isLoading)
    }

    private fun renderTradingSection(labelText: String, isVisible: Boolean) {
        binding?.apply {
            tvTradingHeader.apply {
                text = labelText
                // this. is required here because the parameter isVisible shadows the view's own
                // property; without it the line would assign to the parameter, which does not
                // compile.
                this.isVisible = isVisible
            }
            vListOfSettingsDividerTrading.isVisible = isVisible
            tvTradingTerminal.isVisible = isVisible
        }
    }

    private fun setupUi() {
        binding?.apply {
            // The toolbar back arrow goes through the view model as OnBackPressed, and the view
            // model decides whether to send ComeBack.
            toolbar.toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.toolbarMain.setNavigationOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(ProfileSettingsAction.OnBackPressed)
                }
            })
            tvNotificationSettings.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnNotificationSettingsClicked)
            }
            tvPersonalData.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnPersonalDataClicked)
            }
            tvProfilePhoto.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnProfilePhotoClicked)
            }
            tvSecuritySettings.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnSecuritySettingsClicked)
            }
            tvChangePasscode.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnChangePasscodeClicked)
            }
            tvLegalDocuments.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnLegalDocumentsClicked)
            }
            tvConnectedServices.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnConnectedServicesClicked)
            }
            tvChangePassword.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnChangePasswordClicked)
            }
            tvVerification.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnVerificationClicked)
            }
            tvLanguage.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnChangeLanguageClicked)
            }
            tvTradingTerminal.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnTradingTerminalSettingClicked)
            }
            // The switch toggles its own checked state on tap before this runs; the checked state
            // that sticks comes from the next rendered state.
            sBiometricLoginSwitch.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(ProfileSettingsAction.OnBiometricSwitchClicked)
                }
            })
            tvDarkMode.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(ProfileSettingsAction.OnDarkModeClicked)
                }
            })
            tvLogOut.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnLogOutClicked)
            }
            // Unlike the other rows, this uses a plain listener with no single-click filtering, so
            // every quick repeated tap sends its own OnAppVersionClicked.
            tvAppVersion.setOnClickListener {
                viewModel.obtainAction(ProfileSettingsAction.OnAppVersionClicked)
            }
            tvRateApp.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    // Starts the rate-the-app flow from the hosting activity.
                    RateAppDialogLauncher(this@ProfileSettingsFragment).invoke()
                }
            })
        }
    }

    /**
     * Builds and shows the dialog that confirms turning off biometric login, with all texts
     * supplied by the news; exactly one of confirmed or canceled is reported for each dismissal
     * path.
     */
    private fun showDisableBiometricDialog(
        dialogTitle: String,
        dialogText: String,
        positiveText: String,
        negativeText: String
    ) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .apply {
                setTitle(dialogTitle)
                setMessage(dialogText)
                // Confirming sends DisableBiometricConfirmed, then closes the dialog.
                setPositiveButton(positiveText) { dialogInterface, _ ->
                    viewModel.obtainAction(ProfileSettingsAction.DisableBiometricConfirmed)
                    dialogInterface.dismiss()
                }
                setNegativeButton(negativeText) { dialogInterface, _ ->
                    viewModel.obtainAction(ProfileSettingsAction.DisableBiometricCanceled)
                    dialogInterface.dismiss()
                }
                // Back press or a tap outside the dialog cancels it and also reports
                // DisableBiometricCanceled; button taps close it with dismiss, which does not fire
                // this listener, so no action is sent twice.
                setOnCancelListener { viewModel.obtainAction(ProfileSettingsAction.DisableBiometricCanceled) }
            }.create()
        // show must come before the buttons are styled, because AlertDialog.getButton returns null
        // until the dialog has been shown.
        dialog.show()

        with(dialog) {
            // Turning off all-caps makes the button labels appear exactly as passed in.
            getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
        }
    }
}
