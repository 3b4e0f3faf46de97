/*
 * Shows a list of fixed-rate options, sends taps and back presses to the view model as actions,
 * and draws whatever state and one-off news the view model sends back. In onViewCreated the view
 * model is bound to the view's lifecycle owner, then OnScreenOpened is sent with the navigation
 * argument, then the toolbar and RecyclerView are wired. Each state replaces the title, the
 * description and the whole list. News either just navigates back, or first stores the chosen rate
 * as a navigation result and then navigates back.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.binding.FragmentFixedRateBinding
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListDelegationAdapter
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateNews
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateState
import com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate.FixedRateDiffUtil
import com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate.fixedRateAdapterDelegate
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import com.stopwatch.ex.rev.R
import extensions.navigateBack
import extensions.setNavigationResult
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class FixedRateFragment :
    BaseFragment<FixedRateViewModel, FragmentFixedRateBinding, FixedRateState, FixedRateNews>(
        FragmentFixedRateBinding::inflate
    ) {
    override val viewModel: FixedRateViewModel by viewModel()

    private val args: FixedRateFragmentArgs by navArgs()

    /**
     * The fragment holds this adapter and builds it once, so it outlives each view; setupUi
     * attaches it to the new RecyclerView and onDestroyView detaches it.
     */
    private val adapter: ListDelegationAdapter<FixedRateUiModel> by lazy {
        FixedRateDiffUtil().let { diffUtil ->
            ListDelegationAdapter(
                diffUtil,
                fixedRateAdapterDelegate(::onFixedRateClickListener),
            )
        }
    }

    /**
     * Only forwards the tapped model; what a selection does is decided by the view model.
     */
    private fun onFixedRateClickListener(model: FixedRateUiModel) {
        viewModel.obtainAction(FixedRateAction.OnFixedRateClicked(model))
    }

    private fun renderDescription(description: String) {
        binding?.tvDescription?.text = description
    }

    private fun renderToolbar(title: String) {
        binding?.toolbarBinding?.titleText?.text = title
    }

    private fun setupUi() {
        // If there is no binding, nothing is wired and the screen stays without an adapter or
        // navigation icon.
        with(binding ?: return) {

            toolbarBinding.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // Back is sent to the view model as an action instead of navigating here.
                        viewModel.obtainAction(FixedRateAction.OnBackPressed)
                    }
                })
            }
            rvListOfFixedRate.adapter = adapter
            rvListOfFixedRate.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * The suppression silences the lint warning for the full refresh below.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateLeveragesList(list: List<FixedRateUiModel>) {
        adapter.setItems(list)
        // After the diffed setItems, every row is rebound on every state render, even rows that
        // did not change.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.bind(viewLifecycleOwner, this)
        // navArgs reads the fragment arguments through FixedRateFragmentArgs.fromBundle on first
        // access, so a missing or null argument throws here.
        viewModel.obtainAction(FixedRateAction.OnScreenOpened(args.fixedRateArguments))

        setupUi()
    }

    override fun onDestroyView() {
        // Cleared before super so the old RecyclerView drops its reference to the adapter, which
        // the fragment keeps.
        binding?.rvListOfFixedRate?.adapter = null
        super.onDestroyView()
    }

    override fun renderNews(news: FixedRateNews) {
        when (news) {
            is FixedRateNews.ComeBack -> {
                navigateBack()
            }

            is FixedRateNews.ComeBackWithResult -> {
                // The result is stored before navigateBack under the key string that names
                // CreateAccountMainFragment; the reading screen must use the same string.
                setNavigationResult(
                    news.selectedFixedRate,
                    "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY"
                )
                navigateBack()
            }
        }
    }

    override fun renderState(state: FixedRateState) {
        renderToolbar(state.toolbarTitle)
        renderDescription(state.description)
        updateLeveragesList(state.listOfFixedRate)
    }
}
