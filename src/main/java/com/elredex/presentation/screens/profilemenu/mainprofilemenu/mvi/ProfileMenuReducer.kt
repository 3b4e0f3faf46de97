/*
 * Turns each profile-menu action into a ReducerResult that pairs an optional new ProfileMenuState
 * with an optional ProfileMenuNews event. Branches that only navigate or show messages put null in
 * the state slot, and branches that only change flags or blocks put null in the news slot. The
 * only data kept across calls is two partnership flags. UpdatePartnershipWidgetData writes them
 * and OnPartnershipProgramClicked reads them. Screens served by the web endpoint go through
 * openSpaScreen, which resolves a title label for the endpoint and wraps everything in a
 * navigation direction.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

/**
 * The two mutable fields make an instance hold state between reduce calls. The same instance must
 * handle both the partnership update and the later click for the dialog to reflect that data.
 */
class ProfileMenuReducer(
    private val labelHelper: LabelHelper
) : Reducer<ProfileMenuState, ProfileMenuAction, ProfileMenuNews> {

    /**
     * Holds the isUserIbPartner value of the last UpdatePartnershipWidgetData and stays false
     * until one arrives. OnPartnershipProgramClicked reads it from here, not from the partnership
     * block in state.
     */
    var isUserHasPartner: Boolean = false
    /**
     * Holds isPartnerLinkVisible from the last partnership update and stays false before that.
     * Unlike isUserHasPartner, this value is not copied into any state block, so this field is its
     * only holder.
     */
    var isPartnershipReferralLinkVisible: Boolean = false

    /**
     * A single when over the action. Any action not matched below falls to the else branch and
     * yields a result with neither state nor news.
     */
    override suspend fun reduce(
        state: ProfileMenuState,
        action: ProfileMenuAction
    ): ReducerResult<ProfileMenuState?, ProfileMenuNews?> = when (action) {
        // Leaves state untouched and only emits ComeBack.
        ProfileMenuAction.OnBackPressed -> {
            ReducerResult(null, ProfileMenuNews.ComeBack)
        }
        is ProfileMenuAction.UpdateScreenData -> {
            // Both name forms come from the same two parts. For example, "Ann" and "Lee" give "Ann
            // Lee" in the toolbar and "Ann\nLee" on the card.
            val userBlock = with(state.profileUserBlockUiModel) {
                // copy keeps every user-block field not listed, so any field the action does not
                // carry survives from the previous state.
                copy(
                    userToolbarName = action.userFirstName + " " + action.userLastName,
                    userName = "${action.userFirstName}\n${action.userLastName}",
                    userStatus = action.userStatusLabel,
                    userStatusLabelColorId = action.userStatusLabelColorId,
                    userStatusColorId = action.userStatusColorId
                )
            }
            // In this branch the status label is always the unverified label with grey_500. Only
            // visibility, description and the three progress values come from the action.
            val verificationBlock = with(state.profileVerificationBlockUiModel) {
                copy(
                    isVerificationBlockVisible = action.isVerificationBlockVisible,
                    verificationHeaderLabel = labelHelper.getLabel(
                        "mobile.profile_menu.verification_header_label"
                    ),
                    verificationDescriptionLabel = action.verificationBlockDescriptionLabel,
                    verificationStatusLabel = labelHelper.getLabel(
                        "mobile.profile_menu.status_unverified"
                    ),
                    verificationStatusColorId = R.color.grey_500,
                    verificationProgressValue = action.verificationBlockProgressValue,
                    verificationProgressColorId = action.verificationBlockProgressColorId,
                    verificationProgressNumber = action.verificationBlockProgressNumber,
                    completeButtonLabel = labelHelper.getLabel(
                        "mobile.profile_menu.complete_verification_label"
                    )
                )
            }
            // Only visibility comes from the action. The header, status and description are all
            // resolved from fixed label keys on each update.
            val swapFreeBlock = with(state.profileSwapFreeBlockUiModel) {
                copy(
                    isSwapFreeVisible = action.isSwapFreeBlockVisible,
                    swapFreeHeaderLabel = labelHelper.getLabel(
                        "mobile.profile_menu.swap_free_header_label"
                    ),
                    swapFreeStatusLabel = labelHelper.getLabel(
                        "mobile.profile_menu.swap_free_status_label"
                    ),
                    swapFreeDescriptionLabel = labelHelper.getLabel(
                        "mobile.profile_menu.swap_free_description_label"
                    )
                )
            }
            // Clears the photo skeleton and the loader but leaves isLoadingPartnershipSkeleton as
            // it was. The avatar goes out as news rather than state, so it is delivered once per
            // update.
            ReducerResult(
                state.copy(
                    profileUserBlockUiModel = userBlock,
                    profileVerificationBlockUiModel = verificationBlock,
                    profileSwapFreeBlockUiModel = swapFreeBlock,
                    isLoadingPhotoSkeleton = false,
                    isLoadingLoader = false
                ),
                ProfileMenuNews.ShowUserAvatar(
                    profilePhotoUrl = action.profilePhotoUrl,
                    profilePhotoIsPending = action.profilePhotoIsPending,
                    userIconLetters = action.userIconLetters
                )
            )
        }
        is ProfileMenuAction.ErrorNetworkConnection -> {
            // Shows the network icon with a localized message and returns no state. Loading flags
            // set by OnScreenOpened stay on until another branch clears them.
            val errorMessage = labelHelper.getLabel("mobile.error.network")
            ReducerResult(null, ProfileMenuNews.ShowInfo(R.drawable.ic_network_error, errorMessage))
        }
        is ProfileMenuAction.GetUserDataFailure -> {
            // Passes the message through as given, without the empty-string fallback to
            // mobile.error.default that the failure branches further down apply.
            ReducerResult(null, ProfileMenuNews.ShowError(action.errorMessage))
        }
        is ProfileMenuAction.OnLoadPhotoStateChanged -> {
            // Changes only the photo skeleton flag. The loader and partnership skeleton are
            // unaffected.
            ReducerResult(state.copy(isLoadingPhotoSkeleton = action.isLoadingPhoto), null)
        }
        ProfileMenuAction.OnPartnershipProgramClicked -> {
            // Uses the cached fields, so before any partnership update the dialog receives false
            // and false.
            ReducerResult(
                null,
                ProfileMenuNews.ShowPartnershipProgramDialog(isUserHasPartner, isPartnershipReferralLinkVisible)
            )
        }
        is ProfileMenuAction.ShowError -> {
            ReducerResult(null, ProfileMenuNews.ShowError(action.errorMessage))
        }
        is ProfileMenuAction.CopyToClipboardAndShowMessage -> {
            // Forwards content, label and message in the same order and adds nothing.
            ReducerResult(
                null,
                ProfileMenuNews.CopyToClipboardAndShowMessage(
                    action.content, action.label, action.message
                )
            )
        }
        // Navigates natively to the partnership page, whereas OpenPartnershipSpaWeb opens the web
        // dashboard.
        ProfileMenuAction.OpenPartnershipScreen -> {
            ReducerResult(
                null,
                ProfileMenuNews.OpenScreen(ProfileMenuFragmentDirections.profileMenuToPartnershipPage())
            )
        }
        // Built directly instead of through openSpaScreen, so no title label is looked up.
        // needOpenMobileLayout is set to false and the scenario and params are left at SpaArgument's
        // defaults.
        ProfileMenuAction.OpenPartnershipSpaWeb -> {
            ReducerResult(
                null,
                ProfileMenuNews.OpenScreen(
                    ProfileMenuFragmentDirections.profileMenuToSpa(
                        SpaArgument(
                            defaultTitle = "",
                            endpoint = SpaEndpointType.SPA_IB_DASHBOARD,
                            needOpenMobileLayout = false
                        )
                    )
                )
            )
        }
        // Transfer and withdrawal both pass General explicitly, which matches the default, and use
        // remote scenario NOTHING.
        ProfileMenuAction.OnTransferClicked -> {
            ReducerResult(
                null,
                openSpaScreen(
                    type = SpaEndpointType.SPA_TRANSFER,
                    scenario = SpaLocaleScenario.General
                )
            )
        }
        ProfileMenuAction.OnWithdrawalClicked -> {
            ReducerResult(
                null,
                openSpaScreen(
                    type = SpaEndpointType.SPA_WITHDRAWAL,
                    scenario = SpaLocaleScenario.General
                )
            )
        }
        // Only turns the loader on. OpenChat or ShowOpenChatError is what turns it off again.
        ProfileMenuAction.OnLiveChatClicked -> {
            ReducerResult(state.copy(isLoadingLoader = true), null)
        }
        is ProfileMenuAction.UpdateGracePeriodWidget -> {
            // Replaces the whole grace-period block with the one from the action. No field of the
            // old block is kept.
            ReducerResult(state.copy(profileGracePeriodBlockUiModel = action.gracePeriodBlockUiModel), null)
        }
        is ProfileMenuAction.GetFullLinkFailure -> {
            // An empty message falls back to the default label, while a non-empty one is kept. For
            // example, "" shows mobile.error.default, and "Timeout" shows "Timeout".
            val errorMessage = action.errorMessage.ifEmpty { labelHelper.getLabel("mobile.error.default") }
            ReducerResult(null, ProfileMenuNews.ShowError(errorMessage))
        }
        is ProfileMenuAction.GetPartnershipStatisticsFailure -> {
            // Same fallback rule as GetFullLinkFailure. The branch below applies it a third time.
            val errorMessage = action.errorMessage.ifEmpty { labelHelper.getLabel("mobile.error.default") }
            ReducerResult(null, ProfileMenuNews.ShowError(errorMessage))
        }
        is ProfileMenuAction.OnUpdateUserDataFailure -> {
            val errorMessage = action.errorMessage.ifEmpty { labelHelper.getLabel("mobile.error.default") }
            ReducerResult(null, ProfileMenuNews.ShowError(errorMessage))
        }
        is ProfileMenuAction.OnScreenOpened -> {
            // Turns on all three loading flags at once. isLoadingPartnershipSkeleton is cleared only by
            // UpdatePartnershipWidgetData. isLoadingPhotoSkeleton is cleared by UpdateScreenData or
            // OnLoadPhotoStateChanged. isLoadingLoader is cleared by UpdateScreenData, OpenChat or
            // ShowOpenChatError.
            ReducerResult(
                state.copy(
                    transactionHistoryTitle = labelHelper.getLabel("mobile.profile_menu.transaction_history_label"),
                    bonusesTitle = labelHelper.getLabel("mobile.profile_menu.bonuses_label"),
                    liveChatTitle = labelHelper.getLabel("mobile.profile_menu.live_chat_label"),
                    copytradingTitle = labelHelper.getLabel("mobile.profile_menu.copytrading_label"),
                    isLoadingPhotoSkeleton = true,
                    isLoadingPartnershipSkeleton = true,
                    isLoadingLoader = true,
                ),
                null
            )
        }
        is ProfileMenuAction.OpenChat -> {
            // Clears the loader and forwards the five chat values unchanged, in this order, to
            // OpenChatScreen.
            ReducerResult(
                state.copy(
                    isLoadingLoader = false
                ),
                ProfileMenuNews.OpenChatScreen(
                    action.licenceNumber,
                    action.groupId,
                    action.visitorName,
                    action.visitorEmail,
                    action.customParams
                )
            )
        }
        is ProfileMenuAction.OpenCopytrading -> {
            // Sends the action's uri out as a browser-open event and changes no state.
            ReducerResult(null, ProfileMenuNews.OpenBrowserLink(action.uri))
        }
        is ProfileMenuAction.ShowOpenChatError -> {
            // Clears the loader in the same result that carries the error, so the spinner from
            // OnLiveChatClicked stops when the error shows. The action's own contents are not
            // used.
            val chatState = state.copy(isLoadingLoader = false)
            ReducerResult(chatState, ProfileMenuNews.ShowError(labelHelper.getLabel("mobile.error.default")))
        }
        ProfileMenuAction.OnSettingsClicked -> {
            ReducerResult(
                null,
                ProfileMenuNews.OpenScreen(ProfileMenuFragmentDirections.profileMenuToProfileSettings())
            )
        }
        // Produces the same news as OpenSpaVerificationScreen: the verification endpoint with the
        // MainPage scenario and remote scenario NOTHING.
        ProfileMenuAction.OnVerificationClicked -> {
            ReducerResult(
                null,
                openSpaScreen(
                    type = SpaEndpointType.SPA_VERIFICATION,
                    scenario = SpaLocaleScenario.MainPage
                )
            )
        }
        // Navigates natively to the swap-free info page, and the click has no state effect.
        ProfileMenuAction.OnSwapFreeClicked -> {
            ReducerResult(
                null,
                ProfileMenuNews.OpenScreen(ProfileMenuFragmentDirections.profileMenuToSwapFreeInfoPage())
            )
        }
        is ProfileMenuAction.OpenLearnMoreLinkInBrowser -> {
            // Passes the link through unchanged as news.
            ReducerResult(null, ProfileMenuNews.OpenLearnMoreLinkInBrowser(action.link))
        }
        is ProfileMenuAction.UpdatePartnershipWidgetData -> {
            // The cached fields are written before the new state is built, so a click handled
            // after this action sees these values.
            isUserHasPartner = action.partnershipWidgetUi.isUserIbPartner
            isPartnershipReferralLinkVisible = action.partnershipWidgetUi.isPartnerLinkVisible
            // copy keeps block fields not listed. The labels are re-resolved on every update,
            // while balance, clients, total, status, colour and description come from the action.
            val partnershipBlock = with(state.profilePartnershipBlockUiModel) {
                copy(
                    isUserHasPartner = action.partnershipWidgetUi.isUserIbPartner,
                    partnershipHeaderLabel = labelHelper.getLabel(
                        "mobile.profile_menu.partnership_header_label"
                    ),
                    partnershipNotReferralDescriptionLabel = labelHelper.getLabel(
                        "mobile.profile_menu.partnership_no_referral_description_label"
                    ),
                    partnershipBalanceLabel = labelHelper.getLabel(
                        "mobile.profile_menu.partnership_balance_label"
                    ),
                    partnershipBalanceValue = action.partnershipWidgetUi.partnershipBalance,
                    partnershipClientsLabel = labelHelper.getLabel(
                        "mobile.profile_menu.partnership_clients_label"
                    ),
                    partnershipClientsValue = action.partnershipWidgetUi.partnershipClients,
                    partnershipTotalLabel = labelHelper.getLabel(
                        "mobile.profile_menu.partnership_total_label"
                    ),
                    partnershipTotalValue = action.partnershipWidgetUi.partnershipTotal,
                    status = action.partnershipWidgetUi.status,
                    statusColorId = action.partnershipWidgetUi.statusColorId,
                    description = action.partnershipWidgetUi.description
                )
            }
            // This is the only branch that clears isLoadingPartnershipSkeleton, so a refresh ends when partnership
            // data arrives, not when user data does.
            ReducerResult(
                state.copy(
                    profilePartnershipBlockUiModel = partnershipBlock,
                    isLoadingPartnershipSkeleton = false
                ),
                null
            )
        }
        is ProfileMenuAction.OnSwipeRefreshUsed -> {
            // Re-arms only the partnership skeleton. The photo skeleton and loader stay as they
            // are, and the next UpdatePartnershipWidgetData clears this flag.
            ReducerResult(state.copy(isLoadingPartnershipSkeleton = true), null)
        }
        is ProfileMenuAction.OpenBonusesScreen -> {
            // needShowRaF travels as the argument of the bonuses direction.
            ReducerResult(
                null,
                ProfileMenuNews.OpenScreen(ProfileMenuFragmentDirections.profileMenuToBonuses(action.needShowRaF))
            )
        }
        is ProfileMenuAction.OpenTransactionHistoryScreen -> {
            // Relies on both defaults, so this opens with the General scenario and remote scenario
            // NOTHING.
            ReducerResult(null, openSpaScreen(type = SpaEndpointType.SPA_TRANSACTION_HISTORY))
        }
        is ProfileMenuAction.OpenSpaPersonalDetailsScreen -> {
            // Uses the default General scenario. OpenSpaPersonalScreen passes General explicitly,
            // so both give the same argument for the same remoteScenario.
            ReducerResult(
                null,
                openSpaScreen(type = SpaEndpointType.SPA_PERSONAL_DETAILS, remoteScenario = action.remoteScenario)
            )
        }
        is ProfileMenuAction.OpenSpaVerificationScreen -> {
            // The scenario is passed positionally as the second parameter.
            ReducerResult(null, openSpaScreen(type = SpaEndpointType.SPA_VERIFICATION, SpaLocaleScenario.MainPage))
        }
        is ProfileMenuAction.OpenSpaPersonalScreen -> {
            ReducerResult(
                null,
                openSpaScreen(
                    type = SpaEndpointType.SPA_PERSONAL_DETAILS,
                    SpaLocaleScenario.General,
                    remoteScenario = action.remoteScenario
                )
            )
        }
        is ProfileMenuAction.OpenApp -> {
            // Forwards the uri and package name as given.
            ReducerResult(null, ProfileMenuNews.OpenApp(action.uri, action.packageName))
        }
        is ProfileMenuAction.ShowInfoDialog -> {
            // Forwards the info model unchanged.
            ReducerResult(null, ProfileMenuNews.ShowInfoDialog(action.infoModel))
        }
        else -> {
            // Any unmatched action returns null in both slots.
            ReducerResult(null, null)
        }
    }

    /**
     * Builds navigation news for a web screen. The endpoint picks the title key, scenario fills
     * localeScenario, and remoteScenario is wrapped in SpaParams.
     */
    private suspend fun openSpaScreen(
        type: SpaEndpointType,
        scenario: SpaLocaleScenario = SpaLocaleScenario.General,
        remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING
    ): ProfileMenuNews {
        // The title key is derived from the endpoint type. The resolved label then becomes
        // defaultTitle, unlike OpenPartnershipSpaWeb, which passes an empty title.
        val titleLabelKey = type.getSpaTitleLabelKey()
        val title = labelHelper.getLabel(titleLabelKey)
        // Only remoteScenario is set, so every other SpaParams field keeps its default.
        val params = SpaParams(
            remoteScenario = remoteScenario
        )
        return ProfileMenuNews.OpenScreen(
            ProfileMenuFragmentDirections.profileMenuToSpa(
                SpaArgument(
                    defaultTitle = title,
                    endpoint = type,
                    localeScenario = scenario,
                    params = params
                )
            )
        )
    }

}
