/*
 * Shows a screen that asks the user to set up biometric sign-in and passes every button click and
 * biometric callback to the view model as an action. The view model answers through two channels:
 * state, which fills in the four labels, and news, which asks for one-off work such as navigation,
 * messages, building the prompt, showing the prompt or encrypting data. On start the fragment
 * binds to the view model, sends the request type from its navigation arguments and wires the
 * buttons. After a successful biometric check the cipher goes to the view model. An EncryptData
 * news item then brings the secret back to be encrypted with that cipher here.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.elredex.presentation.base.basefunctionalfragment.BaseBiometricFragment
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestAction
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestState
import databinding.FragmentBiometricRequestBinding
import extensions.comeBack
import extensions.openNextScreen
import extensions.showError
import extensions.showInfo
import javax.crypto.Cipher
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricRequestFragment :
    BaseBiometricFragment<BiometricRequestViewModel, FragmentBiometricRequestBinding, BiometricRequestState, BiometricRequestNews>(FragmentBiometricRequestBinding::inflate) {

    override val viewModel by viewModel<BiometricRequestViewModel>()

    private val args: BiometricRequestFragmentArgs by navArgs()

    /**
     * Encrypts the secret with the cipher that the biometric prompt unlocked. It sends the
     * plaintext, the encrypted result and that cipher's IV together, so the stored IV always
     * belongs to this result.
     */
    private fun needEncryptData(data: String, cipher: Cipher) {
        val result = encryptData(data, cipher)
        viewModel.obtainAction(
            BiometricRequestAction.OnBiometricSecretEncrypted(
                biometricSecretValue = data,
                encryptionResult = result,
                initializationVector = cipher.iv
            )
        )
    }

    private fun setupLabels(
        title: String,
        description: String,
        setUpButtonLabel: String,
        skipButtonLabel: String,
    ) {
        // While the binding is null, no label is changed and the state is dropped.
        binding?.let {
            it.tvTitle.text = title
            it.tvDescription.text = description
            it.tvSetUpButton.text = setUpButtonLabel
            it.tvSkipButton.text = skipButtonLabel
        }
    }

    private fun setupUi() {
        // Both buttons only report the click; the view model decides what to do next.
        binding?.let { binding ->
            binding.tvSetUpButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(BiometricRequestAction.OnSetUpClicked)
                }
            })
            binding.tvSkipButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(BiometricRequestAction.OnSkipClicked)
                }
            })
        }
    }

    /**
     * Called by the base biometric fragment when the prompt fails; the message is passed on for
     * the view model to handle.
     */
    override fun onAuthenticationFailure(errorMessage: String) {
        viewModel.obtainAction(BiometricRequestAction.OnCreateBiometricAuthFailure(errorMessage = errorMessage))
    }

    /**
     * The cipher given here is the one that later comes back in an EncryptData news item.
     */
    override fun onAuthenticationSuccess(cipher: Cipher) {
        viewModel.obtainAction(BiometricRequestAction.OnCreateBiometricAuthSuccess(cipher = cipher))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before the first action so the view model has this fragment as its target
        // when it answers OnScreenOpened.
        viewModel.bind(viewLifecycleOwner, this)
        // The request type comes from the required navigation argument; if it is missing, reading
        // args throws.
        viewModel.obtainAction(BiometricRequestAction.OnScreenOpened(biometricRequestType = args.biometricRequestType))
        setupUi()
    }

    override fun renderNews(news: BiometricRequestNews) {
        when (news) {
            is BiometricRequestNews.OpenNextScreen -> {
                // A null navDirections means the news item does nothing.
                news.navDirections?.let {
                    openNextScreen(it)
                }
            }
            is BiometricRequestNews.ComeBack -> {
                comeBack()
            }
            is BiometricRequestNews.ShowInfo -> {
                showInfo(
                    news.icon,
                    this,
                    news.infoMessage
                )
            }
            is BiometricRequestNews.ShowError -> {
                showError(
                    this,
                    news.errorMessage
                )
            }
            is BiometricRequestNews.InitBiometricPromptInfo -> {
                // The prompt texts are only stored here; the prompt is shown later by the
                // ShowBiometricForEncrypt news item.
                initPromptInfo(
                    titleLabel = news.titleLabel,
                    subtitleLabel = news.subtitleLabel,
                    descriptionLabel = news.descriptionLabel,
                    negativeButtonLabel = news.negativeButtonLabel
                )
            }
            is BiometricRequestNews.ShowBiometricForEncrypt -> {
                showBiometricForEncrypt()
            }
            is BiometricRequestNews.EncryptData -> {
                needEncryptData(news.data, news.cipher)
            }
        }
    }

    /**
     * Every state sets all four labels again, so the screen always matches the latest state.
     */
    override fun renderState(state: BiometricRequestState) {
        setupLabels(
            title = state.title,
            description = state.description,
            setUpButtonLabel = state.setUpButtonLabel,
            skipButtonLabel = state.skipButtonLabel
        )
    }
}
