/*
 * Runs a notification settings screen with a push switch, an inbox switch and a banner shown when
 * push is off, as a thin view in an MVI loop. Each click, switch change, permission result, resume
 * and dialog choice becomes a CustomizeNotificationSettingsAction passed to
 * viewModel.obtainAction. The view model replies with a state, which renderState draws in full,
 * and with one-shot news, which renderNews turns into navigation, dialogs, the permission flow or
 * messages. onViewCreated registers the permission launcher and listeners before binding and then
 * reports the screen type from navigation args. onResume reports the system notification flag each
 * time the screen comes back.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elredex.databinding.FragmentCustomizeNotificationSettingsBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsAction
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsNews
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.mvi.CustomizeNotificationSettingsState
import com.stopwatch.ex.rev.R
import extensions.navigateBack
import extensions.openNotificationSettings
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.domain.grace.areNotificationsEnabled
/**
 * The generic arguments tie the base fragment to this screen's view model, binding, state and news
 * types, and the binding is built through the generated inflate reference.
 */
class CustomizeNotificationSettingsFragment :
    BaseFragment<
        CustomizeNotificationSettingsViewModel,
        FragmentCustomizeNotificationSettingsBinding,
        CustomizeNotificationSettingsState,
        CustomizeNotificationSettingsNews>
    (FragmentCustomizeNotificationSettingsBinding::inflate) {

    override val viewModel: CustomizeNotificationSettingsViewModel by viewModel()

    private val args: CustomizeNotificationSettingsFragmentArgs by navArgs()

    /**
     * Stays null until initLaunchers runs. Until then, the safe call in
     * checkAndRequestPushPermissions makes a launch request do nothing.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * The grant result is passed on unchanged. The view model decides what follows, and the
     * fragment does not check the permission again here.
     */
    private fun initLaunchers() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            viewModel.obtainAction(
                CustomizeNotificationSettingsAction.OnRequestPushPermissionsHasResult(isGranted)
            )
        }
    }

    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.toolbar.setNavigationOnClickListener {
                viewModel.obtainAction(CustomizeNotificationSettingsAction.OnBackPressed)
            }

            clDisabledPushRoot.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CustomizeNotificationSettingsAction.OnDisabledPushButtonClicked)
                }
            })

            // CompoundButton also calls this listener when renderPushItem's setChecked changes the
            // value in code. Rendering a state that differs from the switch therefore sends an
            // action that only repeats that state. Setting the same value does not fire it.
            sPushSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.obtainAction(CustomizeNotificationSettingsAction.OnPushSwitchChanged(isChecked))
            }

            sInboxSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.obtainAction(CustomizeNotificationSettingsAction.OnInboxSwitchChanged(isChecked))
            }
        }
    }

    /**
     * The launcher and listeners are set up before bind, so news or state arriving right after
     * binding finds them ready. OnScreenOpened is sent last, with the UI type from the navigation
     * args.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLaunchers()
        setupUi()
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(
            CustomizeNotificationSettingsAction.OnScreenOpened(
                args.customizeNotificationSettingsUiType
            )
        )
    }

    /**
     * Every field is written on each call, in the order toolbar, banner, preferences, push, inbox,
     * so the screen depends only on the latest state.
     */
    override fun renderState(state: CustomizeNotificationSettingsState) {
        renderToolbar(state.toolbarTitle)
        renderDisabledPushMessage(
            state.disabledPushHeader,
            state.disabledPushButtonTitle,
            state.needShowDisabledPushMessage
        )
        renderPreferences(
            header = state.preferencesHeader,
            description = state.preferencesDescription
        )
        renderPushItem(state.pushTitle, state.isPushEnabled, state.isPushChecked)
        renderInboxItem(state.inboxTitle, state.isInboxEnabled, state.isInboxChecked)
    }

    /**
     * Each news item is a one-shot command. Dialog button texts and titles come from the news
     * itself, not from resources.
     */
    override fun renderNews(news: CustomizeNotificationSettingsNews) {
        when (news) {
            is CustomizeNotificationSettingsNews.ComeBack -> navigateBack()
            is CustomizeNotificationSettingsNews.RequestPushPermissionsOrSystemNotificationScreen -> {
                checkAndRequestPushPermissions()
            }

            is CustomizeNotificationSettingsNews.ShowDisablePushNotificationDialog -> {
                showDisablePushNotificationDialog(
                    news.title,
                    news.description,
                    news.positiveButtonTitle,
                    news.negativeButtonTitle
                )
            }

            is CustomizeNotificationSettingsNews.ShowDisableInboxNotificationDialog -> {
                showDisableInboxNotificationDialog(
                    news.title,
                    news.description,
                    news.positiveButtonTitle,
                    news.negativeButtonTitle
                )
            }

            is CustomizeNotificationSettingsNews.ShowError -> {
                showError(news.errorMessage)
            }

            is CustomizeNotificationSettingsNews.ShowInfo -> {
                showInfo(
                    icon = news.icon,
                    message = news.infoMessage
                )
            }
        }
    }

    /**
     * onResume also runs on first display, after onViewCreated, so OnScreenResumed follows
     * OnScreenOpened. It runs again after returning from system settings or the permission dialog,
     * which lets the view model catch changes made outside the app.
     */
    override fun onResume() {
        super.onResume()
        viewModel.obtainAction(
            action = CustomizeNotificationSettingsAction.OnScreenResumed(
                requireContext().areNotificationsEnabled()
            )
        )
    }

    private fun renderToolbar(title: String) {
        binding?.toolbar?.apply {
            titleText.text = title
        }
    }

    /**
     * The header and button texts are written even while the banner is hidden, so they are already
     * current when it becomes visible.
     */
    private fun renderDisabledPushMessage(header: String, buttonTitle: String, show: Boolean) {
        binding?.apply {
            clDisabledPushRoot.isVisible = show
            tvDisabledPushHeader.text = header
            tvDisabledPushButton.text = buttonTitle
        }
    }

    private fun renderPreferences(header: String, description: String) {
        binding?.apply {
            tvPreferencesHeader.text = header
            tvPreferencesDescription.text = description
        }
    }


    /**
     * A disabled switch ignores the user's taps, but setChecked still updates it, so the state can
     * show a value the user cannot change.
     */
    private fun renderPushItem(title: String, isEnable: Boolean, isChecked: Boolean) {
        binding?.apply {
            tvPushTitle.text = title
            sPushSwitch.apply {
                isEnabled = isEnable
                setChecked(isChecked)
            }

        }
    }

    /**
     * Works like renderPushItem, applied to the inbox row. The same programmatic setChecked echo
     * reaches OnInboxSwitchChanged.
     */
    private fun renderInboxItem(title: String, isEnable: Boolean, isChecked: Boolean) {
        binding?.apply {
            tvInboxTitle.text = title
            sInboxSwitch.apply {
                isEnabled = isEnable
                setChecked(isChecked)
            }

        }
    }

    /**
     * Already granted, or rationale shown, leads to the system notification settings. Otherwise
     * the API level decides. For example, on Android 14 with the permission never asked, neither
     * condition holds and the runtime request is launched. On Android 12 the same case opens
     * settings.
     */
    private fun checkAndRequestPushPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            openNotificationSettings()
        } else {
            // if Android < 13 - go to system notification settings
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) openNotificationSettings()
            // else - request permission
            else requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The positive button keeps push on and so sends Canceled, while the negative button sends
     * Confirmed. Back or an outside tap also sends Canceled. dismiss() does not call the cancel
     * listener, so each way out of the dialog sends exactly one action.
     */
    private fun showDisablePushNotificationDialog(
        title: String,
        description: String,
        positiveButtonTitle: String,
        negativeButtonTitle: String
    ) {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(description)
            setPositiveButton(positiveButtonTitle) { dialog, _ ->
                viewModel.obtainAction(CustomizeNotificationSettingsAction.DisablePushNotificationCanceled)
                dialog.dismiss()
            }

            setNegativeButton(negativeButtonTitle) { dialog, _ ->
                viewModel.obtainAction(CustomizeNotificationSettingsAction.DisablePushNotificationConfirmed)
                dialog.dismiss()
            }
            setOnCancelListener {
                viewModel.obtainAction(CustomizeNotificationSettingsAction.DisablePushNotificationCanceled)
            }
        }.create()

        // AlertDialog creates its buttons only when shown, so getButton has to come after show for
        // the isAllCaps changes to reach real buttons.
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * Uses the same button mapping as the push dialog: positive keeps inbox notifications and
     * sends Canceled, negative sends Confirmed, and a cancel also counts as Canceled.
     */
    private fun showDisableInboxNotificationDialog(
        title: String,
        description: String,
        positiveButtonTitle: String,
        negativeButtonTitle: String
    ) {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(description)
            setPositiveButton(positiveButtonTitle) { dialog, _ ->
                viewModel.obtainAction(CustomizeNotificationSettingsAction.DisableInboxNotificationCanceled)
                dialog.dismiss()
            }

            setNegativeButton(negativeButtonTitle) { dialog, _ ->
                viewModel.obtainAction(CustomizeNotificationSettingsAction.DisableInboxNotificationConfirmed)
                dialog.dismiss()
            }

            setOnCancelListener {
                viewModel.obtainAction(CustomizeNotificationSettingsAction.DisableInboxNotificationCanceled)
            }
        }.create()

        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
    }
}
