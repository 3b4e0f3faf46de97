/*
 * Shows the leverage options for one account and turns taps into actions for the view model, then
 * draws the state and one-off news it gets back. In onViewCreated the fragment binds the view
 * model to the view lifecycle, sends OnScreenOpened with the account id from the navigation args,
 * and then sets up the toolbar and list. Tapping a row sends OnLeverageClicked. A ShowSelectDialog
 * news item opens a confirmation dialog, and its positive button sends OnLeverageSelected with the
 * leverage carried by that news item. Every state redraws the loader, the title and the whole
 * list.
 */
package com.elredex.presentation.screens.account.accountleverage.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageAction
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageNews
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageState
import com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate.AccountLeverageDiffUtil
import com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate.accountLeverageAdapterDelegate
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel
import com.stopwatch.ex.rev.R
import databinding.FragmentAccountLeverageBinding
import extensions.comeback
import extensions.showError
import extensions.showNetworkMessage
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountLeverageFragment :
    BaseFragment<AccountLeverageViewModel, FragmentAccountLeverageBinding, AccountLeverageState, AccountLeverageNews>(
        FragmentAccountLeverageBinding::inflate
    ) {

    /**
     * The view model comes from Koin and is scoped to this fragment.
     */
    override val viewModel: AccountLeverageViewModel by viewModel()

    /**
     * Parsed from the fragment arguments on first read, which is in onViewCreated; a missing or
     * null accountId throws there.
     */
    private val args: AccountLeverageFragmentArgs by navArgs()

    /**
     * Lazy on the fragment rather than the view, so one adapter is reused across view recreations,
     * which is why onDestroyView detaches it; every row click is routed to
     * onLeverageClickListener.
     */
    private val adapter: AsyncListDifferDelegationAdapter<AccountLeverageUiModel> by lazy {
        AsyncListDifferDelegationAdapter(
            AccountLeverageDiffUtil(),
            accountLeverageAdapterDelegate(::onLeverageClickListener)
        )
    }

    private fun onLeverageClickListener(leverageUiModel: AccountLeverageUiModel) {
        viewModel.obtainAction(AccountLeverageAction.OnLeverageClicked(leverageUiModel))
    }

    private fun renderLoader(isLoading: Boolean) {
        // GONE also frees the bar's layout space while loading is off.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun renderToolbar(toolbarText: String) {
        binding?.toolbarBinding?.titleText?.text = toolbarText
    }

    private fun setupUi() {
        binding?.run {
            toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbarBinding.toolbar.setNavigationOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountLeverageAction.OnBackPressed)
                }
            })
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun showSelectDialog(
        title: String,
        description: String,
        newLeverage: AccountLeverageUiModel,
        positiveText: String,
        negativeText: String
    ) {
        // run returns the result of create(), so dialog is the built AlertDialog and not the
        // builder.
        val dialog = MaterialAlertDialogBuilder(requireContext()).run {
            setTitle(title)
            setMessage(description)
            // Only the positive button sends a selection, and it sends the leverage captured when
            // the dialog was opened.
            setPositiveButton(positiveText) { dialog, _ ->
                viewModel.obtainAction(AccountLeverageAction.OnLeverageSelected(newLeverage))
                dialog.dismiss()
            }
            setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
            }
            create()
        }
        dialog.show()
        // getButton only returns the buttons once the dialog has been shown, so these calls must
        // stay after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateLeveragesList(leverages: List<AccountLeverageUiModel>) {
        // Assigning items hands the list to the AsyncListDiffer, and the following
        // notifyDataSetChanged rebinds every row at once whatever the diff finds.
        adapter.items = leverages
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens before the first action is sent and before the views are set up.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(AccountLeverageAction.OnScreenOpened(args.accountId))
        setupUi()
    }

    override fun onDestroyView() {
        // Detaching the adapter before super lets the longer-lived adapter drop its hold on the
        // destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun renderNews(news: AccountLeverageNews) {
        // In the combined cases the message is shown before comeback(), so it is raised while this
        // screen is still current.
        when (news) {
            is AccountLeverageNews.Comeback -> comeback()
            is AccountLeverageNews.ShowSelectDialog -> showSelectDialog(
                news.title,
                news.description,
                news.leverage,
                news.positiveText,
                news.negativeText
            )
            is AccountLeverageNews.ShowError -> showError(news.content)
            is AccountLeverageNews.ComebackAndShowNetworkMessage -> {
                showNetworkMessage(news.icon, news.message)
                comeback()
            }
            is AccountLeverageNews.ComebackAndShowErrorMessage -> {
                showError(news.message)
                comeback()
            }
            is AccountLeverageNews.ShowNetworkMessage ->
                showNetworkMessage(news.icon, news.message)
        }
    }

    override fun renderState(state: AccountLeverageState) {
        // All three parts are redrawn on each state, including a full list rebind even when only
        // the loader changed.
        renderLoader(state.isLoading)
        renderToolbar(state.toolbarTitle)
        updateLeveragesList(state.listOfLeverages)
    }


    companion object {
        /** The warning dialog's negative button, as AccountLeverageDialogListener calls it. */
        @JvmStatic
        fun dismissDialog(dialog: android.content.DialogInterface, which: Int) = dialog.dismiss()
    }
}
