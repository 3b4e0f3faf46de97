/*
 * Shows an account's details, open-positions summary and a row of action buttons in a bottom sheet
 * driven by an MVI view model. The host creates it through newInstance, which stores the account,
 * a type string and two result callbacks. Clicks become actions for the view model, which answers
 * with states for renderState and one-off news for renderNews. The action buttons live in a
 * separately inflated view that onCreateDialog builds and onShowDialog pins to the bottom of the
 * sheet container. Because renderState and setupUi use that view, onCreateDialog must run before
 * them.
 */
package com.elredex.presentation.screens.account.accountinfodialog.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import extensions.collapse
import extensions.expand
import extensions.setChildVisibility
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.FragmentAccountInfoDialogBinding
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogAction
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogNews
import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogState
import com.elredex.presentation.screens.account.accountinfodialog.ui.model.AccountInfoPositionsViewUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.stopwatch.ex.rev.R
import compat.ResourceCompat
import extensions.showError
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class receives the binding's inflate reference and exposes binding and
 * bottomSheetDialog, which this class reads but never assigns.
 */
class AccountInfoDialogFragment : BaseBottomSheetDialogFragment<AccountInfoDialogViewModel,
    FragmentAccountInfoDialogBinding, AccountInfoDialogState, AccountInfoDialogNews>
    (FragmentAccountInfoDialogBinding::inflate) {
    /**
     * Koin resolves the view model lazily on first access.
     */
    override val viewModel: AccountInfoDialogViewModel by viewModel()

    /**
     * Set only through newInstance. Sent to the view model as part of OnScreenOpened.
     */
    private lateinit var account: Account
    private lateinit var type: String
    /**
     * Receives the AccountInfoType carried by HideDialogWithResult news, just before the dialog is
     * dismissed.
     */
    private lateinit var actionButtonClicked: (AccountInfoType) -> Unit
    private lateinit var onCloseAllOpenPositionsClicked: (openPositions: List<SocketOrderPosition>, initialCurrency: String) -> Unit
    /**
     * Inflated outside the fragment binding, so its children are looked up by id with findViewById
     * instead of binding properties.
     */
    private lateinit var buttonsView: View

    companion object {

        /***
         * Create an new instance of AccountInfoDialogFragment
         * @param account the Account object which information will be rendered.
         */
        fun newInstance(
            account: Account,
            type: String,
            actionButtonClicked: (AccountInfoType) -> Unit,
            onCloseAllOpenPositionsClicked: (openPositions: List<SocketOrderPosition>, initialCurrency: String) -> Unit
        ) =
            AccountInfoDialogFragment().apply {
                this.account = account
                this.type = type
                this.actionButtonClicked = actionButtonClicked
                this.onCloseAllOpenPositionsClicked = onCloseAllOpenPositionsClicked
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the rounded bottom-sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // A peek height equal to the full display height in pixels keeps the sheet from opening in
        // a partly collapsed state.
        bottomSheetDialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        // Inflating with a null parent ignores the layout root's own layout params, which is why
        // onShowDialog assigns params explicitly.
        buttonsView = bottomSheetDialog.layoutInflater.inflate(R.layout.view_account_buttons, null)
        return bottomSheetDialog
    }

    override fun onShowDialog(dialog: BottomSheetDialog) {
        val container = dialog.findViewById<FrameLayout>(R.id.container)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Bottom gravity inside the container keeps the buttons at the foot of the sheet, with the
        // scrolling content above them.
        layoutParams.gravity = Gravity.BOTTOM
        buttonsView.layoutParams = layoutParams

        container?.addView(buttonsView)

        // The first height sync; renderButtons repeats it whenever button visibility changes.
        updateButtonsHeight()
    }

    private fun updateButtonsHeight() {
        val coordinator = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        val frameLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)

        // Deferred with post so it runs after the buttons have been attached and the current
        // layout pass has finished.
        buttonsView.post {
            val param = coordinator?.layoutParams as (ViewGroup.MarginLayoutParams)
            // An UNSPECIFIED measure in both directions gives the buttons' natural height,
            // whatever size the container offers.
            buttonsView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Using the buttons' height as the coordinator's bottom margin makes the sheet content
            // end above the buttons rather than underneath them. For example, a 96 px button row
            // becomes a 96 px margin.
            param.bottomMargin = buttonsView.measuredHeight
            frameLayout?.requestLayout()
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Lifecycle functions">

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound to the view's lifecycle before the first action is sent.
        viewModel.bind(viewLifecycleOwner, this)

        // The account and type passed to newInstance reach the view model only through this
        // action.
        viewModel.obtainAction(
            action = AccountInfoDialogAction.OnScreenOpened(
                account = account,
                type = type
            )
        )

        setupUi()
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initialization">

    private fun setupUi() {
        // The positions button belongs to the fragment binding, while the other five buttons are
        // wired through buttonsView below.
        binding?.let {
            it.tvPositionsButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(action = AccountInfoDialogAction.OnCloseAllPositionsClicked)
                }
            })
        }
        // The !! throws if view_account_buttons has no tvDeposit. The same holds for each lookup
        // below.
        buttonsView.findViewById<View>(R.id.tvDeposit)!!
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(action = AccountInfoDialogAction.OnDepositClicked)
                }
            })

        buttonsView.findViewById<View>(R.id.tvWithdraw)!!
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(action = AccountInfoDialogAction.OnWithdrawClicked)
                }
            })

        buttonsView.findViewById<View>(R.id.tvTrade)!!.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(action = AccountInfoDialogAction.OnTradeClicked)
            }
        })

        buttonsView.findViewById<View>(R.id.tvTransfer)!!
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(action = AccountInfoDialogAction.OnTransferClicked)
                }
            })

        buttonsView.findViewById<View>(R.id.tvChangeBalance)!!
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(action = AccountInfoDialogAction.OnChangeBalanceClicked)
                }
            })
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Members extending functionality methods">

    override fun renderState(state: AccountInfoDialogState) {
        // Each state is rendered in full. Labels, colours, the positions section and button
        // visibility are all reassigned from the same state object.
        renderLabels(state)
        renderAccountParams(state.serverTypeBackgroundColor, state.serverTypeTextColor)
        renderPositionsView(positionsViewUiModel = state.positionsViewUiModel)
        renderButtons(
            needShowDeposit = state.needShowDeposit,
            needShowWithdraw = state.needShowWithdraw,
            needShowTrade = state.needShowTrade,
            needShowTransfer = state.needShowTransfer,
            needShowChangeBalance = state.needShowChangeBalance
        )
    }

    override fun renderNews(news: AccountInfoDialogNews) {
        when (news) {
            is AccountInfoDialogNews.HideDialogWithResult -> {
                // The host callback runs before dismiss, so the host gets the chosen type while
                // the dialog is still attached.
                actionButtonClicked.invoke(news.type)
                dismiss()
            }
            is AccountInfoDialogNews.ShowError -> {
                showError(news.errorMessage)
            }
            is AccountInfoDialogNews.ShowCloseAllPositionsDialog -> {
                // Passes the view model's captured positions list and currency to the host, which
                // handles the close-all flow after this dialog is dismissed.
                onCloseAllOpenPositionsClicked.invoke(news.initialOpenPositionsList, news.initialCurrency)
                dismiss()
            }
        }
    }

    private fun renderLabels(state: AccountInfoDialogState) {
        binding?.apply {
            tvAccountNumber.text = state.accountNumber
            tvAccountServerType.text = state.accountServerType
            tvAccountPlatform.text = state.accountPlatform
            tvAccountType.text = state.accountType

            tvBalanceTitle.text = state.balanceTitle
            tvBalanceValue.text = state.balanceValue
            tvEquityTitle.text = state.equityTitle
            tvEquityValue.text = state.equityValue
            tvProfitTitle.text = state.profitTitle
            // The profit value alone gets a state-driven text colour, resolved from a colour
            // resource id.
            tvProfitValue.apply {
                text = state.profitValue
                setTextColor(
                    ResourceCompat.ColorHelper.getColor(
                        this.context,
                        state.profitTextColor
                    )
                )
            }
            tvMarginTitle.text = state.marginTitle
            tvMarginValue.text = state.marginValue
            tvFreeMarginTitle.text = state.freeMarginTitle
            tvFreeMarginValue.text = state.freeMarginValue
            tvMarginLevelTitle.text = state.marginLevelTitle
            tvMarginLevelValue.text = state.marginLevelValue
            tvLeverageTitle.text = state.leverageTitle
            tvLeverageValue.text = state.leverageValue

            // Button titles come from the state, like the other labels, but are set on buttonsView
            // because those buttons are outside the binding.
            buttonsView.findViewById<AppCompatTextView>(R.id.tvDeposit)!!.text =
                state.depositTitle
            buttonsView.findViewById<AppCompatTextView>(R.id.tvWithdraw)!!.text =
                state.withdrawTitle
            buttonsView.findViewById<AppCompatTextView>(R.id.tvTrade)!!.text =
                state.tradeTitle
            buttonsView.findViewById<AppCompatTextView>(R.id.tvTransfer)!!.text =
                state.transferTitle
            buttonsView.findViewById<AppCompatTextView>(R.id.tvChangeBalance)!!.text =
                state.changeBalanceTitle
        }
    }

    private fun renderAccountParams(
        @DrawableRes serverTypeBackgroundColor: Int, @ColorRes serverTypeTextColor: Int
    ) {
        // The server-type badge is tinted by its background tint list and text colour, so its
        // shape drawable stays the same while its colours follow the state.
        binding?.tvAccountServerType?.apply {
            backgroundTintList =
                ResourceCompat.getColorStateList(this.context, serverTypeBackgroundColor)
            setTextColor(
                ResourceCompat.ColorHelper.getColor(
                    this.context,
                    serverTypeTextColor
                )
            )
        }
    }

    private fun renderButtons(
        needShowDeposit: Boolean, needShowWithdraw: Boolean, needShowTrade: Boolean,
        needShowTransfer: Boolean, needShowChangeBalance: Boolean
    ) {
        setChildVisibility(buttonsView, R.id.tvDeposit, needShowDeposit)
        setChildVisibility(buttonsView, R.id.tvWithdraw, needShowWithdraw)
        setChildVisibility(buttonsView, R.id.tvTrade, needShowTrade)
        setChildVisibility(buttonsView, R.id.tvTransfer, needShowTransfer)
        setChildVisibility(buttonsView, R.id.tvChangeBalance, needShowChangeBalance)
        // Re-measures after the visibility changes so that the bottom margin follows the new
        // button row height.
        updateButtonsHeight()
    }

    private fun renderPositionsView(positionsViewUiModel: AccountInfoPositionsViewUiModel) {
        binding?.apply {
            // Neither collapse nor expand runs when the container's current visibility already
            // matches needVisiblePositionsViewLabel. Only a mismatch triggers one of them.
            if (llCombinedViewContentContainer.isVisible && positionsViewUiModel.needVisiblePositionsViewLabel.not()) {
                collapse(llCombinedViewContentContainer)
            } else if (llCombinedViewContentContainer.isVisible.not() && positionsViewUiModel.needVisiblePositionsViewLabel) {
                expand(llCombinedViewContentContainer)
            }
            // Labels and counter are refreshed on every state, even while the container is
            // collapsed, so they are already current when it expands.
            tvPositionsLabel.text = positionsViewUiModel.positionsViewLabel
            tvPositionsCounter.text = positionsViewUiModel.positionsCounterValue
            tvPositionsButton.text = positionsViewUiModel.positionsViewButtonLabel
            tvPositionsButton.isVisible = positionsViewUiModel.needVisiblePositionsViewButton
            // The loader and the state label share needVisiblePositionsViewState, so they always
            // appear and disappear together.
            pbPositionsStateLoader.isVisible = positionsViewUiModel.needVisiblePositionsViewState
            tvPositionsStateLabel.text = positionsViewUiModel.positionsViewStateLabel
            tvPositionsStateLabel.isVisible = positionsViewUiModel.needVisiblePositionsViewState
        }
    }

    // </editor-fold>
}
