/*
 * Shows the closing screen of the biometric flow. When the view is created, it binds the view
 * model to the view lifecycle, sends OnScreenOpened with the request type from the navigation
 * arguments, and then wires the continue button. The view model answers through renderState, which
 * fills the three labels, and through renderNews, which either navigates onward or pops back.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.ui

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishAction
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishNews
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishState

import databinding.FragmentBiometricFinishBinding

import listeners.OnSingleClickListener
import extensions.navigate
import extensions.popBackStack

import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricFinishFragment :
    BaseFragment<BiometricFinishViewModel, FragmentBiometricFinishBinding, BiometricFinishState, BiometricFinishNews>(
        FragmentBiometricFinishBinding::inflate
    ) {

    override val viewModel: BiometricFinishViewModel by viewModel()
    /**
     * Parsed lazily from the fragment arguments on first access; a missing or null
     * biometricRequestType makes that access throw.
     */
    private val args by navArgs<BiometricFinishFragmentArgs>()

    private fun setupLabels(title: String, description: String, continueButtonLabel: String) {
        // When the binding is null, the labels are left unchanged without error.
        binding?.apply {
            tvTitle.text = title
            tvDescription.text = description
            tvContinueButton.text = continueButtonLabel
        }
    }

    private fun setupUi() {
        binding?.let {
            it.tvContinueButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Each accepted click is turned into an OnContinueClicked action; the fragment
                    // does no navigation itself.
                    viewModel.obtainAction(BiometricFinishAction.OnContinueClicked)
                }
            })
        }
    }

    override fun renderState(state: BiometricFinishState) {
        setupLabels(
            state.titleLabel,
            state.descriptionLabel,
            state.continueButtonLabel
        )
    }

    override fun renderNews(news: BiometricFinishNews) {
        // An OpenNextScreen carrying null directions is ignored, so the screen stays open.
        when (news) {
            is BiometricFinishNews.OpenNextScreen ->
                news.navDirections?.let { navigate(it) }

            is BiometricFinishNews.ComeBack -> {
                popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before the first action, and setupUi runs last, so the button listener is
        // attached only after OnScreenOpened is sent.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(BiometricFinishAction.OnScreenOpened(args.biometricRequestType))
        setupUi()
    }
}
