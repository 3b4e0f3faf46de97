/*
 * Turns each screen action into an optional new state and an optional one-off news event, returned
 * together as a pair. Opening the screen fills every text field of the state from label keys
 * looked up through LabelHelper. A back press leaves the state alone and emits ComeBack. Either
 * half of the pair may be null.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
class SwapFreeInfoPageReducer(private val labelHelper: LabelHelper) :
    Reducer<SwapFreeInfoPageState, SwapFreeInfoPageAction, SwapFreeInfoPageNews> {

    override suspend fun reduce(
        state: SwapFreeInfoPageState,
        action: SwapFreeInfoPageAction
    ): Pair<SwapFreeInfoPageState?, SwapFreeInfoPageNews?> {
        return when (action) {
            is SwapFreeInfoPageAction.OnScreenOpened -> {
                // copy keeps the other fields of the state as they are and replaces only the
                // labels. The keys are looked up again on each open, so a second open overwrites
                // the labels rather than adding to them.
                Pair(
                    state.copy(
                        toolbarTitle = labelHelper.invoke("mobile.swap_free_info.toolbar_title"),
                        descriptionTopLabel = labelHelper.invoke("mobile.swap_free_info.description_top_label"),
                        descriptionBottomLabel = labelHelper.invoke("mobile.swap_free_info.description_bottom_label"),
                        extendedStatusLabel = labelHelper.invoke("mobile.swap_free_info.extended_status_label"),
                        extendedDescriptionOneLabel = labelHelper.invoke("mobile.swap_free_info.extended_description_one_label"),
                        extendedDescriptionTwoLabel = labelHelper.invoke("mobile.swap_free_info.extended_description_two_label"),
                        standardStatusLabel = labelHelper.invoke("mobile.swap_free_info.standard_status_label"),
                        standardDescriptionLabel = labelHelper.invoke("mobile.swap_free_info.standard_description_label")
                    ),
                    null
                )
            }

            is SwapFreeInfoPageAction.OnBackPressed -> {
                // The state half is null, so only the ComeBack news goes out.
                Pair(null, com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageNews.ComeBack)
            }

            else -> {
                // Any other action yields neither a state nor news.
                Pair(null, null)
            }
        }
    }
}
