/*
 * Shows the notification settings screen: a device push notification block and a list of inbox
 * notification types. Each user event goes to the view model as a NotificationSettingsAction,
 * including screen open, resume, back, taps and permission results. State comes back through
 * renderState and is drawn onto the binding views. One-off news triggers a permission request, the
 * system notification settings, navigation or going back. A permission result flows back into the
 * view model as another action, closing the loop.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.databinding.FragmentNotificationSettingsBinding
import com.elredex.domain.model.user.InboxNotificationType
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsAction
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsNews
import com.elredex.presentation.screens.profilesettings.notificationsettings.mvi.NotificationSettingsState
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.adapterdelegate.NotificationSettingsDiffUtil
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.adapterdelegate.notificationTypeAdapterDelegate
import com.elredex.presentation.screens.profilesettings.notificationsettings.ui.model.NotificationTypeUiModel
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.navigateBack as goBack
import extensions.navigate
import extensions.openNotificationSettings as openSystemNotificationSettings
import listeners.OnSingleClickListener
import app.domain.grace.areNotificationsEnabled

class NotificationSettingsFragment :
    BaseFragment<NotificationSettingsViewModel, FragmentNotificationSettingsBinding, NotificationSettingsState, NotificationSettingsNews>(
        FragmentNotificationSettingsBinding::inflate
    ) {

    override val viewModel: NotificationSettingsViewModel by viewModel()

    /**
     * Nullable because it is only assigned in initLaunchers; until then launch calls through the
     * safe call do nothing.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Lazy and held by the fragment, so it lives longer than any single view; the item delegate
     * routes row taps to onInboxNotificationTypeClicked.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(
            NotificationSettingsDiffUtil(),
            notificationTypeAdapterDelegate(::onInboxNotificationTypeClicked)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the launcher here happens before the fragment is started, which the Activity
        // Result API requires for registerForActivityResult.
        initLaunchers()
        setupUi()
        viewModel.bind(viewLifecycleOwner, this)
        // Sent after bind, so whatever the view model emits in reply to OnScreenOpened reaches a
        // bound fragment.
        viewModel.obtainAction(action = NotificationSettingsAction.OnScreenOpened)
    }

    /**
     * Rechecked on every resume because the user may change notification access in system settings
     * and then return to this screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.obtainAction(
            action = NotificationSettingsAction.OnScreenResumed(
                isAppPushPermissionsEnabled = requireContext().areNotificationsEnabled()
            )
        )
    }

    override fun onDestroyView() {
        // Detaching the long-lived adapter lets the destroyed RecyclerView be released instead of
        // staying referenced through the adapter.
        binding?.rvListOfInboxNotification?.adapter = null
        super.onDestroyView()
    }

    override fun renderState(state: NotificationSettingsState) = with(state) {
        renderToolbar(toolbarTitleText = toolbarTitle)
        renderAppNotifications(
            blockTitleText = appNotificationBlockTitle,
            blockItemLabelText = appNotificationBlockItemLabel,
            blockFlagLabelText = appNotificationBlockFlagLabel
        )
        renderInboxNotifications(
            blockTitleText = inboxNotificationBlockTitle,
            blockItems = inboxNotificationBlockDataList
        )
    }

    /**
     * Every news type is handled: the permission news goes through checkAndRequestPushPermissions,
     * and a null navDirections makes OpenScreen do nothing.
     */
    override fun renderNews(news: NotificationSettingsNews) {
        when (news) {
            is NotificationSettingsNews.RequestPushPermissionsOrSystemNotificationScreen -> checkAndRequestPushPermissions()
            is NotificationSettingsNews.OpenScreen -> news.navDirections?.let { navigate(it) }
            is NotificationSettingsNews.ComeBack -> goBack()
        }
    }

    /**
     * Order matters. If permission is already granted, the system settings open. If a rationale
     * should be shown, the system settings open as well. Otherwise the runtime request is launched
     * only on API 33 and up, and older devices also go to the system settings.
     */
    private fun checkAndRequestPushPermissions() = with(requireContext()) {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> openSystemNotificationSettings()

            // Called on the fragment, since Context has no such method; the with receiver does not
            // shadow it.
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> openSystemNotificationSettings()
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    openSystemNotificationSettings()
                }
            }
        }
    }

    private fun setupUi() {
        binding?.let {
            it.toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener {
                    viewModel.obtainAction(action = NotificationSettingsAction.OnBackPressed)
                }
            }
            // The single-click listener guards the toggle row so a double tap does not send the
            // action twice.
            it.clBlockAppNotificationItemContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(action = NotificationSettingsAction.OnChangeAppNotificationClicked)
                }
            })
            it.rvListOfInboxNotification.adapter = adapter
            it.rvListOfInboxNotification.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun renderToolbar(toolbarTitleText: String) {
        binding?.toolbar?.titleText?.text = toolbarTitleText
    }

    private fun renderAppNotifications(
        blockTitleText: String,
        blockItemLabelText: String,
        blockFlagLabelText: SpannableStringBuilder
    ) {
        binding?.apply {
            tvBlockAppNotificationHeader.text = blockTitleText
            tvBlockAppNotificationDeviceItemLabel.text = blockItemLabelText
            tvBlockAppNotificationDeviceItemValue.text = blockFlagLabelText
        }
    }

    private fun renderInboxNotifications(
        blockTitleText: String,
        blockItems: List<NotificationTypeUiModel>
    ) {
        binding?.apply {
            tvBlockInboxNotificationHeader.text = blockTitleText
            // The header and the list are hidden together when there are no items. For example, an
            // empty list hides both, but the title text is still set.
            tvBlockInboxNotificationHeader.isVisible = blockItems.isNotEmpty()
            rvListOfInboxNotification.isVisible = blockItems.isNotEmpty()
        }
        // Assigned even when empty; the async differ compares the new list with the old one using
        // NotificationSettingsDiffUtil before updating rows.
        adapter.items = blockItems
    }

    private fun initLaunchers() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            viewModel.obtainAction(
                action = NotificationSettingsAction.OnRequestPushPermissionsHasResult(
                    isAppPushPermissionsEnabled = isGranted
                )
            )
        }
    }

    private fun onInboxNotificationTypeClicked(inboxNotificationType: InboxNotificationType) {
        viewModel.obtainAction(
            action = NotificationSettingsAction.OnNotificationTypeClicked(
                notificationType = inboxNotificationType
            )
        )
    }

}
