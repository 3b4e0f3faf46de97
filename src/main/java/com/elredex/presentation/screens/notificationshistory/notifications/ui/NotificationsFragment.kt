/*
 * Shows a paged list of notifications driven by an MVI view model. Every user or lifecycle event
 * becomes an action passed to viewModel.obtainAction. The view model replies in two ways:
 * renderState redraws the toolbar, read-all button, permission banner, empty stub and skeleton,
 * while renderNews handles one-off events such as replacing list items, navigating, showing a
 * message or opening a details dialog. onViewCreated binds the view model to viewLifecycleOwner
 * and this fragment, then sends OnScreenOpened and wires the views. The list adapter lives on the
 * fragment and is detached from the RecyclerView in onDestroyView.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.ui

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager as AllAccountsAdapterRef

import extensions.setVisibleWithSkeleton
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.NotificationDetailsDialogFragment
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsAction.*
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsNews
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsNews.*
import com.elredex.presentation.screens.notificationshistory.notifications.mvi.NotificationsState
import com.elredex.presentation.screens.notificationshistory.notifications.ui.adapterdelegate.NotificationsDiffUtil
import com.elredex.presentation.screens.notificationshistory.notifications.ui.adapterdelegate.notificationsAdapterDelegate
import com.elredex.presentation.screens.notificationshistory.notifications.ui.adapterdelegate.notificationsLoaderDelegate
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.DisplayableNotifications
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import com.onesignal.isDarkModeEnabled

import com.stopwatch.ex.rev.R

import app.binding.FragmentNotificationsBinding

import extensions.navigateBack
import extensions.navigateTo
import extensions.showDialog
import extensions.showInfoMessage

import listeners.OnSingleClickListener

import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseFragment<NotificationsViewModel, FragmentNotificationsBinding, NotificationsState, NotificationsNews>(
    FragmentNotificationsBinding::inflate
) {

    /**
     * Resolved through Koin's viewModel delegate on first access.
     */
    override val viewModel: NotificationsViewModel by viewModel()

    /**
     * Built lazily once per fragment instance and reused when the view is recreated. One delegate
     * draws the loader row and the other draws notification rows. The async differ compares old
     * and new lists with NotificationsDiffUtil.
     */
    private val adapter: ListDelegationAdapter<DisplayableNotifications> by lazy {
        val delegatesManager = AllAccountsAdapterRef<List<DisplayableNotifications>>()
        delegatesManager.addDelegate(notificationsLoaderDelegate())
        // Row clicks only forward an action; the details dialog opens later, when the view model
        // sends OpenNotificationDetails news.
        delegatesManager.addDelegate(notificationsAdapterDelegate(::onItemNotificationClicked))
        ListDelegationAdapter(
            NotificationsDiffUtil(),
            delegatesManager
        )
    }

    // Requests the next page once the list can no longer scroll down.
    private val notificationsAdapterScrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {

            // Last vertical offset saved by onScrolled, starting at 0 for each listener instance
            // the getter creates.
            private var previewsScrollY = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the bottom is reached. Requiring
                // SCROLL_STATE_IDLE sends one request per settled scroll instead of one per frame.
                // For example, a fling that stops at the bottom fires once when it comes to rest.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.obtainAction(OnScrolledToEnd)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val dScrollY = recyclerView.computeVerticalScrollOffset()
                // Only moves larger than 30 are recorded. With 100 stored, an offset of 120
                // (difference 20) is ignored, while 140 (difference 40) replaces it.
                if (abs(dScrollY - previewsScrollY) > 30) {
                    previewsScrollY = dScrollY
                }
            }
        }

    /**
     * Does nothing once the view binding is gone.
     */
    private fun hideSwipeRefreshLoader() {
        binding?.swipeRefresh?.isRefreshing = false
    }

    private fun onItemNotificationClicked(notification: NotificationUiModel) {
        viewModel.obtainAction(OnItemNotificationClicked(notification))
    }

    /**
     * Collects the skeleton placeholder views for the rows and passes them, together with the real
     * list and the flag, to setVisibleWithSkeleton. It then shows or hides the skeleton container
     * itself.
     */
    private fun renderNotificationsSkeleton(needsShowIndicator: Boolean) {
        binding?.run {
            val skeletonViews = listOf(
                iSkeleton.skeletonTitle, iSkeleton.skeletonTime, iSkeleton.skeletonIndicator, iSkeleton.skeletonIconTwo,
                iSkeleton.skeletonTitleTwo, iSkeleton.skeletonTimeTwo, iSkeleton.skeletonIndicatorTwo, iSkeleton.skeletonIconThree,
                iSkeleton.skeletonTitleThree, iSkeleton.skeletonTimeThree, iSkeleton.skeletonIndicatorThree, iSkeleton.skeletonIconFour,
                iSkeleton.skeletonTitleFour, iSkeleton.skeletonTimeFour, iSkeleton.skeletonIndicatorFour, iSkeleton.skeletonIconFive,
                iSkeleton.skeletonTitleFive, iSkeleton.skeletonTimeFive, iSkeleton.skeletonIndicatorFive, iSkeleton.skeletonIconSix,
                iSkeleton.skeletonTitleSix, iSkeleton.skeletonTimeSix, iSkeleton.skeletonIndicatorSix, iSkeleton.skeletonIconSeven,
                iSkeleton.skeletonTitleSeven, iSkeleton.skeletonTimeSeven, iSkeleton.skeletonIndicatorSeven, iSkeleton.skeletonIconEight,
                iSkeleton.skeletonTitleEight, iSkeleton.skeletonTimeEight, iSkeleton.skeletonIndicatorEight
            )
            setVisibleWithSkeleton(skeletonViews, rvNotification, needsShowIndicator)
            iSkeleton.root.isVisible = needsShowIndicator
        }
    }

    /**
     * The stub texts are written even when the stub is hidden, so they are already correct when it
     * appears.
     */
    private fun renderStub(state: NotificationsState) {
        binding?.run {
            clStubContainer.isVisible = state.needShowStub
            tvStubTitle.text = state.stubTitle
            tvStubDescription.text = state.stubDescription
        }
    }

    /**
     * setNowButtonLabel feeds both the banner button and the stub button, so both always show the
     * same label.
     */
    private fun renderUi(state: NotificationsState) {
        binding?.run {
            toolbar.titleText.text = state.toolbarTitle
            tvReadAll.apply {
                isVisible = state.needShowReadAllButton
                text = state.readAllLabel
            }
            clPermissionContainer.isVisible = state.needShowPermissionContainer
            tvPermissionTitle.text = state.inboxPermissionTitle
            tvSetNow.text = state.setNowButtonLabel
            tvStubSetNow.apply {
                isVisible = state.needShowStubSetNowButton
                text = state.setNowButtonLabel
            }
        }
    }

    private fun setupUi() {
        binding?.run {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(
                    object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            viewModel.obtainAction(OnBackPressed)
                        }
                    }
                )
            }
            tvReadAll.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(OnReadAllPressed)
                    }
                }
            )
            // The RecyclerView receives the fragment-level adapter, so items assigned before the
            // view was recreated are still there.
            rvNotification.apply {
                adapter = this@NotificationsFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
                // The getter creates a new listener object on each read; it is read once here.
                addOnScrollListener(notificationsAdapterScrollListener)
            }
            swipeRefresh.apply {
                setColorSchemeResources(R.color.blue_400)
                // The spinner is cleared right after the refresh action is sent, without waiting
                // for new data.
                setOnRefreshListener {
                    viewModel.obtainAction(OnSwipeRefreshUsed)
                    hideSwipeRefreshLoader()
                }
            }
            // The whole permission container responds to clicks, not just tvSetNow. It sends
            // OnSetNowClicked, which stays separate from the stub button's OnSetNowOnStubClicked.
            clPermissionContainer.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(OnSetNowClicked)
                    }
                }
            )
            tvStubSetNow.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(OnSetNowOnStubClicked)
                    }
                }
            )
        }
    }

    /**
     * The CTA callback reads the activity's dark-mode state at click time and sends it with the
     * CTA data, so the value matches the theme at the moment of the click.
     */
    private fun showNotificationDialogFragment(notificationUiModel: NotificationUiModel) {
        val dialog = NotificationDetailsDialogFragment.newInstance(
            notification = notificationUiModel,
            onCtaClicked = { data ->
                val isActivityFlag = requireActivity().isDarkModeEnabled()
                viewModel.obtainAction(OnCtaClicked(data, isActivityFlag))
            },
        )

        dialog.showDialog(this)
    }

    private fun updateNotificationsAdapter(notifications: List<DisplayableNotifications>) {
        // The whole list is replaced. The async differ works out the row changes against the
        // previous list, so each update must carry the complete list, including any loader item.
        adapter.items = notifications
    }

    /**
     * Sent every time the screen becomes visible, not only on first open.
     */
    override fun onStart() {
        super.onStart()
        viewModel.obtainAction(OnScreenStarted)
    }

    /**
     * Paired with OnScreenStarted, so the view model can tell when the screen is no longer
     * visible.
     */
    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(OnScreenStopped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(OnScreenOpened)
        setupUi()
    }

    override fun onDestroyView() {
        // The adapter outlives the view. Detaching it before super.onDestroyView lets the old
        // RecyclerView and its rows be released.
        binding?.rvNotification?.adapter = null
        super.onDestroyView()
    }

    override fun renderNews(news: NotificationsNews) {
        // Each news type maps to exactly one UI effect. OpenScreen with null navDirections does
        // nothing.
        when (news) {
            is ComeBack -> navigateBack()
            is UpdateNotifications -> updateNotificationsAdapter(news.notificationUiModel)
            is ShowInfo -> showInfoMessage(news.icon, this, news.infoMessage)
            is NotificationsNews.OpenNotificationDetails -> showNotificationDialogFragment(news.notification)
            is OpenScreen -> news.navDirections?.let { navigateTo(it) }
        }
    }

    /**
     * Every state update redraws all three parts from scratch, with the skeleton handled last so
     * it controls the final visibility of the list.
     */
    override fun renderState(state: NotificationsState) {
        renderUi(state)
        renderStub(state)
        renderNotificationsSkeleton(state.isSkeletonLoading)
    }
}
