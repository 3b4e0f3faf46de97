/*
 * Turns banner screen actions into follow-up actions through Middleware.effect. OnScreenOpened
 * stores the banner, sends an analytics event, loads the active account id into a field and
 * returns null. OnButtonClicked reads those two fields and sends a click event. It then returns
 * one of three actions: an account-bound SPA action for four endpoint types, a plain SPA action
 * for any other endpoint, or an error message. A click handled before the screen-open action finds
 * no banner and yields the error. Every other action returns null.
 */
package com.elredex.presentation.screens.banner.middleware

import app.account.AccountDataUseCase
import analytics.SendAnalyticsEvent
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.banner.mvi.BannerAction
import labels.LabelHelper
public class BannerMiddleware(
  private val getActiveCachedAccountUseCase: AccountDataUseCase,
  private val sendAnalyticsEvent: SendAnalyticsEvent,
  private val labelHelper: LabelHelper,
) : Middleware<BannerAction>() {
  public var promotionBannerModel: PromotionBannerModel? = null

  /**
   * An empty value means no id was loaded, either because the screen-open action has not run or
   * because the fetch failed. needOpenSpaFlowWithAccount treats empty as an error.
   */
  public var activeAccountId: String = ""

  public override suspend fun effect(action: BannerAction): BannerAction? {
    if (action is BannerAction.OnScreenOpened) {
      promotionBannerModel = action.promotionBannerModel
      // When the banner or its id is null, the event is sent with an empty string.
      sendAnalyticsEvent.send(AnalyticsEvent.OpenPromoBanner(promotionBannerModel?.id ?: ""))
      getAccountId()
      return null
    }
    if (action !is BannerAction.OnButtonClicked) {
      return null
    }
    val endpoint = promotionBannerModel?.actionEndpoint
    // Only these endpoints are opened for the active account.
    val spaEndpoint = when (endpoint) {
      SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT, SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT,
          SpaEndpointType.SPA_CHANGE_BALANCE,
          SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT -> promotionBannerModel?.actionEndpoint
      else -> null
    }
    // For endpoints outside the four account types, the click event carries an empty string
    // instead of the endpoint type.
    sendAnalyticsEvent.send(AnalyticsEvent.ClickBannerButton(spaEndpoint?.type ?: ""))
    // Example: SPA_DEPOSIT_WITH_ACCOUNT with a loaded id gives OpenSpaFlowWithAccount, and with an
    // empty id gives ShowErrorMessage. Any other non-null endpoint gives OpenSpaFlow.
    return if (spaEndpoint == null) {
      needOpenSpaFlow()
    } else {
      needOpenSpaFlowWithAccount(spaEndpoint)
    }
  }

  private suspend fun getAccountId() {
    activeAccountId = when (val result = getActiveCachedAccountUseCase.fetchAccountData()) {
      is Result.Success -> result.value.id
      is Result.Failure -> ""
    }
  }

  private suspend fun needOpenSpaFlow(): BannerAction {
    // This is null when the banner is missing or has no endpoint, and that ends in the default
    // error label.
    val endpoint = promotionBannerModel?.actionEndpoint ?: return showErrorMessage()
    return BannerAction.OpenSpaFlow(labelHelper.getLabel(endpoint.getSpaTitleLabelKey()), endpoint)
  }

  private suspend fun needOpenSpaFlowWithAccount(endpoint: SpaEndpointType): BannerAction =
      if (activeAccountId.isEmpty()) {
    showErrorMessage()
  } else {
    BannerAction.OpenSpaFlowWithAccount(labelHelper.getLabel(endpoint.getSpaTitleLabelKey()), endpoint,
        activeAccountId)
  }

  private suspend fun showErrorMessage(): BannerAction =
      BannerAction.ShowErrorMessage(labelHelper.getLabel("mobile.error.default"))
}
