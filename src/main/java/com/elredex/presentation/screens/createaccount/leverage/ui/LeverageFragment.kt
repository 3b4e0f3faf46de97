/*
 * Hosts the leverage selection list and routes all user input through the view model rather than
 * acting on it directly. When the view is created, the fragment binds the view model to the view
 * lifecycle, sends OnScreenOpened with the navigation argument, and then wires up the toolbar and
 * RecyclerView. Back-arrow and row taps become LeverageAction values. renderState redraws the
 * title and the whole list, and renderNews turns one-off LeverageNews into navigation, optionally
 * publishing the selected leverage as a fragment result first.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.elredex.databinding.FragmentLeverageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageAction
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageNews
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageState
import com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate.leverageAdapterDelegate
import com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate.LeverageDiffUtil
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel
import com.stopwatch.ex.rev.R
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListDelegationAdapter
import extensions.navigateBack
import extensions.navigateBackWithResult
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Leverage – leverage selection screen.
 * Displays a list of available account leveragies and allows user to select ones.
 */
class LeverageFragment : BaseFragment<LeverageViewModel, FragmentLeverageBinding, LeverageState, LeverageNews>(FragmentLeverageBinding::inflate) {

    /**
     * Resolved through the Koin viewModel delegate, so it is scoped to this fragment and survives
     * view recreation.
     */
    override val viewModel: LeverageViewModel by viewModel()
    /**
     * Read lazily from the fragment's arguments on first access in onViewCreated.
     */
    private val args: LeverageFragmentArgs by navArgs()
    /**
     * Created once per fragment, so the same adapter is reattached in setupUi whenever the view is
     * rebuilt. It pairs the diff callback with the row delegate that reports taps.
     */
    private val adapter: ListDelegationAdapter<LeverageUiModel> by lazy {
        ListDelegationAdapter(
            LeverageDiffUtil(),
            leverageAdapterDelegate(
                onLeverageClicked = this::onLeverageClickListener
            )
        )
    }

    /**
     * Taps are forwarded unchanged; the fragment keeps no selection state of its own.
     */
    private fun onLeverageClickListener(leverageModel: LeverageUiModel) {
        viewModel.obtainAction(LeverageAction.OnLeverageClicked(leverageModel))
    }

    private fun renderToolbar(toolbarTitle: String) {
        // binding is nullable, so the title update is skipped whenever no view exists.
        binding?.run {
            toolbar.titleText.text = toolbarTitle
        }
    }

    private fun setupUi() {
        binding?.run {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // The back arrow does not pop the stack itself; it emits OnBackPressed, and any
                // navigation happens through renderNews.
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(LeverageAction.OnBackPressed)
                    }
                })
            }

            rvListOfLeverages.run {
                // The qualified this is needed because inside run the receiver is the
                // RecyclerView, whose own adapter property would otherwise be assigned to itself.
                adapter = this@LeverageFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateLeveragesList(list: List<LeverageUiModel>) {
        // Assigning items hands the list to the async differ, and the following call rebinds every
        // row as well, so each state emission redraws the full list.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner rather than the fragment, so collection follows the view's
        // lifetime across recreations.
        viewModel.bind(
            lifecycleOwner = viewLifecycleOwner,
            view = this
        )
        // Sent on every view creation, including a return from the back stack, always carrying the
        // same navigation argument.
        viewModel.obtainAction(LeverageAction.OnScreenOpened(args.leverageArguments))

        setupUi()
    }

    override fun renderNews(news: LeverageNews) {
        when (news) {
            is LeverageNews.ComeBack -> {
                navigateBack()
            }
            is LeverageNews.ComeBackWithResult -> {
                // The result is set before popping, so it is already stored when the previous
                // screen resumes. The receiver must listen under exactly this request key string.
                navigateBackWithResult(
                    data = news.selectedLeverage,
                    requestKey = "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY"
                )
                navigateBack()
            }
            else -> {}
        }
    }

    /**
     * Each state redraws both the title and the entire list, whatever changed.
     */
    override fun renderState(state: LeverageState) {
        renderToolbar(toolbarTitle = state.toolbarTitle)
        updateLeveragesList(state.listOfLeverages)
    }
}
