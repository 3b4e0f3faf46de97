/*
 * Shows a password form that links a social network account for the provider named in the
 * navigation arguments, and follows the state-and-news pattern of BaseFragment. User input from
 * the toolbar, both buttons, text edits and the keyboard's Done key is sent to the view model as
 * actions; the fragment itself never decides what happens next. The view model replies with state,
 * which renderState copies into texts, the password error and the loader, and with one-off news,
 * which renderNews turns into navigation, messages or hiding the keyboard.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentLinkSocialNetworkPageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageState
import com.stopwatch.ex.rev.R
import extensions.hideKeyboard
import extensions.navigate
import extensions.navigateBack
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkSocialNetworkPageFragment :
    BaseFragment<
        LinkSocialNetworkPageViewModel,
        FragmentLinkSocialNetworkPageBinding,
        LinkSocialNetworkPageState,
        LinkSocialNetworkPageNews,
    >(
    bindingInflater = FragmentLinkSocialNetworkPageBinding::inflate
) {

    override val viewModel by viewModel<LinkSocialNetworkPageViewModel>()

    private val args: LinkSocialNetworkPageFragmentArgs by navArgs()

    /**
     * Listeners are wired first, then the view model is bound to the view lifecycle, and only
     * after that is the screen-opened action sent with the provider taken from the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(
            LinkSocialNetworkPageAction.OnScreenOpened(
                args.linkSocialNetworkPageArguments.provider
            )
        )
    }

    /**
     * Every state fully redraws the screen: each field is overwritten, none is left from an
     * earlier state. Each helper works through binding?.run, so it does nothing while binding is
     * null.
     */
    override fun renderState(state: LinkSocialNetworkPageState) {
        renderToolbar(state.toolbarTitle)
        renderHeaderLabels(
            title = state.headerTitle,
            subtitle = state.headerSubtitle
        )
        renderPassword(
            title = state.passwordTitle,
            hint = state.passwordHint,
            error = state.passwordErrorText,
            description = state.passwordDescriptionText,
        )
        renderButtons(
            buttonLink = state.buttonLinkLabel,
            buttonForgotPasswordLabel = state.buttonForgotPasswordLabel
        )
        renderLoader(state.isLoading)
    }

    override fun renderNews(new: LinkSocialNetworkPageNews) {
        when {
            new is LinkSocialNetworkPageNews.ComeBack -> navigateBack()
            // The error message is shown before any navigation. When navDirections is null the
            // screen stays where it is and only the error appears.
            new is LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError -> {
                showError(new.errorMessage)
                new.navDirections?.let { navDirection -> navigate(navDirection) }
            }
            new is LinkSocialNetworkPageNews.ShowInfo -> {
                showInfo(new.icon, new.infoMessage)
            }
            new is LinkSocialNetworkPageNews.ShowError -> showError(new.errorMessage)
            new is LinkSocialNetworkPageNews.HideKeyboard -> hideKeyboard()
        }
    }

    private fun renderPassword(
        title: String,
        hint: String,
        error: String,
        description: String
    ) = binding?.run {
        tvPasswordTitle.text = title
        etPassword.hint = hint
        tvPasswordDescription.text = description
        // An empty error string turns the error off, so "" hides the error line while any other
        // text, such as a "wrong password" message, is shown under the field.
        tilPasswordLayout.isErrorEnabled = error.isNotEmpty()
        tilPasswordLayout.error = error
    }

    private fun renderButtons(
        buttonLink: String,
        buttonForgotPasswordLabel: String
    ) = binding?.run {
        tvLink.text = buttonLink
        tvForgotPassword.text = buttonForgotPasswordLabel
    }

    /**
     * Taps never navigate or validate here. Even the toolbar back arrow only sends OnBackPressed,
     * and the screen closes only when ComeBack news arrives.
     */
    private fun setupUi() = binding?.run {
        toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.toolbar.setNavigationOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(LinkSocialNetworkPageAction.OnBackPressed)
            }
        })
        tvLink.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The password is read from the field at tap time, and null text becomes an empty
                // string. The navigation arguments are passed along unchanged.
                viewModel.obtainAction(
                    LinkSocialNetworkPageAction.OnLinkAccountClicked(
                        args = args.linkSocialNetworkPageArguments,
                        password = etPassword.text?.toString().orEmpty()
                    )
                )
            }
        })
        tvForgotPassword.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(LinkSocialNetworkPageAction.OnForgotPasswordClicked)
            }
        })
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit sends the whole current text, not the change, so the view model always
            // holds the latest password. A null Editable sends nothing.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.obtainAction(LinkSocialNetworkPageAction.OnPasswordChanged(it.toString()))
                }
            }
        })
        // The keyboard's Done action submits the password like the link button
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The field loses focus and the link button takes it before the same link action
                // as a tap is sent.
                etPassword.clearFocus()
                tvLink.requestFocus()
                viewModel.obtainAction(
                    LinkSocialNetworkPageAction.OnLinkAccountClicked(
                        args = args.linkSocialNetworkPageArguments,
                        password = etPassword.text?.toString().orEmpty()
                    )
                )
                // Returning true consumes Done. Other IME actions return false and keep their
                // default handling.
                true
            } else {
                false
            }
        }
    }

    private fun renderToolbar(title: String) = binding?.run {
        toolbar.titleText.text = title
    }

    private fun renderHeaderLabels(title: String, subtitle: String) = binding?.run {
        tvHeaderTitle.text = title
        tvHeaderSubtitle.text = subtitle
    }

    private fun renderLoader(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so a hidden loader takes no layout space.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
