/*
 * Shows one informational screen whose icon, texts and buttons depend on the screen type passed in
 * the navigation arguments. On view creation it binds the view model to the view lifecycle,
 * reports the opened screen type, then wires both buttons to send actions. The view model answers
 * with state, drawn by renderState, and one-off news, handled by renderNews as navigation or an
 * error. Views are reached only through the nullable binding, so calls made while it is null
 * change nothing.
 */
package com.elredex.presentation.screens.additionalscreen.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentAdditionalScreenBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenAction
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenNews
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenState
import extensions.navigate
import extensions.showError
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdditionalScreenFragment : BaseFragment<AdditionalScreenViewModel, FragmentAdditionalScreenBinding, AdditionalScreenState, AdditionalScreenNews>(
    FragmentAdditionalScreenBinding::inflate
) {

    override val viewModel: AdditionalScreenViewModel by viewModel()
    /**
     * Read lazily from the fragment arguments through AdditionalScreenFragmentArgs.fromBundle;
     * first access throws if the fragment has no arguments or the screen type is missing.
     */
    private val args: AdditionalScreenFragmentArgs by navArgs()

    private fun setupUi() {
        binding?.run {
            tvActionButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AdditionalScreenAction.OnActionButtonClicked)
                }
            })
            tvSkip.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AdditionalScreenAction.OnSkipButtonClicked)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner, this)
        // Sent on every onViewCreated, so a view recreated from the back stack asks for its
        // content again with the same type.
        viewModel.obtainAction(AdditionalScreenAction.OnScreenOpened(args.additionalScreenType))
        // Click listeners only forward actions; what each button does is decided by the view model
        // for the current screen type.
        setupUi()
    }

    override fun renderState(state: AdditionalScreenState) {
        binding?.run {
            ivIcon.setBackgroundResource(state.icon)
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvActionButton.text = state.actionButtonLabel
            tvSkip.text = state.skipButtonLabel


            // A blank infoList hides the whole llInfoList container; in that branch tvInfoList
            // keeps whatever text it had before.
            if (state.infoList.isNotBlank()) {
                tvInfoList.text = state.infoList
                llInfoList.visibility = View.VISIBLE
            } else {
                llInfoList.visibility = View.GONE
            }

            // Same rule as the list: a blank info hides tvInfo instead of showing an empty line.
            if (state.info.isNotBlank()) {
                tvInfo.text = state.info
                tvInfo.visibility = View.VISIBLE
            } else {
                tvInfo.visibility = View.GONE
            }

        }
    }

    override fun renderNews(news: AdditionalScreenNews) {
        when (news) {
            is AdditionalScreenNews.OpenScreen -> {
                // A null navDirections means this news leads nowhere, and the screen stays open.
                news.navDirections?.let {
                    navigate(it)
                }
            }
            is AdditionalScreenNews.ShowError -> showError(news.errorMessage)
        }
    }

}
