/*
 * Drives the connected-services screen, where the user links or unlinks Google and Facebook
 * accounts. User taps and the login callbacks inherited from BaseSocialNetworkFragment are all
 * wrapped into ConnectedServicesAction and sent to ConnectedServicesViewModel. The view model
 * answers in two ways. ConnectedServicesState is copied onto the views by renderState. One-off
 * ConnectedServicesNews is turned by renderNews into going back, messages, an unlink confirmation
 * dialog, or opening a sign-in flow. setupUi runs before the view model is bound, so listeners are
 * in place before any state is drawn.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.ui

import android.content.DialogInterface
import extensions.renderLoader
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import extensions.setVisibleWithSkeleton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elredex.databinding.FragmentConnectedServicesBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseSocialNetworkFragment
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesAction
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesNews
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesState
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.stopwatch.ex.rev.R
import extensions.comeBack
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import listeners.setOnSingleVibrateClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.facebook.login.LoginResult

class ConnectedServicesFragment : BaseSocialNetworkFragment<ConnectedServicesViewModel, FragmentConnectedServicesBinding, ConnectedServicesState, ConnectedServicesNews>(FragmentConnectedServicesBinding::inflate) {

    /**
     * Resolved through Koin's viewModel delegate, so the instance is held by this fragment's
     * ViewModelStore and outlives configuration changes.
     */
    override val viewModel: ConnectedServicesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()

        with(viewModel) {
            // Passes viewLifecycleOwner, whose lifetime ends when the view is destroyed, rather
            // than the fragment's own lifecycle.
            bind(viewLifecycleOwner, this@ConnectedServicesFragment)
            obtainAction(ConnectedServicesAction.OnScreenOpened)
        }
    }

    private fun setupUi() {
        binding?.run {
            // Facebook is hidden unless the configured variant is "absolute"
            val isFacebookEnable = "marketingSecond" == "absolute"
            // Both the Facebook row and its skeleton go to GONE, so neither takes layout space;
            // the click listener set below stays attached but a gone view cannot be tapped.
            if (!isFacebookEnable) {
                clFacebookContainer.visibility = View.GONE
                skeletonFacebook.visibility = View.GONE
            }
            toolbar.toolbar.run {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // The back arrow does not pop the screen itself; it only sends OnBackPressed, and
                // leaving happens when ComeBack news reaches renderNews.
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(ConnectedServicesAction.OnBackPressed)
                    }
                })
            }
            // A row tap only sends an action; any sign-in screen or unlink dialog is opened later
            // from renderNews.
            clGoogleContainer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ConnectedServicesAction.OnGoogleClicked)
            }
            clFacebookContainer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(ConnectedServicesAction.OnFacebookClicked)
            }
        }
    }

    /**
     * Each login callback is passed on wrapped in an action without being interpreted here.
     */
    override fun failureFacebookLogin(facebookError: String) {
        viewModel.obtainAction(ConnectedServicesAction.OnFacebookCallbackFailure(facebookError))
    }

    override fun cancelFacebookLogin() {
        viewModel.obtainAction(ConnectedServicesAction.OnFacebookCallbackCancel)
    }

    override fun successFacebookLogin(facebookResult: LoginResult) {
        viewModel.obtainAction(ConnectedServicesAction.OnFacebookCallbackSuccess(facebookResult))
    }

    /**
     * requestCode and the possibly null Intent are forwarded unchanged, so matching the request
     * code happens outside this fragment.
     */
    override fun googleActivityResult(requestCode: Int, data: Intent?) {
        viewModel.obtainAction(ConnectedServicesAction.GoogleActivityResultReceived(requestCode, data))
    }

    /**
     * Redraws every part of the screen from one state object, so each state must fully describe
     * the screen.
     */
    override fun renderState(state: ConnectedServicesState) {
        renderToolbar(toolbarTitle = state.toolbarTitle)
        renderDescription(description = state.descriptionLabel)
        renderGoogleService(
            label = state.googleLabel,
            alpha = state.googleAlpha,
            backgroundId = state.googleBackgroundId,
            linkOrUnlinkLabel = state.googleLinkOrUnlinkLabel
        )
        renderFacebookService(
            label = state.facebookLabel,
            alpha = state.facebookAlpha,
            backgroundId = state.facebookBackgroundId,
            linkOrUnlinkLabel = state.facebookLinkOrUnlinkLabel
        )
        // isLoadingSkeleton and isLoadingLoader are separate flags, so the skeleton and the loader
        // can be shown independently.
        renderSkeleton(isLoading = state.isLoadingSkeleton)
        renderLoader(state.isLoadingLoader)
    }

    private fun renderSkeleton(isLoading: Boolean) {
        binding?.run {
            // Only the Google skeleton and container are passed here; the Facebook pair is changed
            // only in setupUi.
            setVisibleWithSkeleton(skeletonGoogle, clGoogleContainer, isLoading)
        }
    }

    private fun renderToolbar(toolbarTitle: String) {
        binding?.run {
            toolbar.titleText.text = toolbarTitle
        }
    }

    private fun renderDescription(description: String) {
        binding?.run {
            tvScreenDescriptions.text = description
        }
    }

    private fun renderGoogleService(label: String, alpha: Float, backgroundId: Int?, linkOrUnlinkLabel: String) {
        binding?.run {
            // A null backgroundId leaves the container's current background in place rather than
            // clearing it.
            backgroundId?.let { clGoogleContainer.background = ContextCompat.getDrawable(clGoogleContainer.context, it) }
            tvGoogleTitle.run {
                text = label
                // The alpha is set on the title only; tvGoogleLink keeps its own opacity.
                setAlpha(alpha)
            }
            tvGoogleLink.text = linkOrUnlinkLabel
        }
    }

    private fun renderFacebookService(label: String, alpha: Float, backgroundId: Int?, linkOrUnlinkLabel: String) {
        binding?.run {
            // Same handling as renderGoogleService for the Facebook row, including keeping the
            // background when backgroundId is null.
            backgroundId?.let { clFacebookContainer.background = ContextCompat.getDrawable(clFacebookContainer.context, it) }
            tvFacebookTitle.run {
                text = label
                setAlpha(alpha)
            }
            tvFacebookLink.text = linkOrUnlinkLabel
        }
    }

    override fun renderNews(new: ConnectedServicesNews) {
        // Unlinking is never sent straight from here. ShowUnlinkDialog asks for confirmation
        // first, and only the dialog's positive button sends the unlink action.
        when (new) {
            is ConnectedServicesNews.ComeBack -> comeBack()
            is ConnectedServicesNews.ShowError -> showError(new.errorMessage)
            is ConnectedServicesNews.ShowInfo -> showInfo(infoMessage = new.infoMessage, iconId = new.icon)
            is ConnectedServicesNews.ShowUnlinkDialog -> showUnlinkDialog(
                title = new.title,
                description = new.description,
                socialNetworkType = new.socialNetworkType,
                positiveText = new.positiveText,
                negativeText = new.negativeText
            )
            is ConnectedServicesNews.OpenGoogleLinking -> openGoogleSignInScreen()
            is ConnectedServicesNews.OpenFacebookLinking -> openFacebookSignInScreen()
        }
    }

    private fun showUnlinkDialog(title: String, description: String, socialNetworkType: SocialNetworkType, positiveText: String, negativeText: String) {
        MaterialAlertDialogBuilder(requireContext()).run {
            setTitle(title)
            setMessage(description)
            setPositiveButton(
                positiveText,
                DialogInterface.OnClickListener { dialog, _ ->
                    viewModel.obtainAction(ConnectedServicesAction.OnDialogUnlinkClicked(socialNetworkType = socialNetworkType))
                    // Dismissal follows sending the action, which carries the socialNetworkType
                    // captured when the dialog was built; the negative button only dismisses, so
                    // cancelling sends nothing.
                    dialog.dismiss()
                }
            )
            setNegativeButton(
                negativeText,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
            )
            // getButton returns the buttons only after show(), so the order matters;
            // setAllCaps(false) keeps the button texts in the case they were passed.
            create().apply {
                show()
                getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false)
                getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false)
            }
        }
    }
}
