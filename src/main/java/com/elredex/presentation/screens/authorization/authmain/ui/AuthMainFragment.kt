/*
 * Hosts the authorization entry screen as the view half of an MVI loop. User clicks and the
 * Facebook and Google sign-in results received through the base-class overrides go to the view
 * model as AuthMainAction values. The view model replies with AuthMainState, which redraws labels
 * and the loader, and with AuthMainNews one-off events that navigate, show messages or launch a
 * provider's sign-in. onViewCreated binds the view model before sending OnScreenOpened, so replies
 * to that first action reach renderState and renderNews.
 */
package com.elredex.presentation.screens.authorization.authmain.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.binding.FragmentAuthMainBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseSocialNetworkFragment
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainAction
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainNews
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainState
import com.stopwatch.ex.rev.R
import extensions.navigate
import extensions.navigateBack
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.facebook.login.LoginResult
import app.domain.grace.vibrate

class AuthMainFragment : BaseSocialNetworkFragment<AuthMainViewModel, FragmentAuthMainBinding,
        AuthMainState, AuthMainNews>(
    FragmentAuthMainBinding::inflate
) {

    /**
     * The view model is resolved through Koin and scoped to this fragment.
     */
    override val viewModel: AuthMainViewModel by viewModel()
    /**
     * Navigation arguments; only authMainType is read, once, when the screen opens.
     */
    private val args: AuthMainFragmentArgs by navArgs()

    /**
     * All texts come from the current state; the nullable labels are assigned as given, so a null
     * label leaves its TextView empty.
     */
    private fun renderLabels(
        titleLabel: String,
        emailButtonLabel: String?,
        googleButtonLabel: String?,
        facebookButtonLabel: String?,
        questionLabel: String?,
        questionButtonLabel: String?
    ) {
        // The safe call skips every update while no binding is present.
        binding?.apply {
            toolbar.titleText.text = titleLabel
            tvContinueEmailText.text = emailButtonLabel
            tvContinueGoogleText.text = googleButtonLabel
            tvContinueFacebookText.text = facebookButtonLabel
            tvQuestionTextLabel.text = questionLabel
            tvQuestionButtonLabel.text = questionButtonLabel
        }
    }

    private fun setupUi() {
        binding?.apply {

            // Google and Facebook sign-in are offered only in the "absolute" build
            val marketingSecond = "marketingSecond" == "absolute"

            if (marketingSecond.not()) {
                clContinueGoogle.visibility = View.GONE
                clContinueFacebook.visibility = View.GONE
            }

            // The back arrow does not pop directly: it sends OnBackPressed, and leaving happens
            // only when the view model answers with ComeBack news.
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(AuthMainAction.OnBackPressed)
                    }
                })
            }

            // Each option button first vibrates, then sends its matching action; the view model
            // decides what follows.
            clContinueEmail.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    clContinueEmail.context.vibrate()
                    viewModel.obtainAction(AuthMainAction.OnEmailClicked)
                }
            })

            clContinueGoogle.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    clContinueGoogle.context.vibrate()
                    viewModel.obtainAction(AuthMainAction.OnGoogleClicked)
                }
            })

            clContinueFacebook.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    clContinueFacebook.context.vibrate()
                    viewModel.obtainAction(AuthMainAction.OnFacebookClicked)
                }
            })

            tvQuestionButtonLabel.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    tvQuestionButtonLabel.context.vibrate()
                    viewModel.obtainAction(AuthMainAction.OnQuestionButtonClicked)
                }
            })
        }
    }

    /**
     * Facebook cancel, failure and success outcomes arrive through these base-class overrides and
     * are forwarded unchanged as actions.
     */
    override fun cancelFacebookLogin() {
        viewModel.obtainAction(AuthMainAction.OnFacebookCallbackCancel)
    }

    override fun failureFacebookLogin(facebookError: String) {
        viewModel.obtainAction(AuthMainAction.OnFacebookCallbackFailure(facebookError))
    }

    /**
     * The request code is passed along with the intent so the view model can match the result to
     * its request.
     */
    override fun googleActivityResult(requestCode: Int, data: Intent?) {
        viewModel.obtainAction(AuthMainAction.GoogleActivityResultReceived(requestCode, data))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind runs before OnScreenOpened so the state and news produced by that action are
        // observed by this fragment.
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            bind(viewLifecycleOwner, this@AuthMainFragment)
            obtainAction(AuthMainAction.OnScreenOpened(args.authMainType))
        }
        // Listeners are attached after the first action has been sent.
        setupUi()
    }

    override fun successFacebookLogin(facebookResult: LoginResult) {
        viewModel.obtainAction(AuthMainAction.OnFacebookCallbackSuccess(facebookResult))
    }

    /**
     * News is handled once per event, unlike state, which is redrawn in full each time.
     */
    override fun renderNews(new: AuthMainNews) {
        when (new) {
            is AuthMainNews.ComeBack -> {
                navigateBack()
            }
            is AuthMainNews.ShowError -> {
                showError(new.errorMessage)
            }
            is AuthMainNews.ShowInfo -> {
                showInfo(new.icon, this, new.text)
            }

            is AuthMainNews.OpenScreen -> {
                // A ShowInfo-free OpenScreen with null directions does nothing.
                new.navDirections?.let { navigate(it) }
            }
            is AuthMainNews.OpenGoogleSignIn -> {
                // Sign-in is launched by the base class; its result returns through
                // googleActivityResult or the Facebook callbacks above.
                openGoogleSignInScreen()
            }
            is AuthMainNews.OpenFacebookSignIn -> {
                openFacebookSignInScreen()
            }
        }
    }

    /**
     * Every state redraws all six labels and the loader together.
     */
    override fun renderState(state: AuthMainState) {
        renderLabels(
            state.toolbarTitle,
            state.emailButtonLabel,
            state.googleButtonLabel,
            state.facebookButtonLabel,
            state.questionLabel,
            state.questionButtonLabel
        )
        renderLoader(state.isLoading)
    }

    private fun renderLoader(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
