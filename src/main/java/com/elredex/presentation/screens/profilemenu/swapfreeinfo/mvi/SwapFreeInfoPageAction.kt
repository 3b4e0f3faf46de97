/*
 * Actions the swap-free info screen sends to its reducer: the screen opening and a back press.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.Action

sealed class SwapFreeInfoPageAction : Action {

    object OnScreenOpened : SwapFreeInfoPageAction()

    object OnBackPressed : SwapFreeInfoPageAction()
}
