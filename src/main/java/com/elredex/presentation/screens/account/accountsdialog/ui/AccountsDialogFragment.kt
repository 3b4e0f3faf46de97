/*
 * Shows a bottom sheet of the user's accounts, split into real, demo and archived pages plus a
 * create-new-account page, all held in one ViewPager2 that only code can move. User input (tab
 * taps, row clicks, swipe-to-archive, create buttons) is turned into AccountsDialogAction objects
 * sent to the view model. The view model answers through renderState, which draws labels, the tab
 * indicator and skeletons, and through renderNews, which fills the pager, opens alerts or closes
 * the sheet. Results leave the sheet only through the callbacks handed to newInstance, each called
 * just before dismiss().
 */
package com.elredex.presentation.screens.account.accountsdialog.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import listeners.setOnSingleVibrateClickListener
import extensions.setVisibleWithSkeleton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.FragmentAccountsDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogAction
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogNews
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogState
import com.elredex.presentation.screens.account.accountsdialog.ui.adapter.AccountsDialogAdapter
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsStubUiModel
import extensions.setBottomSheetHeight
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.showToast

internal class AccountsDialogFragment :
    BaseBottomSheetDialogFragment<
            AccountsDialogViewModel,
            FragmentAccountsDialogBinding,
            AccountsDialogState,
            AccountsDialogNews
            >(
        bindingInflater = FragmentAccountsDialogBinding::inflate,
    ) {

    // These six fields are assigned only inside newInstance; reading one that was never assigned
    // throws UninitializedPropertyAccessException, so the fragment must be built through
    // newInstance.
    private lateinit var activeAccountId: String
    private lateinit var accountSelected: (String) -> Unit
    private lateinit var onCreateNewRealAccountClicked: () -> Unit
    private lateinit var onCreateNewDemoAccountClicked: () -> Unit
    private lateinit var onShowErrorFromDialog: (String) -> Unit
    private lateinit var onShowInfoFromDialog: (Int, String) -> Unit

    // Built on first use, which is the first setupData or updateAccountsData call, so its setters
    // run before it is attached to the pager. The four handlers are method references to the
    // private user-action methods below, so every row or button event from the adapter becomes a
    // view model action.
    private val adapter by lazy { AccountsDialogAdapter(this,
        onAccountClicked = ::onAccountClicked,
        onArchivingButtonClicked = ::onArchivingButtonClicked,
        onCreateRealAccountClicked = ::onCreateRealAccountClicked,
        onCreateDemoAccountClicked = ::onCreateDemoAccountClicked) }

    override val viewModel: AccountsDialogViewModel by viewModel()

    ///< ----------------- INIT  ----------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the rounded bottom-sheet theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onStart() {
        super.onStart()
        viewModel.obtainAction(AccountsDialogAction.OnScreenStarted)
    }

    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(AccountsDialogAction.OnScreenStopped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is bound before OnScreenOpened is sent, so the view model can reach
        // renderState and renderNews when it answers that first action.
        viewModel.bind(viewLifecycleOwner, this)
        // The id passed to newInstance is handed to the view model here.
        viewModel.obtainAction(AccountsDialogAction.OnScreenOpened(activeAccountId = activeAccountId))
        setupUi()
    }



    ///< ----------------------- UI -------------------------------

    private fun setupUi() {
        binding?.let { binding ->
            val tabs = binding.iTabLayout

            // Tab taps only move the pager: 0 real, 1 demo, 2 archived. OnAccountTypeChanged is
            // not sent here but by the page callback in setupData, once the smooth scroll settles.
            tabs.clTabOneContainer.setOnSingleVibrateClickListener {
                binding.viewPagerOfAccounts.setCurrentItem(0, true)
            }

            tabs.clTabTwoContainer.setOnSingleVibrateClickListener {
                binding.viewPagerOfAccounts.setCurrentItem(1, true)
            }

            tabs.clTabThreeContainer.setOnSingleVibrateClickListener {
                binding.viewPagerOfAccounts.setCurrentItem(2, true)
            }

            binding.clCreateNewAccountContainer.setOnSingleVibrateClickListener {
                // Tapping this only sends an action. The pager moves to page 3 only when the view
                // model answers with CreateNewAccount news.
                viewModel.obtainAction(AccountsDialogAction.OnCreateNewAccountClicked)
            }
        }
    }




    ///< ---------------------- RENDERING  -----------------------------




    private fun renderHeightOfDialog(heightOfDialog: Int) {
        // The cast throws if the dialog is null or not a BottomSheetDialog, so this may only run
        // while the sheet is showing.
        setBottomSheetHeight(requireActivity(), dialog as BottomSheetDialog, heightOfDialog)
    }



    /**** Tabs ****/

    private fun renderTabs(
        isSelectedRealTab: Boolean,
        isSelectedDemoTab: Boolean,
        isSelectedArchivedTab: Boolean,
        isSelectedCreateNewAccountTab: Boolean,
    ) {
        // The first true flag wins, in the order real, demo, archived, create-new. If all four are
        // false, nothing is redrawn and the indicator stays where it was.
        if (isSelectedRealTab) {
            onRealSelected()
        } else if (isSelectedDemoTab) {
            onDemoSelected()
        } else if (isSelectedArchivedTab) {
            onArchivedSelected()
        } else if (isSelectedCreateNewAccountTab) {
            onCreateNewAccountSelected()
        }
    }

    private fun onRealSelected() {
        binding?.let {
            val tabs = it.iTabLayout

            tabs.vSelectedTab.isVisible = true
            // The ViewPropertyAnimator starts on the next frame, so setting duration after x()
            // still gives a 100 ms slide.
            tabs.vSelectedTab.animate().x(0f).duration = 100L

            tabs.tvTabOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_400
                )
            )
            tabs.tvTabTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
            tabs.tvTabThree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
        }
    }

    private fun onDemoSelected() {
        binding?.let {
            val tabs = it.iTabLayout

            // The indicator's x is a multiple of the first tab's width, which assumes equal-width
            // tabs: with a 300 px first tab, demo slides to 300 and archived to 600. Before layout
            // the width is 0, so the indicator would stay at 0.
            val xValue = tabs.clTabOneContainer.width.toFloat()

            tabs.vSelectedTab.isVisible = true
            tabs.vSelectedTab.animate().x(xValue).duration = 100L

            tabs.tvTabOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
            tabs.tvTabTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_400
                )
            )
            tabs.tvTabThree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
        }
    }

    private fun onArchivedSelected() {
        binding?.let {
            val tabs = it.iTabLayout

            // Two tab widths to the right, for the third tab.
            val xValue = 2 * tabs.clTabOneContainer.width.toFloat()

            tabs.vSelectedTab.isVisible = true
            tabs.vSelectedTab.animate().x(xValue).duration = 100L

            tabs.tvTabOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
            tabs.tvTabTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
            tabs.tvTabThree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_400
                )
            )
        }
    }

    private fun onCreateNewAccountSelected() {
        binding?.let {
            val tabs = it.iTabLayout

            // isInvisible hides the indicator but keeps its layout space. The other tab methods
            // set isVisible = true, which shows it again.
            tabs.vSelectedTab.isInvisible = true

            tabs.tvTabOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
            tabs.tvTabTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
            tabs.tvTabThree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
        }
    }



    /**** Labels ****/

    private fun renderLabels(
        tabRealLabel: String,
        dialogTitle: String,
        tabDemoLabel: String,
        tabArchivedLabel: String,
        newAccountButtonLabel: String,
    ) {
        // All texts come from the state, so labels are redrawn on every renderState call.
        binding?.let { binding ->
            binding.tvDialogTitleLabel.text = dialogTitle

            val tabs = binding.iTabLayout
            tabs.tvTabOne.text = tabRealLabel
            tabs.tvTabTwo.text = tabDemoLabel
            tabs.tvTabThree.text = tabArchivedLabel

            binding.tvCreateNewAccountLabel.text = newAccountButtonLabel
        }
    }



    /**** Loading ****/

    private fun renderSkeleton(isLoading: Boolean) {
        // Ten placeholders, two rows of five fields each, are toggled together with the pager
        // according to isLoading.
        binding?.let { binding ->
            val skeletons = listOf(
                binding.skeletonAccountNumberItemOne,
                binding.skeletonAccountServerTypeItemOne,
                binding.skeletonAccountPlatformItemOne,
                binding.skeletonAccountTypeItemOne,
                binding.skeletonAccountBalanceItemOne,

                binding.skeletonAccountNumberItemTwo,
                binding.skeletonAccountServerTypeItemTwo,
                binding.skeletonAccountPlatformItemTwo,
                binding.skeletonAccountTypeItemTwo,
                binding.skeletonAccountBalanceItemTwo,
            )

            setVisibleWithSkeleton(skeletons, binding.viewPagerOfAccounts, isLoading)
        }
    }


    /**** Update Data ****/
    private fun setupData(
        realStubLabels: AccountsStubUiModel,
        listOfRealAccounts: List<AccountDataUiModel>,
        demoStubLabels: AccountsStubUiModel,
        listOfDemoAccounts: List<AccountDataUiModel>,
        archivedStubLabels: AccountsStubUiModel,
        listOfArchivedAccounts: List<AccountDataUiModel>,
        createNewAccountStubLabels: AccountsStubUiModel,
        startPositionOfItem: Int,
        heightOfDialog: Int,
    ) {
        // Stub labels and lists are all pushed into the adapter before it is set on the pager.
        adapter.apply {
            setRealStubLabels(realStubLabels)
            setRealItems(listOfRealAccounts)
            setDemoStubLabels(demoStubLabels)
            setDemoItems(listOfDemoAccounts)
            setArchivedStubLabels(archivedStubLabels)
            setArchivedItems(listOfArchivedAccounts)
            setCreateNewAccountStubLabels(createNewAccountStubLabels)
        }

        binding?.let { binding ->
            binding.viewPagerOfAccounts.also {
                it.adapter = adapter
                // Swiping is off, so pages change only through setCurrentItem: tab taps,
                // startPositionOfItem here, and CreateNewAccount news (page 3).
                it.isUserInputEnabled = false

                it.setCurrentItem(startPositionOfItem, true)

                // onPageScrolled fires on every frame of a scroll, including the smooth
                // programmatic ones below. Its position is the leftmost visible page, so moving
                // from page 0 to 2 reports 0, then 1, then 2. OnAccountTypeChanged is sent only
                // once the pager rests on its current item.
                it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        // Runs on every scroll frame, so any row left swiped open is closed as
                        // soon as the page starts to move.
                        adapter.closeAllSwipedItems()
                        if (positionOffsetPixels == 0 && position == it.currentItem) {
                            viewModel.obtainAction(
                                AccountsDialogAction.OnAccountTypeChanged(position = position)
                            )
                        }
                    }
                })
            }
        }

        // The sheet height is applied after the adapter is attached, using the height the view
        // model computed.
        renderHeightOfDialog(heightOfDialog = heightOfDialog)
    }

    // Unlike setupData, this only replaces the three account lists and the height. Stub labels,
    // the current page and the page callback stay as setupData left them.
    private fun updateAccountsData(
        listOfRealAccounts: List<AccountDataUiModel>,
        listOfDemoAccounts: List<AccountDataUiModel>,
        listOfArchivedAccounts: List<AccountDataUiModel>,
        heightOfDialog: Int,
    ) {
        adapter.apply {
            updateRealItems(listOfRealAccounts)
            updateDemoItems(listOfDemoAccounts)
            updateArchivedItems(listOfArchivedAccounts)
        }

        renderHeightOfDialog(heightOfDialog = heightOfDialog)
    }




    /**** Dialogs ****/

    private fun showArchivingDialog(
        accountId: String,
        dialogTitle: String,
        dialogSubtitle: String,
        dialogPositiveButtonLabel: String,
        dialogNegativeButtonLabel: String,
    ) {
        // Built fresh on each ShowArchivingAlertDialog news, so accountId is captured in the
        // positive-button lambda for that one account.
        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.setTitle(dialogTitle)

        builder.setMessage(dialogSubtitle)

        builder.setPositiveButton(dialogPositiveButtonLabel) { dialog, _ ->
            viewModel.obtainAction(
                AccountsDialogAction.OnArchivingConfirmed(
                    accountId = accountId
                )
            )
            // Confirming also closes the swiped row. Cancelling only dismisses, so the row stays
            // open until the next page scroll or confirm.
            adapter.closeAllSwipedItems()
            dialog.dismiss()
        }

        builder.setNegativeButton(dialogNegativeButtonLabel) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()

        // Buttons are looked up after show(); getButton can return null before the dialog has been
        // shown, and this line would then throw.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    private fun showArchivingErrorAlertDialog(
        dialogTitle: String,
        dialogSubtitle: String,
        dialogButtonLabel: String,
    ) {
        // Same builder pattern as the archiving dialog, but with one acknowledging button and no
        // action sent to the view model.
        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.setTitle(dialogTitle)

        builder.setMessage(dialogSubtitle)

        builder.setPositiveButton(dialogButtonLabel) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }





    ///< ---------------------- USER ACTIONS  -----------------------------


    private fun onAccountClicked(accountId: String) {
        // These four handlers go to the adapter as method references and only translate row and
        // button events into view model actions.
        viewModel.obtainAction(AccountsDialogAction.OnAccountClicked(accountId = accountId))
    }

    private fun onArchivingButtonClicked(accountId: String) {
        viewModel.obtainAction(AccountsDialogAction.OnArchivingButtonClicked(accountId = accountId))
    }

    private fun onCreateRealAccountClicked() {
        viewModel.obtainAction(AccountsDialogAction.OnCreateRealAccountClicked)
    }

    private fun onCreateDemoAccountClicked() {
        viewModel.obtainAction(AccountsDialogAction.OnCreateDemoAccountClicked)
    }





    ///< ---------------------- STATE AND NEWS  -----------------------------




    override fun renderState(state: AccountsDialogState) {
        // Labels are drawn first, then the tab indicator, then skeleton visibility.
        renderLabels(
            tabRealLabel = state.tabRealLabel,
            dialogTitle = state.dialogTitle,
            tabDemoLabel = state.tabDemoLabel,
            tabArchivedLabel = state.tabArchivedLabel,
            newAccountButtonLabel = state.buttonNewAccountLabel
        )
        renderTabs(
            isSelectedRealTab = state.isSelectedRealTab,
            isSelectedDemoTab = state.isSelectedDemoTab,
            isSelectedArchivedTab = state.isSelectedArchivedTab,
            isSelectedCreateNewAccountTab = state.isSelectedCreateNewAccountTab,
        )
        renderSkeleton(state.isLoading)
    }



    // The branches fall into three kinds: alerts that keep the sheet open, page and data updates,
    // and exits that call a host callback and then dismiss().
    override fun renderNews(news: AccountsDialogNews) {
        when (news) {
            is AccountsDialogNews.ShowArchivingAlertDialog -> {
                showArchivingDialog(
                    accountId = news.accountId,
                    dialogTitle = news.dialogTitle,
                    dialogSubtitle = news.dialogSubtitle,
                    dialogPositiveButtonLabel = news.dialogPositiveButtonLabel,
                    dialogNegativeButtonLabel = news.dialogNegativeButtonLabel,
                )
            }

            is AccountsDialogNews.ShowArchivingErrorAlertDialog -> {
                showArchivingErrorAlertDialog(
                    dialogTitle = news.dialogTitle,
                    dialogSubtitle = news.dialogSubtitle,
                    dialogButtonLabel = news.dialogButtonLabel,
                )
            }

            is AccountsDialogNews.HideDialogWithResult -> {
                // The host receives the chosen id before the sheet is dismissed.
                accountSelected(news.accountId)
                dismiss()
            }

            is AccountsDialogNews.CreateNewAccount -> {
                // Page 3 is the create-new-account page that follows the three tab pages.
                binding?.viewPagerOfAccounts?.setCurrentItem(3, true)
            }

            is AccountsDialogNews.CloseDialog -> {
                dismiss()
            }

            is AccountsDialogNews.OpenChooseNewRealAccountScreen -> {
                onCreateNewRealAccountClicked()
                dismiss()
            }

            is AccountsDialogNews.OpenChooseNewDemoAccountScreen -> {
                onCreateNewDemoAccountClicked()
                dismiss()
            }

            is AccountsDialogNews.UpdateDataAndError -> {
                // The toast appears whether the data is then set up or only updated.
                showToast(news.errorMessage)

                // An adapter already set on the pager means the data was set up before
                if (binding?.viewPagerOfAccounts?.adapter != null) {
                    // Later deliveries only swap the three lists. Stub labels and
                    // startPositionOfItem in this news are not used on this path.
                    updateAccountsData(
                        listOfRealAccounts = news.listOfRealAccounts,
                        listOfDemoAccounts = news.listOfDemoAccounts,
                        listOfArchivedAccounts = news.listOfArchivedAccounts,
                        heightOfDialog = news.heightOfDialog,
                    )
                } else {
                    // The first delivery attaches the adapter, sets the start page, registers the
                    // page callback and sizes the sheet.
                    setupData(
                        realStubLabels = news.stubForRealUiLabels,
                        listOfRealAccounts = news.listOfRealAccounts,
                        demoStubLabels = news.stubForDemoUiLabels,
                        listOfDemoAccounts = news.listOfDemoAccounts,
                        archivedStubLabels = news.stubForArchivedUiLabels,
                        listOfArchivedAccounts = news.listOfArchivedAccounts,
                        createNewAccountStubLabels = news.stubForCreateNewAccountUiLabels,
                        startPositionOfItem = news.startPositionOfItem,
                        heightOfDialog = news.heightOfDialog,
                    )
                }
            }

            is AccountsDialogNews.UpdateAccountsStates -> {
                // Refreshes the lists and height without any toast and without checking whether
                // the adapter is already attached.
                updateAccountsData(
                    listOfRealAccounts = news.listOfRealAccounts,
                    listOfDemoAccounts = news.listOfDemoAccounts,
                    listOfArchivedAccounts = news.listOfArchivedAccounts,
                    heightOfDialog = news.heightOfDialog,
                )
            }

            is AccountsDialogNews.ShowError -> {
                // Shows the error while the sheet stays open.
                showToast(news.errorMessage)
            }

            is AccountsDialogNews.CloseDialogAndShowError -> {
                // Here the error goes to the host through its callback instead of a toast, and the
                // sheet closes.
                onShowErrorFromDialog(news.errorMessage)
                dismiss()
            }

            is AccountsDialogNews.CloseDialogAndShowInfo -> {
                // Passes the icon value and the message to the host unchanged.
                onShowInfoFromDialog(news.icon, news.infoMessage)
                dismiss()
            }
        }
    }



    companion object {
        /** The archiving dialogs' dismissing buttons, as AccountsDialogListener and AccountsDialogNewsListener call them. */
        @JvmStatic
        fun onArchivingCancelClicked(dialog: android.content.DialogInterface, which: Int) = dialog.dismiss()

        /**
         * Like the cancel handler, it only dismisses and ignores which.
         */
        @JvmStatic
        fun onArchivingErrorOkClicked(dialog: android.content.DialogInterface, which: Int) = dialog.dismiss()

        /**
         * The callbacks and active id are written straight into fields rather than into an
         * arguments Bundle, so they exist only on this instance.
         */
        fun newInstance(
            accountSelected: (String) -> Unit,
            activeAccountId: String,
            onCreateNewRealAccountClicked: () -> Unit,
            onCreateNewDemoAccountClicked: () -> Unit,
            onShowInfoFromDialog: (Int, String) -> Unit,
            onShowErrorFromDialog: (String) -> Unit,
        ) = AccountsDialogFragment().apply {
            this.accountSelected = accountSelected
            this.activeAccountId = activeAccountId
            this.onCreateNewRealAccountClicked = onCreateNewRealAccountClicked
            this.onCreateNewDemoAccountClicked = onCreateNewDemoAccountClicked
            this.onShowInfoFromDialog = onShowInfoFromDialog
            this.onShowErrorFromDialog = onShowErrorFromDialog
        }
    }
}
