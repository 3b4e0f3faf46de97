/*
 * Runs the screen that asks for notification permission: every click, lifecycle event and
 * permission result goes to the view model as an action, and the fragment renders the state and
 * news that come back. onViewCreated registers the permission launcher first, then binds the view
 * model, sends OnScreenOpened and attaches the click listeners. onResume sends OnScreenResumed
 * each time the fragment returns to the foreground, including after the user comes back from
 * system settings. A RequestPushPermission news item starts the check. That check either shows the
 * system permission dialog or ends in the notifications-enabled check, which reports success or
 * calls openNotificationSettings.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.ui

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.elredex.databinding.FragmentRequestPushPermissionsScreenBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenAction
import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenNews
import com.elredex.presentation.screens.requestpushpermissionsscreen.mvi.RequestPushPermissionsScreenState
import extensions.navigate
import extensions.openNotificationSettings
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.domain.grace.AppUtils
class RequestPushPermissionsScreenFragment :
    BaseFragment<
        RequestPushPermissionsScreenViewModel,
        FragmentRequestPushPermissionsScreenBinding,
        RequestPushPermissionsScreenState,
        RequestPushPermissionsScreenNews,
        >(FragmentRequestPushPermissionsScreenBinding::inflate) {

    override val viewModel: RequestPushPermissionsScreenViewModel by viewModel()

    /**
     * Stays null until initLaunchers runs, so a launch before that does nothing because of the
     * safe call.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Activity Result API requires registration before the fragment reaches STARTED, and
        // this must happen before any news can reach checkAndRequestPushPermissions.
        initLaunchers()
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(RequestPushPermissionsScreenAction.OnScreenOpened)
        setupUi()
    }

    override fun onResume() {
        super.onResume()
        viewModel.obtainAction(RequestPushPermissionsScreenAction.OnScreenResumed)
    }

    private fun setupUi() {
        // binding is nullable, so calls made while no view exists leave the screen unchanged.
        binding?.apply {
            tvActionButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(RequestPushPermissionsScreenAction.OnActionButtonClicked)
                }
            })
            tvSkip.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(RequestPushPermissionsScreenAction.OnSkipButtonClicked)
                }
            })
        }
    }

    private fun initLaunchers() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            onPushPermissionResult(granted)
        }
    }

    private fun onPushPermissionResult(granted: Boolean) {
        if (granted) {
            viewModel.obtainAction(RequestPushPermissionsScreenAction.OnPushPermissionsGranted)
        } else {
            viewModel.obtainAction(RequestPushPermissionsScreenAction.OnPushPermissionsNotGranted)
        }
    }

    override fun renderState(state: RequestPushPermissionsScreenState) {
        binding?.apply {
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvActionButton.text = state.actionButtonLabel
            tvSkip.text = state.skipButtonLabel
        }
    }

    override fun renderNews(news: RequestPushPermissionsScreenNews) {
        when (news) {
            is RequestPushPermissionsScreenNews.OpenScreen -> {
                // A news item whose navDirections is null is ignored rather than navigating.
                news.navDirections?.let { navigate(it) }
            }

            is RequestPushPermissionsScreenNews.RequestPushPermission -> {
                checkAndRequestPushPermissions()
            }
        }
    }

    private fun checkAndRequestPushPermissions() {
        val hasPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        // If the permission is already granted, or the user has denied it before so a rationale is
        // due, the system dialog is skipped and the enabled-state check decides instead.
        if (hasPermission || shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
            checkPushEnabledAndOpenSettings()
        } else {
            // POST_NOTIFICATIONS is requested at runtime only from API 33; older versions go
            // straight to the enabled-state check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher?.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                checkPushEnabledAndOpenSettings()
            }
        }
    }

    private fun checkPushEnabledAndOpenSettings() {
        // Even with the permission granted, notifications can be turned off for the app, so the
        // decision rests on this check.
        val areEnabled = AppUtils.areNotificationsEnabled(requireContext())
        if (areEnabled) {
            // Sends the same action as a granted dialog result, so the view model handles both
            // paths alike.
            viewModel.obtainAction(RequestPushPermissionsScreenAction.OnPushPermissionsGranted)
        } else {
            openNotificationSettings()
        }
    }
}
