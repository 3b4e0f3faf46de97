/*
 * Maps each banner action to a pair made of an optional new state and an optional one-off news
 * event. Opening the screen fills the state from the banner model. Back, error and both SPA
 * actions leave the state untouched and only emit news. The SPA actions navigate to the SPA screen
 * with a SpaArgument.
 */
package com.elredex.presentation.screens.banner.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.banner.ui.BannerFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import app.domain.grace.fromHtml2
import app.domain.grace.replaceUrlSpans

class BannerReducer : Reducer<BannerState, BannerAction, BannerNews> {

    /**
     * A null first element means no new state and a null second means no news; for example
     * OnButtonClicked hits else and returns (null, null).
     */
    override suspend fun reduce(
        state: BannerState,
        action: BannerAction
    ): Pair<BannerState?, BannerNews?> = when (action) {
        is BannerAction.OnScreenOpened -> {
            // Only this branch changes state. The description goes through fromHtml2 and then
            // replaceUrlSpans, so the state holds a Spanned instead of the model's raw text.
            Pair(
                state.copy(
                    bannerIconUrl = action.promotionBannerModel.imageUrl,
                    bannerTitle = action.promotionBannerModel.title,
                    bannerDescription = action.promotionBannerModel.description.fromHtml2()
                        .replaceUrlSpans(),
                    buttonLabel = action.promotionBannerModel.buttonLabel
                ),
                null
            )
        }
        is BannerAction.OnBackPressed -> Pair(null, BannerNews.ComeBack)
        is BannerAction.OpenSpaFlow -> {
            Pair(
                null,
                BannerNews.OpenScreen(
                    BannerFragmentDirections.bannerToSpa(
                        SpaArgument(
                            defaultTitle = action.spaTitle,
                            endpoint = action.spaEndpoint
                        )
                    )
                )
            )
        }
        is BannerAction.OpenSpaFlowWithAccount -> {
            // Same as OpenSpaFlow except that SpaParams carries the active account id, so the SPA
            // screen gets it along with the title and endpoint.
            Pair(
                null,
                BannerNews.OpenScreen(
                    BannerFragmentDirections.bannerToSpa(
                        SpaArgument(
                            defaultTitle = action.spaTitle,
                            endpoint = action.spaEndpoint,
                            params = SpaParams(accountId = action.activeAccountId)
                        )
                    )
                )
            )
        }
        is BannerAction.ShowErrorMessage -> Pair(
            null,
            BannerNews.ShowError(action.errorMessage)
        )
        else -> Pair(null, null)
    }
}
