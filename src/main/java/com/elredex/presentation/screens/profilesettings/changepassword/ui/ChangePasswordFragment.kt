/*
 * Drives a change-password screen in an MVI style. User input (typing in either field, tapping
 * continue, the keyboard's done key, the toolbar back arrow) becomes ChangePasswordAction objects
 * sent to the view model. The view model answers with ChangePasswordState, which renderState
 * copies into the views, and with one-off ChangePasswordNews for navigation and messages. In
 * onViewCreated, listeners are attached first, then the view model is bound to the view lifecycle
 * and told the screen opened. The binding is nullable, so every view access goes through a safe
 * call and does nothing when the view is gone.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.ui

import android.os.Bundle
import extensions.renderLoader
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import uimodel.renderPasswordConditions
import com.elredex.databinding.FragmentChangePasswordBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordAction
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordNews
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordState
import com.stopwatch.ex.rev.R
import extensions.navigate
import extensions.navigateBack
import extensions.showErrorMessage
import extensions.showInfo
import listeners.OnSingleClickListener
import passwordcondition.PasswordConditionUiModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment :
    BaseFragment<ChangePasswordViewModel, FragmentChangePasswordBinding, ChangePasswordState, ChangePasswordNews>(
        FragmentChangePasswordBinding::inflate
    ) {
    /**
     * The changePasswordType navigation argument is read for the opening action and again for
     * every continue action, so the screen's mode is fixed by how it was navigated to.
     */
    private val args: ChangePasswordFragmentArgs by navArgs()
    override val viewModel: ChangePasswordViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.apply {
            bind(viewLifecycleOwner, this@ChangePasswordFragment)
            // Sent once per view creation, after bind, carrying the type from the navigation
            // arguments.
            obtainAction(ChangePasswordAction.OnScreenOpened(args.changePasswordType))
        }
    }

    /**
     * Every call rewrites all titles, hints, errors, visibilities and labels from the state, so
     * the views keep nothing of their own except the typed passwords.
     */
    override fun renderState(state: ChangePasswordState) {
        renderToolbar(state.toolbarTitle)
        renderCurrentPassword(
            textTitle = state.currentPasswordTitle,
            hintText = state.currentPasswordHint,
            helperText = state.currentPasswordErrorText,
            isVisible = state.isCurrentPasswordVisible
        )
        renderNewPassword(
            textTitle = state.newPasswordTitle,
            hintText = state.newPasswordHint,
            helperText = state.newPasswordErrorText,
            descriptionText = state.newPasswordDescriptionText,
            passwordConditionUiModel = state.newPasswordConditionUiModel
        )
        renderDescription(state.descriptionText)
        renderContinueButton(state.buttonContinueLabel)
        renderLoader(state.isLoading)
    }

    override fun renderNews(news: ChangePasswordNews) {
        when (news) {
            is ChangePasswordNews.ComeBack -> navigateBack()
            is ChangePasswordNews.OpenNextScreenAndError -> {
                showErrorMessage(news.errorMessage)
                news.navDirections?.let { navigate(it) }
            }
            is ChangePasswordNews.OpenNextScreenAndHidePasswords -> {
                news.navDirections?.let { navigate(it) }

                // After navigating, both fields are reset to masked input, so on return the
                // passwords are hidden whatever transformation they had before.
                binding?.apply {
                    etCurrentPassword.transformationMethod = PasswordTransformationMethod()
                    etNewPassword.transformationMethod = PasswordTransformationMethod()
                }
            }
            is ChangePasswordNews.ShowInfo -> showInfo(news.icon, this, news.infoMessage)
            is ChangePasswordNews.ShowError -> showErrorMessage(news.errorMessage)
        }
    }

    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(ChangePasswordAction.OnBackPressed)
                    }
                })
            }
            tvContinue.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Both fields are read at click time. A missing binding or null text becomes
                    // an empty string, so the view model always gets a non-null value.
                    viewModel.obtainAction(
                        ChangePasswordAction.OnContinueClicked(
                            changePasswordType = args.changePasswordType,
                            currentPassword = binding?.etCurrentPassword?.text?.toString() ?: "",
                            newPassword = binding?.etNewPassword?.text?.toString() ?: ""
                        )
                    )
                }
            })

            // Only afterTextChanged does work. Each edit sends the whole current-password text, so
            // typing "ab" sends "a" and then "ab".
            val charListener = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // not used
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // not used
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        viewModel.obtainAction(ChangePasswordAction.OnCurrentPasswordChanged(it.toString()))
                    }
                }
            }

            etCurrentPassword.addTextChangedListener(charListener)

            // Mirrors the current-password watcher, but sends the full new-password text on each
            // edit.
            val charNewListener = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // not used
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // not used
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        viewModel.obtainAction(ChangePasswordAction.OnNewPasswordChanged(it.toString()))
                    }
                }
            }

            etNewPassword.addTextChangedListener(charNewListener)
            // The keyboard's done action on the new-password field works like tapping continue.
            // Focus leaves the field, and the same action is sent with the same values read at
            // that moment.
            etNewPassword.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    etNewPassword.clearFocus()
                    tvContinue.requestFocus()
                    viewModel.obtainAction(
                        ChangePasswordAction.OnContinueClicked(
                            changePasswordType = args.changePasswordType,
                            currentPassword = binding?.etCurrentPassword?.text?.toString() ?: "",
                            newPassword = binding?.etNewPassword?.text?.toString() ?: ""
                        )
                    )
                    // Returning true consumes the done event. Any other action id returns false so
                    // the default editor handling still runs.
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    private fun renderToolbar(toolbarTitle: String) {
        // The title comes from the state rather than the layout, so it follows whatever the view
        // model sets for the screen's type.
        binding?.toolbar?.titleText?.text = toolbarTitle
    }

    private fun renderCurrentPassword(
        textTitle: String,
        hintText: String,
        helperText: String,
        isVisible: Boolean
    ) {
        binding?.apply {
            // One flag hides the title and the input layout together. Text, hint and error are
            // still set while hidden, so they are ready if the field becomes visible.
            tvCurrentPasswordTitle.isVisible = isVisible
            tilCurrentPasswordLayout.isVisible = isVisible
            tvCurrentPasswordTitle.text = textTitle
            etCurrentPassword.hint = hintText
            tilCurrentPasswordLayout.apply {
                // An empty helper text turns the error area off, and a non-empty one turns it on
                // with that text. A state with "" therefore clears an error shown by an earlier
                // state.
                isErrorEnabled = helperText.isNotEmpty()
                error = helperText
            }
        }
    }

    private fun renderNewPassword(
        textTitle: String,
        hintText: String,
        helperText: String,
        descriptionText: String,
        passwordConditionUiModel: PasswordConditionUiModel
    ) {
        binding?.apply {
            tvNewPasswordTitle.text = textTitle
            etNewPassword.hint = hintText
            // The description text is always set, but it is only shown when the condition model
            // does not mark it hidden.
            tvPasswordDescription.apply {
                text = descriptionText
                isVisible = !passwordConditionUiModel.isDescriptionHidden
            }
            // Follows the same empty-means-no-error rule as the current-password layout.
            tilNewPasswordLayout.apply {
                isErrorEnabled = helperText.isNotEmpty()
                error = helperText
            }
            // Updates the password condition indicators
            renderPasswordConditions(changePasswordConditions, passwordConditionUiModel, helperText)
        }
    }

    private fun renderDescription(descriptionText: String) {
        binding?.tvDescription?.text = descriptionText
    }

    /**
     * The button label is also taken from the state on every render, not fixed in the layout.
     */
    private fun renderContinueButton(label: String) {
        binding?.tvContinue?.text = label
    }
}
