/*
 * Displays the final step of account creation and lets the user close it or run its action button.
 * Labels and values come from the view model's state, and renderState copies them into text views.
 * Each tap becomes an action sent to the view model. One-time events come back as news, which
 * shows an error, pops the screen, navigates or opens an external trading app. The view model is
 * bound before the OnScreenOpened action is sent.
 */
package com.elredex.presentation.screens.createaccount.final_.ui

import android.os.Bundle
import android.view.View
import com.elredex.databinding.FragmentCreateAccountFinalBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalAction
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalNews
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalState
import com.onesignal.isLightModeEnabled
import com.onesignal.openMt4App
import extensions.navigate
import extensions.popBack
import extensions.showError
import listeners.OnSingleClickListener
import listeners.setOnSingleVibrateClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateAccountFinalFragment :
    BaseFragment<
        CreateAccountFinalViewModel,
        FragmentCreateAccountFinalBinding,
        CreateAccountFinalState,
        CreateAccountFinalNews,
        >(FragmentCreateAccountFinalBinding::inflate) {

    /**
     * Koin resolves this lazily on first access, scoping the view model to this fragment.
     */
    override val viewModel: CreateAccountFinalViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner rather than the fragment ties observation to the current
        // view, which can be recreated while the fragment lives.
        viewModel.bind(viewLifecycleOwner, this)
        // Checked each time the view is created rather than cached, so a recreated view reports
        // the current theme to the view model (the MT5 terminal opens in it).
        val lightModeEnabled = requireActivity().isLightModeEnabled()
        viewModel.obtainAction(CreateAccountFinalAction.OnScreenOpened(lightModeEnabled))
        setupUi()
    }

    private fun setupUi() {
        // When the binding is null, no listeners are attached.
        binding?.apply {
            // The close icon uses the vibrating single-click helper, while the action button below
            // uses the plain OnSingleClickListener.
            ivClose.setOnSingleVibrateClickListener {
                viewModel.obtainAction(CreateAccountFinalAction.OnCloseClicked)
            }
            tvActionButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(CreateAccountFinalAction.OnActionClicked)
                }
            })
        }
    }

    override fun renderNews(news: CreateAccountFinalNews) {
        when (news) {
            is CreateAccountFinalNews.ShowError -> {
                showError(news.errorMessage)
            }

            is CreateAccountFinalNews.ComeBack -> {
                popBack()
            }

            is CreateAccountFinalNews.OpenNextScreen -> {
                navigate(news.navDirections)
            }

            is CreateAccountFinalNews.OpenMt4App -> {
                // The login and server are passed from the news event.
                requireActivity().openMt4App(
                    news.login,
                    news.server,
                )
            }
        }
    }

    /**
     * Every field is rewritten on each state, so a later state fully replaces what an earlier one
     * showed.
     */
    override fun renderState(state: CreateAccountFinalState) {
        binding?.apply {
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvAccountNumberTitle.text = state.accountNumberTitle
            tvAccountNumberValue.text = state.accountNumberValue
            tvServerNameTitle.text = state.serverNameTitle
            tvServerNameValue.text = state.serverNameValue
            tvAdvice.text = state.advice
            tvActionButton.text = state.actionButtonText
        }
    }
}
