/*
 * Shows one slide of an accounts dialog: a list of accounts, or a stub with a title, a description
 * and two create-account buttons when the list is empty. newInstance stores the list, the labels
 * and the callbacks in fields. onCreateView binds the views by hand, then onViewCreated fills them
 * through setupData and wires the list and buttons through setupUi. Row clicks, archive clicks and
 * swipe layouts from the adapter delegate come back through the private handlers.
 * updateAccountsData replaces the stored list and redraws it if a view exists.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentAccountsDialogSlideBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListDelegationAdapter
import swipe.SwipeBinderHelper
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsStubUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.slides.adapterdelegate.AccountsDialogSlideDiffUtil
import com.elredex.presentation.screens.account.accountsdialog.ui.slides.adapterdelegate.accountAdapterDelegate
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import com.stopwatch.ex.rev.R
import decoration.SpaceItemDecoration
import listeners.OnSingleClickListener
class AccountsDialogSlideFragment : Fragment(R.layout.fragment_accounts_dialog_slide) {
    private var _binding: FragmentAccountsDialogSlideBinding? = null
    private val binding: FragmentAccountsDialogSlideBinding?
        get() = _binding

    var onAccountClicked: ((String) -> Unit)? = null
    var onArchivingButtonClicked: ((String) -> Unit)? = null
    var onCreateRealAccountClicked: (() -> Unit)? = null
    var onCreateDemoAccountClicked: (() -> Unit)? = null

    /**
     * Created on first access, which is inside setupData, and then kept for the fragment's whole
     * life. It therefore outlives each view; onDestroyView detaches it from the old RecyclerView.
     */
    private val adapter: ListDelegationAdapter<AccountDataUiModel> by lazy {
        ListDelegationAdapter(
            AccountsDialogSlideDiffUtil(),
            accountAdapterDelegate(
                ::onAccountClicked,
                ::handleSwipeToActionFromAdapter,
                ::onArchivingButtonClicked
            )
        )
    }

    /**
     * Each row's swipe layout is bound here with its account id, so closeAllSwipedItems can close
     * every open row at once.
     */
    private val swipeBinderHelper: SwipeBinderHelper = SwipeBinderHelper()
    /**
     * These defaults stay in place unless newInstance or updateAccountsData sets them;
     * onViewCreated reads them to fill the view.
     */
    private var listOfAccounts: List<AccountDataUiModel> = emptyList()
    private var labelsModel: AccountsStubUiModel = AccountsStubUiModel()

    companion object {
        // Values are kept only in fields, not in a Bundle. The two create-account callbacks
        // default to empty lambdas.
        fun newInstance(
            listOfAccounts: List<AccountDataUiModel>,
            labelsModel: AccountsStubUiModel,
            onAccountClicked: (String) -> Unit,
            onArchivingButtonClicked: (String) -> Unit,
            onCreateRealAccountClicked: () -> Unit = {},
            onCreateDemoAccountClicked: () -> Unit = {},
        ) = AccountsDialogSlideFragment().apply {
            this.listOfAccounts = listOfAccounts
            this.labelsModel = labelsModel
            this.onAccountClicked = onAccountClicked
            this.onArchivingButtonClicked = onArchivingButtonClicked
            this.onCreateRealAccountClicked = onCreateRealAccountClicked
            this.onCreateDemoAccountClicked = onCreateDemoAccountClicked

        }
    }

    /**
     * The adapter delegate calls this with a row's swipe layout and that row's account id.
     */
    private fun handleSwipeToActionFromAdapter(layout: SwipeToActionLayout, id: String) {
        swipeBinderHelper.bind(layout, id)
    }

    /**
     * The callback property is read when the click happens, so a null callback means the click is
     * ignored.
     */
    private fun onAccountClicked(id: String) {
        onAccountClicked?.invoke(id)
    }

    private fun onArchivingButtonClicked(id: String) {
        onArchivingButtonClicked?.invoke(id)
    }

    private fun setupData(accounts: List<AccountDataUiModel>, labelsModel: AccountsStubUiModel) {
        // Binding is null before onCreateView and after onDestroyView, so calls made then change
        // no view; updateAccountsData keeps the list, so a view created later starts from it.
        binding?.let {
            // Exactly one of the list and the stub is shown: an empty list hides the RecyclerView
            // and shows the stub, and any other list does the reverse.
            it.rvListOfAccounts.isVisible = accounts.isNotEmpty()

            it.svNoAccountContentContainer.isVisible = accounts.isEmpty()

            val stubTitle = labelsModel.accountsStubTitle
            it.tvNoAccTitle.text = stubTitle

            val stubSubtitle = labelsModel.accountsStubSubtitle
            it.tvNoAccDescription.text = stubSubtitle

            val realAccountLabel = labelsModel.buttonCreateRealAccountLabel
            it.btnCreateRealAccount.text = realAccountLabel

            // Both buttons follow needShowStubButtons. isVisible = false and isGone = true both
            // set GONE, so the two buttons always share one visibility.
            it.btnCreateRealAccount.isVisible = labelsModel.needShowStubButtons

            val demoAccountLabel = labelsModel.buttonCreateDemoAccountLabel
            it.btnCreateDemoAccount.text = demoAccountLabel

            it.btnCreateDemoAccount.isGone = labelsModel.needShowStubButtons.not()

            // The stub texts above are set even when the list is shown. The adapter diffs the new
            // items against the old ones with AccountsDialogSlideDiffUtil.
            adapter.setItems(accounts)
        }
    }

    private fun setupUi() {
        binding?.let {
            // Runs on each new view, after setupData has already passed the items to the adapter.
            swipeBinderHelper.swipeEnabled = true

            it.rvListOfAccounts.apply {
                adapter = this@AccountsDialogSlideFragment.adapter
                // Each new RecyclerView gets a fresh layout manager and a single space decoration,
                // so decorations do not pile up across view re-creation.
                layoutManager = LinearLayoutManager(requireContext())

                val spaceSize = resources.getDimensionPixelSize(R.dimen.double_pad)
                addItemDecoration(SpaceItemDecoration(spaceSize, 0, 0))
            }

            // Each listener reads the callback property when it fires, so a callback reassigned
            // after setup still takes effect.
            it.btnCreateRealAccount.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onCreateRealAccountClicked?.invoke()
                }
            })

            it.btnCreateDemoAccount.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onCreateDemoAccountClicked?.invoke()
                }
            })
        }
    }

    fun closeAllSwipedItems() {
        swipeBinderHelper.closeAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required view is looked up in turn, and missingId is moved forward before each
        // lookup. If a view is absent, the first absent one is the one reported.
        val root = inflater.inflate(R.layout.fragment_accounts_dialog_slide, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnCreateDemoAccount
        val btnCreateDemoAccount: AppCompatTextView? = root.findViewById(R.id.btnCreateDemoAccount)
        if (btnCreateDemoAccount != null) {
            missingId = R.id.btnCreateRealAccount
            val btnCreateRealAccount: AppCompatTextView? = root.findViewById(R.id.btnCreateRealAccount)
            if (btnCreateRealAccount != null) {
                // This assumes the layout's root is a ConstraintLayout; any other root fails with
                // a ClassCastException here.
                val container: ConstraintLayout = root as ConstraintLayout
                missingId = R.id.rvListOfAccounts
                val rvListOfAccounts: RecyclerView? = root.findViewById(R.id.rvListOfAccounts)
                if (rvListOfAccounts != null) {
                    missingId = R.id.svNoAccountContentContainer
                    val svNoAccountContentContainer: ScrollView? = root.findViewById(R.id.svNoAccountContentContainer)
                    if (svNoAccountContentContainer != null) {
                        missingId = R.id.tvNoAccDescription
                        val tvNoAccDescription: AppCompatTextView? = root.findViewById(R.id.tvNoAccDescription)
                        if (tvNoAccDescription != null) {
                            missingId = R.id.tvNoAccTitle
                            val tvNoAccTitle: AppCompatTextView? = root.findViewById(R.id.tvNoAccTitle)
                            if (tvNoAccTitle != null) {
                                this._binding = FragmentAccountsDialogSlideBinding(container, btnCreateDemoAccount, btnCreateRealAccount,
                                    rvListOfAccounts, svNoAccountContentContainer, tvNoAccDescription, tvNoAccTitle)
                                // Returns the inflated root, now held by the new binding.
                                return binding?.root
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null; the message gives the resource name
        // of missingId.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unhooks the long-lived adapter from the dying RecyclerView. Clearing the binding
        // afterwards turns later setupData calls into no-ops until a new view exists.
        binding?.rvListOfAccounts?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is applied before setupUi, so the adapter already holds its items when it is
        // attached to the RecyclerView.
        setupData(listOfAccounts, labelsModel)
        setupUi()
    }

    /**
     * Only the list changes here; the stub labels stay as newInstance set them.
     */
    fun updateAccountsData(accounts: List<AccountDataUiModel>) {
        listOfAccounts = accounts
        setupData(accounts, labelsModel)
    }
}
