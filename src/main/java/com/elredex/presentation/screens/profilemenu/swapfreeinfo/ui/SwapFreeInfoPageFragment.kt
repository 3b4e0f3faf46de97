/*
 * Shows a read-only information screen whose text labels all come from the view model's state. On
 * view creation the fragment binds itself to the view model and then sends OnScreenOpened. Every
 * later state is written into the toolbar title and the seven description labels. The back arrow
 * does not navigate by itself: it sends OnBackPressed, and the screen only closes when a ComeBack
 * news event reaches renderNews.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui

import android.os.Bundle
import android.view.View
import com.elredex.databinding.FragmentSwapFreeInfoPageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageAction
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageNews
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageState
import com.stopwatch.ex.rev.R
import extensions.navigateBack
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SwapFreeInfoPageFragment : BaseFragment<SwapFreeInfoPageViewModel, FragmentSwapFreeInfoPageBinding, SwapFreeInfoPageState, SwapFreeInfoPageNews>(
    FragmentSwapFreeInfoPageBinding::inflate
) {

    override val viewModel: SwapFreeInfoPageViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens before OnScreenOpened is sent, so the fragment is already attached as
        // the renderer when the first action goes out.
        viewModel.bind(viewLifecycleOwner,this)
        viewModel.obtainAction(SwapFreeInfoPageAction.OnScreenOpened)
        setupUi()
    }

    private fun setupUi() {
        binding?.toolbar?.apply {
            toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
            // The toolbar arrow only reports OnBackPressed to the view model; leaving the screen
            // depends on a ComeBack news event coming back.
            toolbarMain.setNavigationOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(SwapFreeInfoPageAction.OnBackPressed)
                }
            })
        }
    }

    override fun renderState(state: SwapFreeInfoPageState) {
        // If the view binding is already gone, the state is dropped without any rendering.
        with(binding ?: return) {
            toolbar.tvToolbarText.text = state.toolbarTitle
            tvDescriptionTop.text = state.descriptionTopLabel
            tvExtendedStatus.text = state.extendedStatusLabel
            tvExtendedDescriptionOne.text = state.extendedDescriptionOneLabel
            tvExtendedDescriptionTwo.text = state.extendedDescriptionTwoLabel
            tvStandardStatus.text = state.standardStatusLabel
            tvStandardDescription.text = state.standardDescriptionLabel
            tvDescriptionBottom.text = state.descriptionBottomLabel
        }
    }

    override fun renderNews(new: SwapFreeInfoPageNews) {
        // ComeBack is the only news case handled here, and it pops the back stack.
        when (new) {
            is SwapFreeInfoPageNews.ComeBack -> navigateBack()
        }
    }
}
