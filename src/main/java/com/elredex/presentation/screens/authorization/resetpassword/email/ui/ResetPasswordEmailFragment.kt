/*
 * Runs the reset-password email screen. Taps on the back arrow and the send button, and every edit
 * of the email field, become ResetPasswordEmailAction values passed to the view model's
 * obtainAction. Screen output comes back two ways. renderState repaints the labels, the email
 * error and the progress bar from a whole ResetPasswordEmailState. renderNews handles one-off
 * messages and navigation from ResetPasswordEmailNews. All label text comes from state, not from
 * resources.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.elredex.databinding.FragmentResetPasswordEmailBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailAction
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailNews
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailState
import com.stopwatch.ex.rev.R
import extensions.navigate
import extensions.navigateBack
import extensions.popBackStack
import extensions.showErrorMessage
import extensions.showInfoMessage
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordEmailFragment : BaseFragment<ResetPasswordEmailViewModel,
        FragmentResetPasswordEmailBinding,
        ResetPasswordEmailState,
        ResetPasswordEmailNews>(FragmentResetPasswordEmailBinding::inflate) {

    override val viewModel: ResetPasswordEmailViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is bound before OnScreenOpened is sent, so the first action goes out only
        // after bind has run.
        viewModel.bind(this.viewLifecycleOwner, this)
        viewModel.obtainAction(ResetPasswordEmailAction.OnScreenOpened)
        this.setupUi()
    }

    private fun setupUi() {
        this.binding?.apply {
            this.toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        // The back arrow does not navigate by itself. In this class, screen
                        // changes happen only in renderNews.
                        this@ResetPasswordEmailFragment.viewModel.obtainAction(ResetPasswordEmailAction.OnBackPressed)
                    }
                })
            }

            this.etEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable sends no action, so the view model only ever sees real
                    // strings.
                    s?.let {
                        this@ResetPasswordEmailFragment.viewModel.obtainAction(
                            ResetPasswordEmailAction.OnEmailChanged(
                                s.toString()
                            )
                        )
                    }
                }
            })
            this.tvSend.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    this@ResetPasswordEmailFragment.viewModel.obtainAction(
                        ResetPasswordEmailAction.OnSendClicked(
                            email = this@ResetPasswordEmailFragment.binding?.etEmail?.text?.toString() ?: ""
                        )
                    )
                }
            })
        }
    }

    /**
     * Every render sets all labels, the error and the loader, so each state fully describes the
     * visible screen.
     */
    override fun renderState(state: ResetPasswordEmailState) {
        renderLabels(
            state.title,
            state.emailHint,
            state.sendText
        )

        renderErrorEmail(state.emailErrorText)
        renderLoader(state.isLoading)
    }

    private fun renderErrorEmail(value: String) {
        this.binding?.apply {
            // An empty string turns the error off. Any other text enables the error and shows that
            // text.
            this.tilEmailLayout.isErrorEnabled = value.isNotEmpty()
            this.tilEmailLayout.error = value
        }
    }

    private fun renderLabels(title: String, emailText: String, sendText: String) {
        this.binding?.apply {
            this.toolbar.titleText.text = title
            this.tvEmailTitle.text = emailText
            // The same state string serves as both the field's title and its hint.
            this.etEmail.hint = emailText
            this.tvSend.text = sendText
        }
    }

    override fun renderNews(news: ResetPasswordEmailNews) {
        when (news) {
            is ResetPasswordEmailNews.ShowError -> showErrorMessage(
                news.errorMessage
            )
            is ResetPasswordEmailNews.ShowInfo -> showInfoMessage(
                news.icon,
                this,
                news.text
            )
            is ResetPasswordEmailNews.ComeBack -> navigateBack()
            is ResetPasswordEmailNews.OpenScreenAndError -> {
                // Order matters. The current screen is popped first, then the error is shown, then
                // the screen moves on. With null navDirections this just goes back with an error.
                popBackStack()
                showErrorMessage(news.errorMessage)
                news.navDirections?.let { navigate(it) }
            }
        }
    }

    private fun renderLoader(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
