/*
 * Drives the PIN and biometric login screen by turning every tap and biometric callback into a
 * LoginAction sent to the view model. The view model sends back LoginState, which is redrawn as
 * the header labels, loader, four PIN indicators and fingerprint button. It also sends one-off
 * LoginNews, which shows messages, navigates, configures or launches the biometric prompt, opens a
 * dialog or asks for data to be decrypted. On view creation the fragment binds to the view model,
 * reports the opening and only then attaches listeners.
 */
package com.elredex.presentation.screens.authorization.login.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.domain.grace.AppUtils
import com.elredex.databinding.FragmentLoginBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBiometricFragment
import com.elredex.presentation.screens.authorization.login.mvi.LoginAction
import com.elredex.presentation.screens.authorization.login.mvi.LoginNews
import com.elredex.presentation.screens.authorization.login.mvi.LoginState
import com.stopwatch.ex.rev.R
import javax.crypto.Cipher
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.navigate
import extensions.showError
import extensions.showInfo

class LoginFragment :
    BaseBiometricFragment<LoginViewModel, FragmentLoginBinding, LoginState, LoginNews>(
        bindingInflater = FragmentLoginBinding::inflate
    ) {

    /**
     * Stays null until setupUi fills it with the four indicator views in on-screen order, so
     * renderPinImage does nothing before that.
     */
    private var pinImageList: List<AppCompatImageView>? = null

    override val viewModel: LoginViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner ties state and news delivery to the view's lifetime rather
        // than the fragment's.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(LoginAction.OnScreenOpened)
        setupUi()
    }

    override fun renderNews(news: LoginNews) {
        when (news) {
            is LoginNews.ShowError -> showError(news.errorMessage)
            is LoginNews.ShowInfo -> showInfo(news.icon, news.text)
            is LoginNews.OpenScreenWithPossibleError -> {
                // The error is shown even when navigation follows, and navigation happens only if
                // navDirections is non-null, so this news may carry just an error.
                showError(news.errorMessage)
                news.navDirections?.let { navigate(it) }
            }

            is LoginNews.InitBiometricPromptInfo -> initPromptInfo(
                news.titleLabel,
                news.subtitleLabel,
                news.descriptionLabel,
                news.negativeButtonLabel,
            )

            is LoginNews.ShowBiometricForDecrypt -> showBiometricForDecrypt(news.initializationVector)
            is LoginNews.ShowChangedOrDeletedCredentialDialog -> showDisableBiometricDialog(
                news.titleLabel,
                news.descriptionsLabel,
                news.positiveButtonLabel
            )

            is LoginNews.DecryptData -> needDecryptData(news.encryptedText, news.cipher)
        }
    }

    /**
     * Each state is applied in full, so every visible element is reset from the state rather than
     * updated incrementally.
     */
    override fun renderState(state: LoginState) {
        renderLabels(state.headerTitle, state.forgotPinTitle)
        renderLoader(state.isLoading)
        renderPinImage(state.countFilledPins)
        renderButtonFingerprint(state.isFingerprintVisible)
    }

    override fun onAuthenticationFailure(errorMessage: String) {
        viewModel.obtainAction(LoginAction.OnLoginBiometricFailure(errorMessage))
    }

    /**
     * The cipher unlocked by the biometric prompt is handed to the store, which can later return
     * it inside a DecryptData news.
     */
    override fun onAuthenticationSuccess(cipher: Cipher) {
        viewModel.obtainAction(LoginAction.OnLoginBiometricSuccess(cipher))
    }

    /**
     * Sent after super.onStop on every stop, so the store learns whenever the screen leaves the
     * foreground.
     */
    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(LoginAction.OnHideScreen)
    }

    override fun onUserCredentialsChangedOrDeleted() {
        viewModel.obtainAction(LoginAction.OnUserCredentialsChangedOrDeleted)
    }

    /**
     * Decrypts the bytes with the cipher carried by the news and returns the plain result to the
     * store as OnBiometricSecretDecrypted.
     */
    private fun needDecryptData(invText: ByteArray, cipher: Cipher) {
        val decryptedData = decryptData(invText, cipher)
        viewModel.obtainAction(LoginAction.OnBiometricSecretDecrypted(decryptedData))
    }

    private fun renderButtonFingerprint(isVisible: Boolean) {
        // Hidden fingerprint button keeps its place in the keyboard layout
        binding?.keyboard?.fingerprintButton?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun renderLabels(headerTitle: String, forgotButtonLabel: String) {
        val currentBinding = binding ?: return
        currentBinding.tvHeader.text = headerTitle
        currentBinding.tvForgotPin.text = forgotButtonLabel
    }

    private fun renderPinImage(count: Int) {
        pinImageList?.forEachIndexed { index, view ->
            if (index <= count) {
                view.setImageResource(R.drawable.ic_pin_fill)
            } else {
                view.setImageResource(R.drawable.ic_pin_empty)
            }
        }
    }

    /**
     * Each digit tap vibrates first and then sends the map key, the text of the keyboard string
     * resource, rather than a numeric value.
     */
    private fun setupPinClickListeners(vBind: Map.Entry<String, View>) {
        vBind.value.setOnClickListener {
            AppUtils.vibrate(requireContext())
            viewModel.obtainAction(LoginAction.OnPinClicked(vBind.key))
        }
    }

    /**
     * If binding is null, this returns before anything is set up, leaving pinImageList null and no
     * click listeners attached.
     */
    private fun setupUi() {
        val currentBinding = binding ?: return
        pinImageList = listOf(
            currentBinding.ivPin1,
            currentBinding.ivPin2,
            currentBinding.ivPin3,
            currentBinding.ivPin4
        )
        with(currentBinding.keyboard) {
            // A plain listener sends an action on every tap, unlike the forgot-PIN and fingerprint
            // buttons, which go through OnSingleClickListener.
            clearButton.setOnClickListener {
                viewModel.obtainAction(LoginAction.OnRemoveButtonClicked)
            }
            // tvForgotPin belongs to the outer binding, not the keyboard, so it is reached through
            // currentBinding inside this block.
            currentBinding.tvForgotPin.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(LoginAction.OnForgotPinClicked)
                }
            })
            fingerprintButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(LoginAction.OnButtonFingerprintClicked)
                }
            })
            // Maps each digit's string resource to its button, so the value sent for a digit
            // follows the resource text.
            mapOf(
                resources.getString(R.string.keyboard_btn_0) to digit0,
                resources.getString(R.string.keyboard_btn_1) to digit1,
                resources.getString(R.string.keyboard_btn_2) to digit2,
                resources.getString(R.string.keyboard_btn_3) to digit3,
                resources.getString(R.string.keyboard_btn_4) to digit4,
                resources.getString(R.string.keyboard_btn_5) to digit5,
                resources.getString(R.string.keyboard_btn_6) to digit6,
                resources.getString(R.string.keyboard_btn_7) to digit7,
                resources.getString(R.string.keyboard_btn_8) to digit8,
                resources.getString(R.string.keyboard_btn_9) to digit9
            ).forEach {
                setupPinClickListeners(it)
            }
        }
    }

    private fun showDisableBiometricDialog(
        title: String,
        descriptions: String,
        yesLabel: String
    ) {
        // The positive button only dismisses the dialog, so closing it sends no action back to the
        // store.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(descriptions)
            .setPositiveButton(yesLabel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        // Dialog buttons are only available after show, so the caps settings must come after this
        // call.
        dialog.show()
        with(dialog) {
            getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
            getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
        }
    }

    private fun renderLoader(isLoading: Boolean) {
        // GONE removes the loader from layout, unlike the fingerprint button, which stays
        // INVISIBLE to keep its space.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
