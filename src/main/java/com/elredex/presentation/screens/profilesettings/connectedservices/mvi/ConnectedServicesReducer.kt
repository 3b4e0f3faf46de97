/*
 * Turns connected-services screen actions into a new screen state, a one-shot news event, or both,
 * returned as a Pair where a null side means no state change or no event. Google and Facebook link
 * status is kept in two mutable fields. User loading and link or unlink success set them, and the
 * click handlers read them to choose between an unlink dialog and a linking flow. Success actions
 * also swap the alpha, label and background for the affected network. Failure actions show the
 * error text they carry, or a generic label when that text is empty.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.mvi

import android.app.Activity.RESULT_OK
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * Because the link flags live in this instance, its results depend on earlier reduce calls and not
 * only on the ConnectedServicesState passed in.
 */
class ConnectedServicesReducer(
    private val labelHelper: LabelHelper
) : Reducer<ConnectedServicesState, ConnectedServicesAction, ConnectedServicesNews> {

    /**
     * Starts false, so until OnGettingUserSuccess arrives a Google click always yields
     * OpenGoogleLinking. Only user loading and link or unlink success change it; failure actions
     * leave it as it was.
     */
    var isGoogleLinked: Boolean = false
    /**
     * Same rules as isGoogleLinked, applied to Facebook: set by user loading and by Facebook link
     * or unlink success, and read by OnFacebookClicked.
     */
    var isFacebookLinked: Boolean = false

    /**
     * Returns (newState, news). For example, OnBackPressed gives (null, ComeBack), so the state
     * stays as it is and only navigation news is emitted.
     */
    override suspend fun reduce(
        state: ConnectedServicesState,
        action: ConnectedServicesAction
    ): Pair<ConnectedServicesState?, ConnectedServicesNews?> {

        return when (action) {
            is ConnectedServicesAction.OnScreenOpened -> Pair(
                state.copy(
                    isLoadingSkeleton = true,
                    toolbarTitle = labelHelper.getLabel("mobile.connected_services.toolbar_title"),
                    descriptionLabel = labelHelper.getLabel("mobile.connected_services.descriptions"),
                    googleLabel = labelHelper.getLabel("mobile.connected_services.google_label"),
                    facebookLabel = labelHelper.getLabel("mobile.connected_services.facebook_label")
                ),
                null
            )

            is ConnectedServicesAction.OnBackPressed -> Pair(null, ConnectedServicesNews.ComeBack)

            is ConnectedServicesAction.ErrorNetworkConnection -> Pair(
                state.copy(isLoadingLoader = false),
                ConnectedServicesNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network")
                )
            )

            is ConnectedServicesAction.OnGettingUserSuccess -> {
                // These copies are needed because the later click actions carry no user data and
                // can branch only on the stored flags.
                isGoogleLinked = action.user.socialNetwork.isGoogleLinked
                isFacebookLinked = action.user.socialNetwork.isFacebookLinked
                // The label names the action on offer, which is the opposite of the current
                // status: a linked account shows the unlink label.
                val googleLabel = if (action.user.socialNetwork.isGoogleLinked) {
                    labelHelper.getLabel("mobile.connected_services.unlink_label")
                } else {
                    labelHelper.getLabel("mobile.connected_services.link_label")
                }
                val facebookLabel = if (action.user.socialNetwork.isFacebookLinked) {
                    labelHelper.getLabel("mobile.connected_services.unlink_label")
                } else {
                    labelHelper.getLabel("mobile.connected_services.link_label")
                }
                // Example: Google linked and Facebook not gives googleAlpha 1f, the unlink label
                // and the normal outline for Google, and facebookAlpha 0.3f, the link label and
                // the disabled outline for Facebook. The skeleton is turned off in the same copy.
                Pair(
                    state.copy(
                        isLoadingSkeleton = false,
                        googleAlpha = if (action.user.socialNetwork.isGoogleLinked) 1f else 0.3f,
                        googleLinkOrUnlinkLabel = googleLabel,
                        googleBackgroundId = getSocialNetworkBackgroundId(action.user.socialNetwork.isGoogleLinked),
                        facebookAlpha = if (action.user.socialNetwork.isFacebookLinked) 1f else 0.3f,
                        facebookLinkOrUnlinkLabel = facebookLabel,
                        facebookBackgroundId = getSocialNetworkBackgroundId(action.user.socialNetwork.isFacebookLinked)
                    ),
                    null
                )
            }

            is ConnectedServicesAction.OnGettingUserFailure -> Pair(
                state.copy(isLoadingSkeleton = false),
                ConnectedServicesNews.ShowError(labelHelper.getLabel("mobile.error.default"))
            )

            is ConnectedServicesAction.OnGoogleClicked -> {
                // Branches on the stored flag, not on the state. A linked account only opens a
                // confirmation dialog; the loader starts only when OnDialogUnlinkClicked follows.
                if (isGoogleLinked) {
                    Pair(
                        null,
                        ConnectedServicesNews.ShowUnlinkDialog(
                            title = labelHelper.getLabel("mobile.connected_services.unlink_dialog.dialog_title"),
                            description = labelHelper.getLabel("mobile.connected_services.unlink_dialog.google_description"),
                            socialNetworkType = SocialNetworkType.GOOGLE,
                            positiveText = labelHelper.getLabel("mobile.connected_services.unlink_dialog.positive_button_label"),
                            negativeText = labelHelper.getLabel("mobile.connected_services.unlink_dialog.negative_button_label"),
                        )
                    )
                } else {
                    // No state change here. The handler of this news starts linking, and its
                    // result comes back as GoogleActivityResultReceived.
                    Pair(null, ConnectedServicesNews.OpenGoogleLinking)
                }
            }

            is ConnectedServicesAction.OnFacebookClicked -> {
                // Mirrors the Google branch, using the Facebook description and
                // SocialNetworkType.FACEBOOK so the later unlink knows which provider to act on.
                if (isFacebookLinked) {
                    Pair(
                        null,
                        ConnectedServicesNews.ShowUnlinkDialog(
                            title = labelHelper.getLabel("mobile.connected_services.unlink_dialog.dialog_title"),
                            description = labelHelper.getLabel("mobile.connected_services.unlink_dialog.facebook_description"),
                            socialNetworkType = SocialNetworkType.FACEBOOK,
                            positiveText = labelHelper.getLabel("mobile.connected_services.unlink_dialog.positive_button_label"),
                            negativeText = labelHelper.getLabel("mobile.connected_services.unlink_dialog.negative_button_label"),
                        )
                    )
                } else {
                    Pair(null, ConnectedServicesNews.OpenFacebookLinking)
                }
            }

            is ConnectedServicesAction.GoogleActivityResultReceived -> {
                // isLoadingLoader is set true once linking proceeds. It stays true until a link or
                // unlink success or failure, or a network error action, sets it false.
                if (action.resultCode == RESULT_OK) {
                    // Only RESULT_OK turns the loader on. Any other result code returns (null,
                    // null), so a cancelled sign-in changes nothing and shows no error.
                    Pair(state.copy(isLoadingLoader = true), null)
                } else {
                    // Neither state nor news is produced, so the screen stays as it was before
                    // linking started.
                    Pair(null, null)
                }
            }

            is ConnectedServicesAction.OnFacebookCallbackSuccess -> Pair(state.copy(isLoadingLoader = true), null)

            is ConnectedServicesAction.OnFacebookCallbackCancel -> Pair(state.copy(isLoadingLoader = false), null)

            is ConnectedServicesAction.LinkingWithGoogleFailure -> Pair(
                state.copy(isLoadingLoader = false),
                ConnectedServicesNews.ShowError(
                    errorMessage = action.googleError.ifEmpty { labelHelper.getLabel("mobile.error.default") }
                )
            )

            is ConnectedServicesAction.OnFacebookCallbackFailure -> Pair(
                state.copy(isLoadingLoader = false),
                ConnectedServicesNews.ShowError(
                    errorMessage = action.facebookError.ifEmpty { labelHelper.getLabel("mobile.error.default") }
                )
            )

            is ConnectedServicesAction.OnDialogUnlinkClicked -> Pair(state.copy(isLoadingLoader = true), null)

            is ConnectedServicesAction.LinkSocialNetworkSuccess -> {
                // This when is the value of the branch and has no else, so it must cover every
                // SocialNetworkType. It compiles only while the enum has just GOOGLE and FACEBOOK.
                when (action.providerOfLink) {
                    SocialNetworkType.GOOGLE -> {
                        // Setting the flag keeps the next click consistent: after this, a Google
                        // click opens the unlink dialog instead of linking again.
                        isGoogleLinked = true
                        Pair(
                            state.copy(
                                isLoadingLoader = false,
                                googleAlpha = 1f,
                                googleLinkOrUnlinkLabel = labelHelper.getLabel("mobile.connected_services.unlink_label"),
                                googleBackgroundId = getSocialNetworkBackgroundId(isLinked = true)
                            ),
                            null
                        )
                    }
                    // Same update as the Google case, applied to the Facebook fields and flag.
                    SocialNetworkType.FACEBOOK -> {
                        isFacebookLinked = true
                        Pair(
                            state.copy(
                                isLoadingLoader = false,
                                facebookAlpha = 1f,
                                facebookLinkOrUnlinkLabel = labelHelper.getLabel("mobile.connected_services.unlink_label"),
                                facebookBackgroundId = getSocialNetworkBackgroundId(isLinked = true)
                            ),
                            null
                        )
                    }
                }
            }

            is ConnectedServicesAction.LinkSocialNetworkFailure -> Pair(
                state.copy(isLoadingLoader = false),
                ConnectedServicesNews.ShowError(
                    errorMessage = action.errorMessage.ifEmpty { labelHelper.getLabel("mobile.error.default") }
                )
            )

            is ConnectedServicesAction.UnlinkSocialNetworkSuccess -> {
                // Exhaustive over SocialNetworkType for the same reason as the link-success
                // branch.
                when (action.providerOfLink) {
                    SocialNetworkType.GOOGLE -> {
                        // Clearing the flag makes the next Google click start linking instead of
                        // showing the unlink dialog.
                        isGoogleLinked = false
                        Pair(
                            state.copy(
                                isLoadingLoader = false,
                                googleAlpha = 0.3f,
                                googleLinkOrUnlinkLabel = labelHelper.getLabel("mobile.connected_services.link_label"),
                                googleBackgroundId = getSocialNetworkBackgroundId(isLinked = false)
                            ),
                            null
                        )
                    }
                    // Facebook counterpart: it restores the dimmed 0.3f alpha, the link label and
                    // the disabled background.
                    SocialNetworkType.FACEBOOK -> {
                        isFacebookLinked = false
                        Pair(
                            state.copy(
                                isLoadingLoader = false,
                                facebookAlpha = 0.3f,
                                facebookLinkOrUnlinkLabel = labelHelper.getLabel("mobile.connected_services.link_label"),
                                facebookBackgroundId = getSocialNetworkBackgroundId(isLinked = false)
                            ),
                            null
                        )
                    }
                }
            }

            is ConnectedServicesAction.UnlinkSocialNetworkFailure -> Pair(
                state.copy(isLoadingLoader = false),
                ConnectedServicesNews.ShowError(
                    errorMessage = action.errorMessage.ifEmpty { labelHelper.getLabel("mobile.error.default") }
                )
            )

            else -> {
                // Any action type not matched above leaves the state unchanged and emits no news.
                Pair(null, null)
            }
        }
    }

    /**
     * Paired with the 0.3f alpha so an unlinked row looks disabled. Linked returns the normal
     * outline, unlinked returns the disabled variant.
     */
    private fun getSocialNetworkBackgroundId(isLinked: Boolean): Int {
        return if (isLinked) {
            R.drawable.bg_text_view_outline_grey_round_8
        } else {
            R.drawable.bg_text_view_outline_grey_round_8_disabled
        }
    }
}
