/*
 * Lists the inputs that the verification stub screen's store accepts: opening the screen, setting
 * up its content, button clicks and navigation requests.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenUiModel

sealed class VerificationStubScreenAction : Action {
    data class OnScreenOpened(val args: VerificationStubScreenArgument) : VerificationStubScreenAction()
    data class SetupVerificationStubScreen(val model: VerificationStubScreenUiModel) : VerificationStubScreenAction()
    /**
     * The reducer turns a null spaLocaleScenario into MainPage, while spaParams is passed through
     * unchanged, null included.
     */
    data class OpenSpa(val endpointType: SpaEndpointType, val defaultTitle: String, val spaLocaleScenario: SpaLocaleScenario?, val spaParams: SpaParams?) : VerificationStubScreenAction()

    /**
     * The reducer returns no state and no news for both click actions and for OnScreenOpened.
     */
    object OnSkipButtonClicked : VerificationStubScreenAction()
    object OnActionButtonClicked : VerificationStubScreenAction()
    object OpenBackPage : VerificationStubScreenAction()
}
