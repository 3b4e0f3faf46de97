/*
 * Drives the sign-in screen as a view over SignInViewModel: input events become SignInAction
 * values sent through viewModel.obtainAction, while renderState redraws labels, hints, errors and
 * the progress bar from a SignInState, and renderNews carries out one-off SignInNews such as
 * navigation, messages or filling the email field. Typed text is not pushed on every keystroke;
 * the watchers only signal that a field changed, and both fields are read together only when
 * sign-in is clicked. onViewCreated fixes the order: listeners are attached, the view model is
 * bound, then the screen-opened action is sent with the email from navigation args.
 */
package com.elredex.presentation.screens.authorization.signin.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import app.domain.grace.AppUtils
import databinding.FragmentSignInBinding

import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import com.elredex.presentation.screens.authorization.signin.mvi.SignInNews
import com.elredex.presentation.screens.authorization.signin.mvi.SignInState
import com.stopwatch.ex.rev.R

import extensions.comeBack
import extensions.hideKeyboard
import extensions.openNextScreen
import extensions.showError
import extensions.showInfo

import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInFragment : BaseFragment<SignInViewModel, FragmentSignInBinding, SignInState, SignInNews>(
    FragmentSignInBinding::inflate
) {
    /**
     * Navigation arguments; email is an empty string when the caller passed none.
     */
    private val args: SignInFragmentArgs by navArgs()
    override val viewModel: SignInViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.bind(viewLifecycleOwner, this)
        // Sent only after setupUi and bind, so the listeners are already attached when the view
        // model handles it; args.email may be empty.
        viewModel.obtainAction(SignInAction.OnScreenOpened(email = args.email))
    }

    private fun setupUi() {
        binding?.let { binding ->
            binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            // Toolbar back is routed to the view model as OnBackPressed instead of leaving
            // directly; leaving happens when ComeBack news arrives in renderNews.
            binding.toolbar.toolbar.setNavigationOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(SignInAction.OnBackPressed)
                }
            })
            binding.etEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Only a change signal is sent, carrying no text; a null Editable sends
                    // nothing.
                    s?.let { viewModel.obtainAction(SignInAction.OnEmailChanged) }
                }
            })
            binding.etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    s?.let { viewModel.obtainAction(SignInAction.OnPasswordChanged) }
                }
            })
            binding.tvSignIn.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(
                        SignInAction.OnSignInClicked(
                            email = this@SignInFragment.binding?.etEmail?.text?.toString().orEmpty().trim(),
                            password = this@SignInFragment.binding?.etPassword?.text?.toString().orEmpty()
                        )
                    )
                }
            })
            binding.tvForgotPassword.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(SignInAction.OnForgotPasswordClicked)
                }
            })
        }
    }

    /**
     * Each call rewrites every field from the given state, so a render is complete rather than
     * incremental.
     */
    override fun renderState(state: SignInState) {
        renderToolbar(toolbarTitle = state.toolbarTitle)
        renderEmail(
            emailTitle = state.emailTitle,
            emailHint = state.emailHint,
            emailError = state.emailErrorText
        )
        renderPassword(
            passwordTitle = state.passwordTitle,
            passwordHint = state.passwordHint,
            passwordError = state.passwordErrorText
        )
        renderButtons(
            buttonSignIn = state.buttonSignInLabel,
            buttonForgot = state.buttonForgotPassLabel
        )
        renderLoader(isLoading = state.isLoading)
    }

    override fun renderNews(news: SignInNews) {
        // News subtypes not listed fall into the empty else branch and are ignored.
        when (news) {
            is SignInNews.ComeBack -> {
                comeBack()
            }

            is SignInNews.OpenNextScreen -> {
                openNextScreen(navDirections = news.navDirections)
            }

            is SignInNews.OpenNextScreenAndError -> {
                // The error is shown before navigating, so the message is raised from this screen
                // as it leaves.
                showError(message = news.errorMessage)
                openNextScreen(navDirections = news.navDirections)
            }

            is SignInNews.ShowError -> {
                showError(message = news.errorMessage)
            }

            is SignInNews.ShowInfo -> {
                showInfo(icon = news.icon, message = news.infoMessage)
            }

            is SignInNews.HideKeyboard -> {
                hideKeyboard()
            }

            is SignInNews.SetEmail -> {
                // setText fires the email watcher, which in turn sends OnEmailChanged.
                binding?.etEmail?.setText(news.email)
            }

            else -> {}
        }
    }

    private fun renderToolbar(toolbarTitle: String) {
        binding?.let { binding ->
            binding.toolbar.titleText.text = toolbarTitle
        }
    }

    private fun renderEmail(emailTitle: String, emailHint: String, emailError: String) {
        binding?.let { binding ->
            binding.tvEmailTitle.text = emailTitle
            binding.etEmail.hint = emailHint
            // Error display is enabled for any non-empty string, so a single space turns it on
            // with blank text.
            binding.tilEmailLayout.isErrorEnabled = emailError.isNotEmpty()
            binding.tilEmailLayout.error = emailError
            // A single-space error collapses the gap above the password title
            val params = binding.tvPasswordTitle.layoutParams as ViewGroup.MarginLayoutParams
            // Only the exact single-space error yields 0; an empty, real or other blank error all
            // give 19. Example: " " gives scaleByDensity(context, 0), while "" or "Invalid email"
            // gives scaleByDensity(context, 19).
            val dp = when {
                emailError == " " -> AppUtils.scaleByDensity(requireContext(), 0)
                emailError.isEmpty() -> AppUtils.scaleByDensity(requireContext(), 19)
                emailError.isNotEmpty() && emailError.isNotBlank() ->  AppUtils.scaleByDensity(requireContext(), 19)
                else -> AppUtils.scaleByDensity(requireContext(), 19)
            }
            // Only the top margin changes; left, right and bottom keep their current values, and
            // the params are assigned back so the new margin is applied.
            params.setMargins(
                params.leftMargin,
                dp.toInt(),
                params.rightMargin,
                params.bottomMargin
            )
            binding.tvPasswordTitle.layoutParams = params
        }
    }

    private fun renderPassword(passwordTitle: String, passwordHint: String, passwordError: String) {
        binding?.let { binding ->
            binding.tvPasswordTitle.text = passwordTitle
            binding.etPassword.hint = passwordHint
            // Same enable rule as the email field, but no margin is adjusted here.
            binding.tilPasswordLayout.isErrorEnabled = passwordError.isNotEmpty()
            binding.tilPasswordLayout.error = passwordError
        }
    }

    private fun renderButtons(buttonSignIn: String, buttonForgot: String) {
        binding?.let { binding ->
            binding.tvSignIn.text = buttonSignIn
            binding.tvForgotPassword.text = buttonForgot
        }
    }

    private fun renderLoader(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
