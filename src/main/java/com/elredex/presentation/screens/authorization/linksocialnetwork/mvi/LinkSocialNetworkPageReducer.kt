/*
 * Turns each action on the screen for linking a social-network account into a new page state, a
 * one-off news event, or both. Opening the screen fills every text field from LabelHelper, with
 * the subtitle chosen by network type. Clicking the link button sets the loading flag and asks to
 * hide the keyboard. The success, sign-in failure, link-to-user failure and network-error actions
 * each clear loading and then navigate or show a message. Success and link-to-user failure both go
 * to PIN creation; the latter also passes the general error along. Forgot-password and back only
 * emit news, and any other action falls through to nothingToDo.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * Keeps no page data of its own: every result comes from the incoming state, the action and label
 * lookups.
 */
class LinkSocialNetworkPageReducer(
    private val labelHelper: LabelHelper
) : Reducer<LinkSocialNetworkPageState, LinkSocialNetworkPageAction, LinkSocialNetworkPageNews> {

    /**
     * The body runs inside with(state), so calls without a qualifier can resolve against the
     * current state as receiver.
     */
    override suspend fun reduce(
        state: LinkSocialNetworkPageState,
        action: LinkSocialNetworkPageAction
    ) = with(state) { when (action) {
        is LinkSocialNetworkPageAction.OnScreenOpened -> {
            // This when is used as a value, so it must cover every SocialNetworkType; a new
            // network needs its own subtitle label here.
            val subtitle = when (action.socialNetworkType) {
                SocialNetworkType.GOOGLE -> labelHelper.getLabel("mobile.link_social_network_page.google_subtitle")
                SocialNetworkType.FACEBOOK -> labelHelper.getLabel("mobile.link_social_network_page.facebook_subtitle")
            }
            changeState {
                copy(
                    toolbarTitle = labelHelper.getLabel("mobile.link_social_network_page.toolbar_title"),
                    headerTitle = labelHelper.getLabel("mobile.link_social_network_page.header_title"),
                    headerSubtitle = subtitle,
                    passwordTitle = labelHelper.getLabel("mobile.link_social_network_page.password_title"),
                    passwordHint = labelHelper.getLabel("mobile.link_social_network_page.password_hint"),
                    passwordDescriptionText = labelHelper.getLabel("mobile.link_social_network_page.password_description"),
                    buttonLinkLabel = labelHelper.getLabel("mobile.link_social_network_page.link_button_label"),
                    buttonForgotPasswordLabel = labelHelper.getLabel("mobile.link_social_network_page.forgot_password_button_label")
                )
            }
        }

        is LinkSocialNetworkPageAction.OnPasswordChanged -> {
            // Checks the password again only while an error is already shown, so errors first
            // appear after a failed sign-in. For example, if "wrong password" is shown and the
            // user types "a", the error becomes "" and later keystrokes reach nothingToDo. If the
            // user empties the field instead, the empty-password message replaces the old error.
            if (state.passwordErrorText.isNotEmpty()) {
                changeState {
                    copy(
                        passwordErrorText = if (action.newPassword.isEmpty()) {
                            labelHelper.getLabel("mobile.sign_in.error_password_is_empty")
                        } else {
                            ""
                        }
                    )
                }
            } else nothingToDo()
        }

        is LinkSocialNetworkPageAction.OnLinkAccountClicked -> changeState { copy(isLoading = true) }
            .emitNews(LinkSocialNetworkPageNews.HideKeyboard)

        is LinkSocialNetworkPageAction.OnForgotPasswordClicked ->
            emitNews(LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError(
                navDirections = LinkSocialNetworkPageFragmentDirections.linkSocialNetworkToResetPasswordEmail(),
                errorMessage = ""
            ))

        is LinkSocialNetworkPageAction.OnBackPressed -> emitNews(LinkSocialNetworkPageNews.ComeBack)

        is LinkSocialNetworkPageAction.OnLinkSuccess ->
            changeState { copy(isLoading = false) }
                .emitNews(LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError(
                    navDirections = LinkSocialNetworkPageFragmentDirections.linkSocialNetworkToCreatePin(
                        CreatePinType.CREATE_PIN_FROM_AUTHORIZATION
                    ),
                    errorMessage = ""
                ))

        is LinkSocialNetworkPageAction.OnSignInFailure ->
            changeState {
                // ifEmpty keeps the earlier password error when the failure has no
                // password-specific message, while the general message always goes to ShowError.
                copy(
                    isLoading = false,
                    passwordErrorText = action.errorMessagePassword.ifEmpty { state.passwordErrorText }
                )
            }.emitNews(LinkSocialNetworkPageNews.ShowError(action.errorMessageGeneral))

        is LinkSocialNetworkPageAction.OnLinkToUserFailure ->
            changeState { copy(isLoading = false) }
                .emitNews(LinkSocialNetworkPageNews.OpenNextScreenWithPossibleError(
                    navDirections = LinkSocialNetworkPageFragmentDirections.linkSocialNetworkToCreatePin(
                        CreatePinType.CREATE_PIN_FROM_AUTHORIZATION
                    ),
                    errorMessage = action.errorMessageGeneral
                ))

        is LinkSocialNetworkPageAction.ErrorNetworkConnection ->
            changeState { copy(isLoading = false) }.emitNews(
                LinkSocialNetworkPageNews.ShowInfo(
                    R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network")
                )
            )



        else -> nothingToDo()
    }
} }
