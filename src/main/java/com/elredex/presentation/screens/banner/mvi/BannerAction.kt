/*
 * Lists every input the banner screen's store accepts: opening the screen with its banner model,
 * back and button presses, showing an error, and two ways to request a SPA flow.
 */
package com.elredex.presentation.screens.banner.mvi

import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Action

sealed class BannerAction : Action {

    data class OnScreenOpened(val promotionBannerModel: PromotionBannerModel) : BannerAction()
    object OnBackPressed : BannerAction()
    /**
     * BannerReducer has no branch for this action, so it reaches else there and yields neither a
     * new state nor news.
     */
    object OnButtonClicked : BannerAction()
    data class ShowErrorMessage(val errorMessage: String) : BannerAction()
    data class OpenSpaFlowWithAccount(
        val spaTitle: String,
        val spaEndpoint: SpaEndpointType,
        val activeAccountId: String
    ) : BannerAction()

    data class OpenSpaFlow(
        val spaTitle: String,
        val spaEndpoint: SpaEndpointType
    ) : BannerAction()
}
