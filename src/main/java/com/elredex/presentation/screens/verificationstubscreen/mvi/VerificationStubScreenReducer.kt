/*
 * Maps each action to a pair of new state and news, changing state only on setup and emitting news
 * only for back and SPA navigation.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario

class VerificationStubScreenReducer :
    Reducer<VerificationStubScreenState, VerificationStubScreenAction, VerificationStubScreenNews> {
    override suspend fun reduce(
        state: VerificationStubScreenState, 
        action: VerificationStubScreenAction
    ): Pair<VerificationStubScreenState?, VerificationStubScreenNews?> {
       // Each branch fills only one side of the pair and leaves the other null; actions without a
       // branch, such as OnScreenOpened and both button clicks, yield two nulls.
       return when(action) {
           is VerificationStubScreenAction.SetupVerificationStubScreen -> Pair(
               state.copy(
                   icon = action.model.icon,
                   title = action.model.title,
                   description = action.model.description,
                   actionButtonLabel = action.model.actionButtonLabel,
                   skipButtonLabel = action.model.skipButtonLabel
               ),
               null
           )
           is VerificationStubScreenAction.OpenBackPage -> Pair(
               null,
               VerificationStubScreenNews.ComeBack
           )
           is VerificationStubScreenAction.OpenSpa -> Pair(
               null,
               VerificationStubScreenNews.OpenScreen(
                   navDirections = AdditionalScreenFragmentDirections.additionalScreenToSpa(
                       SpaArgument(
                           action.defaultTitle,
                           action.endpointType,
                           action.spaLocaleScenario ?: SpaLocaleScenario.MainPage,
                           action.spaParams
                       )
                   )
               )
           )
           else -> Pair(null, null)
       }
    }
}
