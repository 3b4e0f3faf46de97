/*
 * Shows one notification in a bottom sheet. newInstance gives the fragment the notification and a
 * deep-link callback. On view creation the fragment sends the notification to the view model, and
 * each rendered state fills the title, description, date and image. The call-to-action buttons sit
 * in a separate view pinned to the bottom of the dialog's container, and UpdateCtas news fills
 * their list. A tapped button goes back to the view model as an action, and OnCtaClicked news
 * passes the deep link to the callback and closes the sheet. buttonView must be inflated in
 * onCreateDialog before onShowDialog and setupUi touch it.
 */
package com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentNotificationDetailsDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogAction
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogNews
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.mvi.NotificationDetailsDialogState
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.adapterdelegate.ctaAdapterDelegate
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.adapterdelegate.CtaDiffUtil
import com.elredex.presentation.screens.notificationshistory.notificationdetailsdialog.ui.model.NotificationCtaUi
import com.elredex.presentation.screens.notificationshistory.notifications.ui.model.NotificationUiModel
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationDetailsDialogFragment :
    BaseBottomSheetDialogFragment<NotificationDetailsDialogViewModel, FragmentNotificationDetailsDialogBinding, NotificationDetailsDialogState, NotificationDetailsDialogNews>(
        FragmentNotificationDetailsDialogBinding::inflate
    ) {

    override val viewModel: NotificationDetailsDialogViewModel by viewModel()

    /**
     * Built on first use in setupUi; each row click reaches onItemClicked with that CTA's id.
     */
    private val ctaAdapter by lazy {
        AsyncListDifferDelegationAdapter(CtaDiffUtil(), ctaAdapterDelegate(::onItemClicked))
    }

    /**
     * Inflated in onCreateDialog, then bound in setupUi and attached in onShowDialog; reading it
     * before onCreateDialog throws UninitializedPropertyAccessException.
     */
    private lateinit var buttonView: View
    /**
     * Both this and onCtaClicked are set only through newInstance; onViewCreated reads this one
     * and renderNews calls the callback.
     */
    private lateinit var notification: NotificationUiModel
    private lateinit var onCtaClicked: (String) -> Unit

    companion object {
        fun newInstance(
            notification: NotificationUiModel,
            onCtaClicked: (String) -> Unit
        ): NotificationDetailsDialogFragment {
            val fragment = NotificationDetailsDialogFragment()
            fragment.notification = notification
            fragment.onCtaClicked = onCtaClicked
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog created after it, so it runs here in onCreate before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base call's return value is dropped; the inherited bottomSheetDialog is configured
        // and returned instead.
        super.onCreateDialog(savedInstanceState)
        // The peek height equals the full physical screen height, so the sheet opens fully
        // expanded instead of half-collapsed.
        bottomSheetDialog.behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        // Inflated with no parent, so it has no layout params until onShowDialog gives it some.
        buttonView = bottomSheetDialog.layoutInflater.inflate(R.layout.view_notification_details, null)
        return bottomSheetDialog
    }

    override fun onShowDialog(dialog: BottomSheetDialog) {
        val container = dialog.findViewById<FrameLayout>(R.id.container)
        val containerLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Full width, wrapped height and bottom gravity pin the buttons along the container's
        // lower edge, over the sheet.
        containerLayoutParams.gravity = Gravity.BOTTOM
        buttonView.layoutParams = containerLayoutParams
        // If the container is not found, the buttons stay detached, but their height is still
        // applied afterwards.
        container?.addView(buttonView)
        updateButtonsHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner, this)
        // Sent after bind, so the state and news this produces have a receiver.
        viewModel.obtainAction(NotificationDetailsDialogAction.OnScreenOpened(notification))
        setupUi()
    }

    override fun renderState(state: NotificationDetailsDialogState) {
        binding?.apply {
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvNotificationDate.text = state.date
            // The listener switches visibility, so a failed load frees the image's space and a
            // later successful load shows it again.
            ivImage.load(state.imageUrl) {
                listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        ivImage.visibility = View.GONE
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        ivImage.visibility = View.VISIBLE
                    }
                })
            }
        }
    }

    override fun renderNews(news: NotificationDetailsDialogNews) {
        when (news) {
            is NotificationDetailsDialogNews.UpdateCtas -> updateCtaAdapter(news.ctas)
            is NotificationDetailsDialogNews.OnCtaClicked -> {
                // The callback runs before dismiss, while the fragment is still attached.
                onCtaClicked(news.deepLink)
                dismiss()
            }
        }
    }

    private fun setupUi() {
        // The list lives in buttonView, not in binding, because the buttons sit outside the
        // sheet's content layout.
        buttonView.findViewById<RecyclerView>(R.id.rvCtas)?.apply {
            adapter = ctaAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun updateButtonsHeight() {
        val coordinator = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)
        // Once the buttons are measured, reserve their height below the sheet content.
        buttonView.post {
            // This expects the coordinator to exist with margin params; if it is null, the cast
            // throws.
            val coordinatorLayoutParams: ViewGroup.MarginLayoutParams =
                coordinator?.layoutParams as ViewGroup.MarginLayoutParams

            // Read inside post, after layout, where measuredHeight is real; for example, 180 px of
            // buttons sets a 180 px bottom margin, so the content ends above them.
            coordinatorLayoutParams.bottomMargin = buttonView.measuredHeight

            // Lays the container out again so the new margin takes effect.
            container?.requestLayout()
        }
    }

    private fun onItemClicked(id: String) {
        // Navigation does not happen here; it waits for OnCtaClicked news in renderNews.
        viewModel.obtainAction(NotificationDetailsDialogAction.OnCtaClicked(id))
    }

    private fun updateCtaAdapter(list: List<NotificationCtaUi>) {
        // CtaDiffUtil diffs the list off the main thread, and only the rows that changed are
        // rebound.
        ctaAdapter.items = list
    }
}
