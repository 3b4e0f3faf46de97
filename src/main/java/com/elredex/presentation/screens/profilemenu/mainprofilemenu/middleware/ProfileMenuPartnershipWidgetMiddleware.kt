/*
 * Turns profile menu actions into partnership widget actions. Opening the screen and swipe refresh
 * both fetch partnership statistics, while a copy-link click is answered from state cached by the
 * last successful fetch; all other actions return null. isArchived and partnershipReferralLink are
 * written only when a fetch succeeds. A copy click before any success therefore finds them at
 * their defaults (false and empty) and gets the default error.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfilePartnershipWidgetUiModel
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import extensions.toErrorMessage
import usecase.GetPartnershipStatisticsUseCase
import app.domain.grace.AppUtils
class ProfileMenuPartnershipWidgetMiddleware(
    private val context: Context,
    private val getPartnershipStatisticsUseCase: GetPartnershipStatisticsUseCase,
    private val labelHelper: LabelHelper
) : Middleware<ProfileMenuAction>() {

    /**
     * Mirrors the archived flag of the last successful fetch. It picks the archived labels and
     * grey colour, and it blocks copying in onCopyLinkClicked.
     */
    var isArchived = false
    /**
     * Empty means there is no link to copy. It stays empty until a successful fetch returns a
     * non-empty domain.
     */
    var partnershipReferralLink = ""

    override suspend fun effect(action: ProfileMenuAction): ProfileMenuAction? = when (action) {
        is ProfileMenuAction.OnScreenOpened -> getPartnershipStatistics()
        is ProfileMenuAction.OnSwipeRefreshUsed -> getPartnershipStatistics()
        is ProfileMenuAction.OnCopyLinkClicked -> onCopyLinkClicked()
        else -> null
    }

    private suspend fun getPartnershipStatistics(): ProfileMenuAction {
        // The connection check runs first, so no request is attempted while offline.
        if (!AppUtils.isNetworkConnected(context)) {
            return ProfileMenuAction.ErrorNetworkConnection
        }

        return try {
            when (val result = getPartnershipStatisticsUseCase.repository.getPartnershipStatistics()) {
                is Result.Success -> {
                    val systemModel = result.value
                    isArchived = systemModel.archived
                    // Joins domain and partner code with a slash, so domain "d" and code "c" give
                    // "d/c". An empty domain leaves the link empty and hides it in the widget.
                    partnershipReferralLink = if (systemModel.partnerOneLinkDomain.isNotEmpty()) {
                        systemModel.partnerOneLinkDomain + "/" + systemModel.partnerCode
                    } else {
                        ""
                    }

                    // Balance and total are formatted by AppUtils.formatDecimal and then get "$"
                    // appended. The client count is shown as plain text.
                    ProfileMenuAction.UpdatePartnershipWidgetData(
                        ProfilePartnershipWidgetUiModel(
                            isUserIbPartner = systemModel.isUserIbPartner,
                            partnershipBalance = AppUtils.formatDecimal(
                                systemModel.partnerBalance
                            ) + "$",
                            partnershipClients = systemModel.attractedClients.toString(),
                            partnershipTotal = AppUtils.formatDecimal(
                                systemModel.partnerTotal
                            ) + "$",
                            partnerLink = partnershipReferralLink,
                            isPartnerLinkVisible = systemModel.partnerOneLinkDomain.isNotEmpty(),
                            status = if (isArchived) {
                                labelHelper.getLabel("mobile.profile_menu.partnership_archived_status")
                            } else {
                                labelHelper.getLabel("mobile.profile_menu.partnership_active_status")
                            },
                            statusColorId = if (isArchived) {
                                R.color.grey_500
                            } else {
                                R.color.green_400
                            },
                            description = if (isArchived) {
                                labelHelper.getLabel("mobile.profile_menu.partnership_archived_description")
                            } else {
                                ""
                            }
                        )
                    )
                }
                is Result.Failure -> {
                    // Error lists from the repository become one message through toErrorMessage.
                    ProfileMenuAction.GetPartnershipStatisticsFailure(result.errors.toErrorMessage())
                }
            }
        } catch (e: Exception) {
            // Thrown exceptions map to the same failure action as a Failure result. A null message
            // becomes an empty string.
            ProfileMenuAction.GetPartnershipStatisticsFailure(e.message ?: "")
        }
    }

    private suspend fun onCopyLinkClicked(): ProfileMenuAction {
        return when {
            // The archived check comes before the link check, so an archived partner gets the
            // archived error even when a link is cached.
            isArchived -> {
                ProfileMenuAction.ShowError(
                    labelHelper.getLabel("mobile.profile_menu.partnership_archived_try_copy_link_error")
                )
            }

            partnershipReferralLink.isNotEmpty() -> {
                // Sends the cached link with an empty second argument and the success message
                // label.
                ProfileMenuAction.CopyToClipboardAndShowMessage(
                    partnershipReferralLink,
                    "",
                    labelHelper.getLabel("mobile.profile_menu.success_message")
                )
            }

            else -> {
                // Reached when no fetch has succeeded yet, or when the last successful fetch had
                // an empty domain.
                ProfileMenuAction.ShowError(
                    labelHelper.getLabel("mobile.error.default")
                )
            }
        }
    }
}
