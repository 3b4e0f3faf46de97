/*
 * Runs the last screen of the reset-password flow. It fills four text labels from state, and two
 * clickable texts send sign-in and check-inbox actions to the view model. On creation the fragment
 * binds the view model, sends OnScreenOpened, then wires the clicks. The view model answers with
 * state, handled by renderState, and one-off news, handled by renderNews. News either shows an
 * error, navigates, or launches a mail app and then navigates.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.FragmentResetPasswordFinishBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishAction
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishNews
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishState
import extensions.openScreen
import extensions.showError
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordFinishFragment :
    BaseFragment<ResetPasswordFinishViewModel, FragmentResetPasswordFinishBinding, ResetPasswordFinishState, ResetPasswordFinishNews>(FragmentResetPasswordFinishBinding::inflate) {

    override val viewModel: ResetPasswordFinishViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound before the first action is sent on the next line, so this
        // fragment is attached to it when OnScreenOpened goes out.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(ResetPasswordFinishAction.OnScreenOpened)
        setupUi()
    }

    override fun renderState(state: ResetPasswordFinishState) {
        setupLabels(
            title = state.title,
            description = state.description,
            signInText = state.signInText,
            checkInboxText = state.checkInboxText
        )
    }

    override fun renderNews(news: ResetPasswordFinishNews) {
        when (news) {
            is ResetPasswordFinishNews.Error -> showError(news.content)
            is ResetPasswordFinishNews.OpenEmailApp -> {
                // Navigation still runs after this call even when no mail app exists, because
                // openEmailApp swallows the launch failure.
                openEmailApp()
                openScreen(news.navDirections)
            }
            is ResetPasswordFinishNews.OpenScreen -> openScreen(news.navDirections)
        }
    }

    private fun setupUi() {
        // binding is nullable; when it is null, no click listeners are set.
        binding?.apply {
            tvSignIn.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(
                        ResetPasswordFinishAction.OnSignInClicked
                    )
                }
            })
            tvCheckInbox.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(
                        ResetPasswordFinishAction.OnCheckInboxClicked
                    )
                }
            })
        }
    }

    private fun openEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL asks for the main screen of an email app, not a
        // compose screen. FLAG_ACTIVITY_NEW_TASK starts that app in its own task, apart from this
        // app's back stack.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app is installed; there is nothing to open.
        }
    }

    private fun setupLabels(
        title: String,
        description: String,
        signInText: String,
        checkInboxText: String
    ) {
        // All four labels are overwritten on every state render; with no binding, nothing is set.
        binding?.apply {
            tvTitle.text = title
            tvDescription.text = description
            tvSignIn.text = signInText
            tvCheckInbox.text = checkInboxText
        }
    }
}
