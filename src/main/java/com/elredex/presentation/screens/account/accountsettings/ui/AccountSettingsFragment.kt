/*
 * Shows an account's settings screen in an MVI loop: user taps become AccountSettingsAction values
 * sent through obtainAction, and the view model answers with AccountSettingsState for lasting
 * display and AccountSettingsNews for one-off effects. onViewCreated binds the view model to the
 * view lifecycle, asks for the first load, then attaches listeners. renderState copies all text
 * and visibility flags onto the binding. renderNews handles errors, messages, navigation,
 * clipboard copies and stopping the pull-to-refresh spinner. Each view update goes through the
 * nullable binding, so it is skipped when binding is null.
 */
package com.elredex.presentation.screens.account.accountsettings.ui

import android.os.Bundle
import android.view.View
import listeners.OnSingleClickListener
import clipboard.copyToClipboard
import com.elredex.databinding.FragmentAccountSettingsBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsState
import com.stopwatch.ex.rev.R
import extensions.comeback
import extensions.navigate
import extensions.showError
import extensions.showInfo
import extensions.showSuccess
import org.koin.androidx.viewmodel.ext.android.viewModel
import vibration.vibrate

/**
 * The base class receives FragmentAccountSettingsBinding::inflate to build the layout, and its
 * type parameters fix which state and news types reach renderState and renderNews.
 */
class AccountSettingsFragment :
    BaseFragment<AccountSettingsViewModel, FragmentAccountSettingsBinding, AccountSettingsState, AccountSettingsNews>(
        FragmentAccountSettingsBinding::inflate
    ) {

    /**
     * Koin's viewModel() delegate resolves the view model for this fragment lazily, on first
     * access.
     */
    override val viewModel: AccountSettingsViewModel by viewModel()

    /**
     * GONE rather than INVISIBLE, so a hidden progress bar takes no layout space.
     */
    private fun renderLoader(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun renderLeverage(needShowLeverage: Boolean) {
        binding?.run {
            clLeverageContainer.visibility = if (needShowLeverage) View.VISIBLE else View.GONE
        }
    }
    /**
     * Each flag toggles its own button, so (true, false) shows only the trading password entry.
     */
    private fun renderButtons(needShowChangeTradePassword: Boolean, needShowChangeInvestorPassword: Boolean) {
        binding?.run {
            tvChangeTradingPassword.visibility = if (needShowChangeTradePassword) View.VISIBLE else View.GONE
            tvChangeInvestorPassword.visibility = if (needShowChangeInvestorPassword) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the pull-to-refresh indicator is cleared here; the separate progress bar follows
     * state.isLoading.
     */
    private fun hideSwipeRefreshLoader() {
        binding?.run {
            srlSwipeContentLayout.isRefreshing = false
        }
    }

    private fun setupUi() {
        binding?.run {
            toolbar.toolbar.run {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // Back is routed through the view model rather than handled here; leaving
                        // the screen happens when it emits Comeback or ComebackWithError.
                        viewModel.obtainAction(AccountSettingsAction.OnBackPressed)
                    }
                })
            }
            srlSwipeContentLayout.run {
                setColorSchemeResources(R.color.blue_400)
                // The spinner keeps running until ShowError, ShowInfo or HideSwipeRefreshLoader
                // news arrives; ShowSuccess does not stop it.
                setOnRefreshListener { viewModel.obtainAction(AccountSettingsAction.OnSwipeRefreshUsed) }
            }
            ivAccountNumberCopy.run {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // Haptic feedback on the copy icon before copying
                        vibrate(ivAccountNumberCopy, "context")
                        // No copy happens yet; the clipboard is written in renderNews once
                        // CopyToClipboardAndShowMessage arrives with the content.
                        viewModel.obtainAction(AccountSettingsAction.OnAccountNumberCopyClicked)
                    }
                })
            }
            tvAccountLeverage.run {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(AccountSettingsAction.OnLeverageClicked)
                    }
                })
            }
            tvChangeTradingPassword.run {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(AccountSettingsAction.OnChangeTradePasswordClicked)
                    }
                })
            }
            tvChangeInvestorPassword.run {
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(AccountSettingsAction.OnChangeInvestorPasswordClicked)
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before OnScreenOpened, so this fragment is already attached when the first
        // state or news results from that action.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(AccountSettingsAction.OnScreenOpened)
        // Listeners are attached after the opening action, so taps can only reach the view model
        // once it is bound.
        setupUi()
    }

    override fun renderNews(news: AccountSettingsNews) {
        when (news) {
            is AccountSettingsNews.ShowError -> {
                hideSwipeRefreshLoader()
                showError(news.errorMessage)
            }
            is AccountSettingsNews.ShowInfo -> {
                hideSwipeRefreshLoader()
                showInfo(news.infoMessage, news.icon)
            }
            is AccountSettingsNews.ShowSuccess -> showSuccess(news.successMessage)
            is AccountSettingsNews.OpenNextScreen -> news.navDirections?.let { navigate(it) }
            AccountSettingsNews.Comeback -> comeback()
            is AccountSettingsNews.CopyToClipboardAndShowMessage -> {
                // requireActivity throws if the fragment is no longer attached; the content is
                // copied under the given label before the success message shows.
                requireActivity().copyToClipboard(news.content, news.label)
                showSuccess(news.message)
            }
            is AccountSettingsNews.ComebackWithError -> {
                // The error is shown before leaving, so it is displayed while the previous screen
                // returns.
                showError(news.errorMessage)
                comeback()
            }
            AccountSettingsNews.HideSwipeRefreshLoader -> hideSwipeRefreshLoader()
        }
    }

    /**
     * Every text field is overwritten on each state, so a state must carry complete values; an
     * empty string clears the matching view.
     */
    override fun renderState(state: AccountSettingsState) {
        renderLoader(state.isLoading)
        renderButtons(state.needShowChangeTradePassword, state.needShowChangeInvestorPassword)
        renderLeverage(state.needShowLeverage)
        binding?.run {
            toolbar.titleText.text = state.toolbarTitle
            tvDetailsTitle.text = state.detailsTitle
            tvAccountNumberTitle.text = state.accountNumberTitle
            tvAccountNumberValue.text = state.accountNumberValue
            tvAccountServerNameTitle.text = state.accountServerNameTitle
            tvAccountServerNameValue.text = state.accountServerNameValue
            tvAccountTypeTitle.text = state.accountTypeTitle
            tvAccountTypeValue.text = state.accountTypeValue
            tvAccountCurrencyTitle.text = state.accountCurrencyTitle
            tvAccountCurrencyValue.text = state.accountCurrencyValue
            tvAccountLeverageTitle.text = state.accountLeverageTitle
            tvAccountLeverage.text = state.accountLeverageValue
            tvChangeTradingPassword.text = state.changeTradePasswordTitle
            tvChangeInvestorPassword.text = state.changeInvestorPasswordTitle
        }
    }
}
