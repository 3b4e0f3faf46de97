/*
 * Shows a verification stub screen: the fragment reads its navigation argument, hooks the view
 * model to the view lifecycle and sends it an opened action carrying that argument. Button taps
 * become actions sent to the view model. Updates come back through renderState, which copies the
 * screen texts and icon into the views, and renderNews, which navigates forward or back. The bind
 * call comes before the first action in onViewCreated, and every view access goes through the
 * nullable binding.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import databinding.FragmentVerificationStubScreenBinding

import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenAction
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenNews
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenState

import listeners.OnSingleClickListener

import extensions.navigate
import extensions.navigateBack

import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationStubScreenFragment :
    BaseFragment<VerificationStubScreenViewModel, FragmentVerificationStubScreenBinding, VerificationStubScreenState, VerificationStubScreenNews>(
        FragmentVerificationStubScreenBinding::inflate
    ) {

    /**
     * Parsed lazily on first access from the fragment's arguments through the generated
     * fromBundle, so reading it throws if the required argument was not passed.
     */
    private val args by navArgs<VerificationStubScreenFragmentArgs>()

    /**
     * Koin resolves the view model scoped to this fragment, so it survives view recreation while
     * the fragment lives.
     */
    override val viewModel: VerificationStubScreenViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.bind(viewLifecycleOwner, this)
        // Runs on every onViewCreated, so a recreated view, for example after returning from the
        // back stack, sends OnScreenOpened again.
        viewModel.obtainAction(VerificationStubScreenAction.OnScreenOpened(args.verificationStubScreenArgument))

        setupUi()
    }

    private fun setupUi() {
        // If the binding is null, no listeners are attached.
        binding?.run {
            tvActionButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(VerificationStubScreenAction.OnActionButtonClicked)
                }
            })
            tvSkip.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(VerificationStubScreenAction.OnSkipButtonClicked)
                }
            })
        }
    }

    override fun renderNews(news: VerificationStubScreenNews) {
        // An OpenScreen whose navDirections is null is ignored without navigating.
        when (news) {
            is VerificationStubScreenNews.OpenScreen -> news.navDirections?.let { navigate(it) }
            is VerificationStubScreenNews.ComeBack -> navigateBack()
        }
    }

    override fun renderState(state: VerificationStubScreenState) {
        binding?.run {
            // The icon is a drawable resource id and is applied as the background, not as an image
            // source.
            ivIcon.setBackgroundResource(state.icon)
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvActionButton.text = state.actionButtonLabel
            tvSkip.text = state.skipButtonLabel
        }
    }
}
