/*
 * Shows the update-app screen. On view creation it binds the view model to the view lifecycle,
 * sends OnScreenOpened so the reducer loads the label texts, and wires the action button. Each
 * state is drawn into the three text views. OpenPlayMarket news opens the store page for the
 * package name given in renderNews.
 */
package com.elredex.presentation.screens.updateapp.ui

import android.os.Bundle
import android.view.View

import app.binding.FragmentUpdateAppBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppAction
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppNews
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppState
import com.onesignal.openPlayMarket

import listeners.OnSingleClickListener

import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateAppFragment : BaseFragment<UpdateAppViewModel, FragmentUpdateAppBinding, UpdateAppState, UpdateAppNews>(
    FragmentUpdateAppBinding::inflate
) {
    override val viewModel: UpdateAppViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding happens before the first action is sent, and uses the view lifecycle rather than
        // the fragment's own lifecycle.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(UpdateAppAction.OnScreenOpened)

        setupUi()
    }

    private fun setupUi() {
        // If binding is null, no click listener is set and the button stays inert.
        binding?.run {
            tvActionButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The click only sends an action, and the reducer answers it with
                    // OpenPlayMarket news rather than a state change.
                    viewModel.obtainAction(UpdateAppAction.OnActionClicked)
                }
            })
        }
    }

    override fun renderState(state: UpdateAppState) {
        // When binding is null, the state is dropped without updating any view.
        binding?.run {
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvActionButton.text = state.actionButtonText
        }
    }

    override fun renderNews(new: UpdateAppNews) {
        when (new) {
            is UpdateAppNews.OpenPlayMarket ->
                // Opens the store page of this application
                requireActivity().openPlayMarket("com.stopwatch.ex.rev")
        }
    }
}
