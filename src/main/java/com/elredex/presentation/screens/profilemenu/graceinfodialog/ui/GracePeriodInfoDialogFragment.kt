/*
 * Shows a bottom sheet with a title, an HTML description and one button pinned to its bottom edge,
 * all filled from GracePeriodInfoDialogState. newInstance stores the model, and onViewCreated
 * binds the view model and sends OnScreenOpened with it, so content arrives through renderState.
 * Clicks become OnButtonClicked actions, and news either navigates or dismisses the dialog.
 * buttonsView is inflated in onCreateDialog, which DialogFragment calls before the view exists, so
 * setupUi, renderUi and onShowDialog can read it.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.ui

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentGracePeriodInfoDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogAction
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogNews
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogState
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.model.GracePeriodInfoModel
import listeners.setOnSingleVibrateClickListener
import com.stopwatch.ex.rev.R
import extensions.navigateTo
import org.koin.androidx.viewmodel.ext.android.viewModel

class GracePeriodInfoDialogFragment: BaseBottomSheetDialogFragment<GracePeriodInfoDialogViewModel, FragmentGracePeriodInfoDialogBinding, GracePeriodInfoDialogState, GracePeriodInfoDialogNews>(FragmentGracePeriodInfoDialogBinding::inflate) {

    override val viewModel by viewModel<GracePeriodInfoDialogViewModel>()
    /**
     * Set only by newInstance and read once in onViewCreated to start the screen.
     */
    private lateinit var infoModel: GracePeriodInfoModel
    private lateinit var buttonsView: View

    private fun setupUi() {
        // The safe call means no listener is attached if the inflated layout has no tvButton.
        buttonsView.findViewById<AppCompatTextView>(R.id.tvButton)?.setOnSingleVibrateClickListener {
            viewModel.obtainAction(GracePeriodInfoDialogAction.OnButtonClicked)
        }
    }

    override fun renderState(state: GracePeriodInfoDialogState) {
        renderUi(state)
    }

    override fun renderNews(new: GracePeriodInfoDialogNews) {
        when (new) {
            is GracePeriodInfoDialogNews.OpenScreen -> {
                new.navDirections?.let {
                    navigateTo(it)
                }
            }
            is GracePeriodInfoDialogNews.CloseInfoDialog -> {
                dismiss()
            }
        }
    }

    /**
     * When binding is null the whole render is skipped.
     */
    private fun renderUi(state: GracePeriodInfoDialogState) = binding?.run {
        tvTitle.apply {
            text = state.title
            isVisible = state.isTitleEnabled
        }
        wvDescription.apply {
            // Transparent so the sheet's themed background shows behind the HTML.
            setBackgroundColor(Color.TRANSPARENT)
            // A null base URL leaves relative links in the HTML without a base.
            loadDataWithBaseURL(null, state.description, "text/html", "UTF-8", null)
            isVisible = state.isDescriptionEnabled
        }
        buttonsView.findViewById<AppCompatTextView>(R.id.tvButton)?.text = state.buttonLabel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The peek height equals the full screen height, for example 2340 px on a 2340 px screen,
        // so the sheet opens fully expanded instead of partly.
        bottomSheetDialog.behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        // Inflated with no parent and attached later in onShowDialog, where its layout params are
        // set.
        buttonsView = bottomSheetDialog.layoutInflater.inflate(
            R.layout.view_grace_period_info_dialog_button,
            null
        )
        return bottomSheetDialog
    }

    override fun onShowDialog(dialog: BottomSheetDialog) {
        // container and coordinator are ids from the Material bottom sheet dialog's own layout.
        val container = dialog.findViewById<FrameLayout>(R.id.container)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).also {
            // Full width with bottom gravity pins the button row to the bottom of the container,
            // over the coordinator.
            it.gravity = Gravity.BOTTOM
        }
        buttonsView.layoutParams = layoutParams
        container?.addView(buttonsView)
        updateButtonsHeight()
    }

    private fun updateButtonsHeight() {
        val coordinator = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)
        // Posted so the measure runs after the view is attached, not during the current layout.
        buttonsView.post {
            // Reserve space at the bottom so the content is not covered by the pinned buttons
            (coordinator?.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                buttonsView.let {
                    // Unspecified specs give the view's natural height, so a 72 px button row sets
                    // a 72 px bottom margin on the coordinator.
                    it.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    it.measuredHeight
                }
            // Re-lays the container so the coordinator's new margin takes effect.
            container?.requestLayout()
        }
    }

    companion object {
        fun newInstance(infoModel: GracePeriodInfoModel): GracePeriodInfoDialogFragment {
            return GracePeriodInfoDialogFragment().also {
                it.infoModel = infoModel
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first so state and news are collected before OnScreenOpened is sent.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(GracePeriodInfoDialogAction.OnScreenOpened(infoModel))
        setupUi()
    }
}
