/*
 * Turns the verification stub screen's MVI actions into follow-up actions, logging analytics along
 * the way. The screen arguments arrive with OnScreenOpened and are kept in a mutable field; the
 * analytics helpers, the UI-model builder and the button handlers all read that field afterwards,
 * so OnScreenOpened must come first. Opening builds a localized UI model for the stub type. The
 * action button opens a SPA chosen by stub type, and the skip button always leads back.
 */
package com.elredex.presentation.screens.verificationstubscreen.middleware

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenAction
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType.VERIFICATION_REQUIRED_STUB
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenUiModel
import labels.LabelHelper
import analytics.SendAnalyticsEvent
/**
 * Middleware for the stub screen; labels come from LabelHelper and analytics events go through
 * SendAnalyticsEvent.
 */
class VerificationStubScreenMiddleware(
    private val labelHelper: LabelHelper,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    ) : Middleware<VerificationStubScreenAction>() {
    /**
     * Written only by the OnScreenOpened branch of effect. Until then it is null, so every type
     * check falls to its else branch: no events are sent, the UI model is empty, and the action
     * button yields null.
     */
    var verificationStubArgs: VerificationStubScreenArgument? = null

    private suspend fun getVerificationStubScreenData(): VerificationStubScreenAction {
        // All three stub types use the same icon and the same skip-button label key, and differ
        // only in the title, description and action-button keys; a null or other type gets a
        // default-constructed model.
        val uiModel = when (verificationStubArgs?.verificationStubScreenType) {
            VERIFICATION_REQUIRED_STUB -> VerificationStubScreenUiModel(
                icon = com.stopwatch.ex.rev.R.drawable.ic_verification_stub_icon,
                title = labelHelper.getLabel("mobile.verification_stub.required.title"),
                description = labelHelper.getLabel("mobile.verification_stub.required.description"),
                actionButtonLabel = labelHelper.getLabel("mobile.verification_stub.required.action_button"),
                skipButtonLabel = labelHelper.getLabel("mobile.verification_stub.skip_button")
            )
            VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB -> VerificationStubScreenUiModel(
                icon = com.stopwatch.ex.rev.R.drawable.ic_verification_stub_icon,
                title = labelHelper.getLabel("mobile.verification_stub.gp_full_verification_required.title"),
                description = labelHelper.getLabel("mobile.verification_stub.gp_full_verification_required.description"),
                actionButtonLabel = labelHelper.getLabel("mobile.verification_stub.gp_full_verification_required.action_button"),
                skipButtonLabel = labelHelper.getLabel("mobile.verification_stub.skip_button")
            )
            VERIFICATION_NOT_REQUIRED_STUB -> VerificationStubScreenUiModel(
                icon = com.stopwatch.ex.rev.R.drawable.ic_verification_stub_icon,
                title = labelHelper.getLabel("mobile.verification_stub.not_required.title"),
                description = labelHelper.getLabel("mobile.verification_stub.not_required.description"),
                actionButtonLabel = labelHelper.getLabel("mobile.verification_stub.not_required.action_button"),
                skipButtonLabel = labelHelper.getLabel("mobile.verification_stub.skip_button")
            )
            else -> VerificationStubScreenUiModel()
        }

        // The model is wrapped in a setup action, which effect returns as its result for
        // OnScreenOpened.
        return VerificationStubScreenAction.SetupVerificationStubScreen(uiModel)
    }

    private suspend fun openSpaScreen(
        spaEndpointType: SpaEndpointType,
        spaLocaleScenario: SpaLocaleScenario?,
        params: SpaParams? = null,
    ): VerificationStubScreenAction {
        // The SPA title is resolved from the endpoint's own label key, so each endpoint carries a
        // matching localized header.
        val title = labelHelper.getLabel(spaEndpointType.getSpaTitleLabelKey())
        return VerificationStubScreenAction.OpenSpa(spaEndpointType, title, spaLocaleScenario, params)
    }

    private suspend fun sendActionButtonAnalyticsEvent() {
        // Only two stub types map to a click event;
        // VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB lands in else, so sendAnalyticsEvent is
        // not called for it.
        val action = when (verificationStubArgs?.verificationStubScreenType) {
            VERIFICATION_REQUIRED_STUB -> AnalyticsEvent.ClickCompleteVerificationStub

            VERIFICATION_NOT_REQUIRED_STUB -> AnalyticsEvent.ClickProvidePersonalInfoRequiredStub
            else -> null
        }

        // A null event is skipped rather than sent.
        action?.let { sendAnalyticsEvent(it) }
    }

    private suspend fun sendOpenedAnalyticsEvent() {
        val action = when (verificationStubArgs?.verificationStubScreenType) {
            VERIFICATION_REQUIRED_STUB -> AnalyticsEvent.OpenedVerificationRequiredStub

            VERIFICATION_NOT_REQUIRED_STUB -> AnalyticsEvent.OpenedPersonalInfoRequiredStub
            else -> null
        }

        action?.let { sendAnalyticsEvent(it) }
    }

    private suspend fun sendSkipButtonAnalyticsEvent() {
        // Only the not-required stub records a skip click; every other type, or null arguments,
        // sends nothing.
        val action = if (verificationStubArgs?.verificationStubScreenType == VERIFICATION_NOT_REQUIRED_STUB) {
            AnalyticsEvent.ClickSkipPersonalInfoRequiredStub
        } else null

        action?.let { sendAnalyticsEvent(it) }
    }

    /**
     * Returns the next action to dispatch, or null when nothing follows. Actions other than the
     * three handled ones give null.
     */
    override suspend fun effect(action: VerificationStubScreenAction): VerificationStubScreenAction? =
        when (action) {
            is VerificationStubScreenAction.OnScreenOpened -> {
                // The arguments are stored before the event is sent and the model is built,
                // because both read this field.
                verificationStubArgs = action.args
                sendOpenedAnalyticsEvent()
                getVerificationStubScreenData()
            }

            is VerificationStubScreenAction.OnActionButtonClicked -> {
                // The click is logged before the locale scenario is computed and the SPA action is
                // built.
                sendActionButtonAnalyticsEvent()
                // Account creation is passed on only from the general locale scenario
                verificationStubArgs?.createAccountMainArgument?.let { createAccountMainArgument ->
                    if (verificationStubArgs?.spaLocaleScenario == SpaLocaleScenario.General) {
                        // A missing createAccountMainArgument, or any scenario other than General,
                        // yields null. The following let is a plain call, not a safe call, so it
                        // still runs and the SPA opens with a null locale scenario.
                        SpaLocaleScenario.CreateAccount(
                            createAccountMainArgument = createAccountMainArgument
                        )
                    } else null
                }.let { spaLocaleScenarioParam ->
                    when (verificationStubArgs?.verificationStubScreenType) {
                        // Both verification-required types open the same verification SPA without
                        // extra params.
                        VERIFICATION_REQUIRED_STUB,
                        VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB -> openSpaScreen(
                            SpaEndpointType.SPA_VERIFICATION,
                            spaLocaleScenarioParam
                        )

                        // The personal-details SPA also needs an account and a remote scenario.
                        // For example, arguments with no spaRemoteScenario send
                        // SpaRemoteScenario.NOTHING.
                        VERIFICATION_NOT_REQUIRED_STUB -> {
                            openSpaScreen(
                                SpaEndpointType.SPA_PERSONAL_DETAILS,
                                spaLocaleScenarioParam,
                                SpaParams(
                                    accountId = verificationStubArgs?.accountId ?: "",
                                    remoteScenario = verificationStubArgs?.spaRemoteScenario
                                        ?: SpaRemoteScenario.NOTHING
                                )
                            )
                        }

                        else -> null
                    }
                }
            }

            is VerificationStubScreenAction.OnSkipButtonClicked -> {
                // The skip event is sent first, and then the screen asks to go back whatever its
                // type.
                sendSkipButtonAnalyticsEvent()
                VerificationStubScreenAction.OpenBackPage
            }

            else -> null
        }
}
