/*
 * Shows a bottom-sheet dialog of up to five partnership buttons and reports which one the user
 * picked through callbacks supplied by the caller. newInstance stores two opening flags and five
 * callbacks on the instance. onViewCreated binds the view model and sends the flags as
 * OnScreenOpened. Each button click goes to the view model as an action. Visible labels come back
 * through renderState, and click outcomes come back as news in renderNews, which runs the matching
 * callback and dismisses the sheet.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding.FragmentPartnershipProgramDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogAction
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogNews
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogState
import com.stopwatch.ex.rev.R
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnershipProgramDialogFragment : BaseBottomSheetDialogFragment<
    PartnershipProgramDialogViewModel,
    FragmentPartnershipProgramDialogBinding,
    PartnershipProgramDialogState,
    PartnershipProgramDialogNews>(FragmentPartnershipProgramDialogBinding::inflate) {

    /**
     * Opening flags copied into OnScreenOpened; they stay false unless newInstance sets them.
     */
    private var isUserHasPartner: Boolean = false
    private var isPartnerLinkVisible: Boolean = false
    /**
     * The five callbacks are set only in newInstance; invoking one that was never assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onCopyLinkClicked: () -> Unit
    private lateinit var onLearnMoreClicked: () -> Unit
    private lateinit var onWithdrawalClicked: () -> Unit
    private lateinit var onTransferClicked: () -> Unit
    private lateinit var onPartnerAreaClicked: () -> Unit

    override val viewModel: PartnershipProgramDialogViewModel by viewModel()

    companion object {
        // Holds the flags and callbacks as plain properties, not arguments, so they exist only on
        // the instance built here.
        fun newInstance(
            isUserHasPartner: Boolean,
            isPartnerLinkVisible: Boolean,
            onCopyLinkClicked: () -> Unit,
            onLearnMoreClicked: () -> Unit,
            onPartnerAreaClicked: () -> Unit,
            onTransferClicked: () -> Unit,
            onWithdrawalClicked: () -> Unit
        ) = PartnershipProgramDialogFragment().apply {
            this.isUserHasPartner = isUserHasPartner
            this.isPartnerLinkVisible = isPartnerLinkVisible
            this.onCopyLinkClicked = onCopyLinkClicked
            this.onLearnMoreClicked = onLearnMoreClicked
            this.onPartnerAreaClicked = onPartnerAreaClicked
            this.onTransferClicked = onTransferClicked
            this.onWithdrawalClicked = onWithdrawalClicked
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before the dialog is built, so the rounded bottom-sheet theme applies
        // to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is bound to the view lifecycle owner and this fragment before the first
        // action is sent. The opening flags then go out as OnScreenOpened.
        viewModel.apply {
            bind(viewLifecycleOwner, this@PartnershipProgramDialogFragment)
            obtainAction(
                PartnershipProgramDialogAction.OnScreenOpened(
                    isUserHasPartner = this@PartnershipProgramDialogFragment.isUserHasPartner,
                    isPartnerLinkVisible = this@PartnershipProgramDialogFragment.isPartnerLinkVisible
                )
            )
        }

        // Click listeners are attached after binding, so any click reaches a view model that is
        // already bound.
        setupUi()
    }

    /**
     * Maps each state field onto its button. The partner-area button gets a label only, with no
     * visibility flag.
     */
    override fun renderState(state: PartnershipProgramDialogState) {
        renderButtons(
            copyLinkLabel = state.copyLinkButtonLabel,
            isCopyLinkVisible = state.isCopyLinkButtonVisible,
            learnMoreLabel = state.learnMoreButtonLabel,
            isLearnMoreVisible = state.isLearnMoreButtonVisible,
            withdrawalLabel = state.withdrawalButtonLabel,
            isWithdrawalVisible = state.isWithdrawalButtonVisible,
            transferLabel = state.transferButtonLabel,
            isTransferVisible = state.isTransferButtonVisible,
            partnerAreaLabel = state.partnerAreaButtonLabel
        )
    }

    /**
     * Each news case invokes the callback held for that button and then closes the sheet. The
     * callback runs first, while the fragment is still attached.
     */
    override fun renderNews(news: PartnershipProgramDialogNews) {
        when (news) {
            is PartnershipProgramDialogNews.OnCopyLinkClicked -> {
                onCopyLinkClicked.invoke()
                dismiss()
            }

            is PartnershipProgramDialogNews.OnLearnMoreClicked -> {
                onLearnMoreClicked.invoke()
                dismiss()
            }

            is PartnershipProgramDialogNews.OnPartnerAreaClicked -> {
                onPartnerAreaClicked.invoke()
                dismiss()
            }

            is PartnershipProgramDialogNews.OnTransferClicked -> {
                onTransferClicked.invoke()
                dismiss()
            }

            is PartnershipProgramDialogNews.OnWithdrawalClicked -> {
                onWithdrawalClicked.invoke()
                dismiss()
            }
        }
    }

    private fun renderButtons(
        copyLinkLabel: String,
        isCopyLinkVisible: Boolean,
        learnMoreLabel: String,
        isLearnMoreVisible: Boolean,
        withdrawalLabel: String,
        isWithdrawalVisible: Boolean,
        transferLabel: String,
        isTransferVisible: Boolean,
        partnerAreaLabel: String,
    ) {
        // Does nothing while binding is null, so state that arrives with no view in place is not
        // shown.
        binding?.apply {
            tvCopyLinkButton.text = copyLinkLabel
            tvCopyLinkButton.isVisible = isCopyLinkVisible
            tvLearnMoreButton.text = learnMoreLabel
            tvLearnMoreButton.isVisible = isLearnMoreVisible
            tvWithdrawalButton.text = withdrawalLabel
            tvWithdrawalButton.isVisible = isWithdrawalVisible
            tvTransferButton.text = transferLabel
            tvTransferButton.isVisible = isTransferVisible
            // The visibility of the partner-area button is never set here, so it keeps whatever
            // the layout gives it.
            tvPartnerAreaButton.text = partnerAreaLabel
        }
    }

    /**
     * Clicks do not call the callbacks directly. Each one becomes an action, and the callback
     * fires only when the matching news comes back through renderNews.
     */
    private fun setupUi() {
        binding?.apply {
            tvCopyLinkButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnCopyLinkClicked)
                }
            })

            tvLearnMoreButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnLearnMoreClicked)
                }
            })

            tvWithdrawalButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnWithdrawalClicked)
                }
            })

            tvTransferButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnTransferClicked)
                }
            })

            tvPartnerAreaButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnPartnerAreaClicked)
                }
            })
        }
    }
}
