/*
 * Turns each partnership screen action into a pair of an optional new state and an optional
 * one-off news event. Opening the screen fills the section titles from label lookups, and
 * UpdateScreenData copies five visibility flags into the state. Back, FAQ and section clicks
 * produce only news: going back, opening a browser link, or navigating to a SPA screen built by
 * openSpaScreen.
 */
package com.elredex.presentation.screens.partnership.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.SpaEndpointType.*
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.partnership.mvi.PartnershipAction.*
import com.elredex.presentation.screens.partnership.ui.PartnershipFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import labels.LabelHelper
/**
 * The label helper supplies both the section titles and the SPA screen titles.
 */
class PartnershipReducer constructor(
    private val labelHelper: LabelHelper
) : Reducer<PartnershipState, PartnershipAction, PartnershipNews> {

    /**
     * The state slot is null for every action that only emits news; an action matched by no branch
     * yields null in both slots.
     */
    override suspend fun reduce(
        state: PartnershipState,
        action: PartnershipAction
    ): Pair<PartnershipState?, PartnershipNews?> {
        // Assigned inside the when branches, so the when expression can yield the state while the
        // news is collected alongside it.
        var news: PartnershipNews? = null
        val newState = when (action) {
            is OnScreenOpened -> state.copy(
                toolbarTitle = labelHelper.getLabel("mobile.partnership.toolbar_title"),
                mainTitle = labelHelper.getLabel("mobile.partnership.main"),
                promoMaterialsTitle = labelHelper.getLabel("mobile.partnership.promo_materials"),
                subpartnersTitle = labelHelper.getLabel("mobile.partnership.subpartners"),
                reportsTitle = labelHelper.getLabel("mobile.partnership.reports"),
                faqTitle = labelHelper.getLabel("mobile.partnership.faq"),
                rebatesTitle = labelHelper.getLabel("mobile.partnership.rebates"),
                registrationToolsTitle = labelHelper.getLabel("mobile.partnership.registration_tools"),
            )
            is OnBackPressed -> {
                news = PartnershipNews.ComeBack
                null
            }
            is OnMainClicked -> {
                // The six SPA sections all go through openSpaScreen and differ only in endpoint
                // type.
                news = openSpaScreen(SPA_MAIN)
                null
            }
            is OnPromoMaterialsClicked -> {
                news = openSpaScreen(SPA_PROMO_MATERIALS)
                null
            }
            is OnSubpartnersClicked -> {
                news = openSpaScreen(SPA_SUBPARTNERS)
                null
            }
            is OnReportsClicked -> {
                news = openSpaScreen(SPA_REPORTS)
                null
            }
            is UpdateScreenData -> state.copy(
                needShowReports = action.needShowReports,
                needShowSubpartners = action.needShowSubpartners,
                needShowFaqBlock = action.needShowFaqBlock,
                needShowRebates = action.needShowRebates,
                needShowRegistrationTools = action.needShowRegistrationTools,
            )
            is OpenFaq -> {
                // The FAQ opens the URI carried by the action in a browser instead of a SPA
                // screen.
                news = PartnershipNews.OpenBrowserLink(action.uri)
                null
            }
            is OpenRebates -> {
                news = openSpaScreen(SPA_IB_REBATES)
                null
            }
            is OpenRegistrationTools -> {
                news = openSpaScreen(SPA_REGISTRATION_TOOLS)
                null
            }
            else -> null
        }

        return Pair(newState, news)
    }

    /**
     * Looks up the endpoint's title label key, resolves it to text, and wraps the text and type
     * into the navigation arguments.
     */
    private suspend fun openSpaScreen(type: SpaEndpointType): PartnershipNews {
        val title: String = type.getSpaTitleLabelKey()
        val spaArg = SpaArgument(labelHelper.getLabel(title), type)
        val args = PartnershipFragmentDirections.partnershipToSpa(spaArg)
        return PartnershipNews.OpenScreenWithPossibleError(args)
    }
}
