/*
 * Store set up with an empty middleware list and the swap-free reducer, which gets the LabelHelper
 * passed to this constructor.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper
open class SwapFreeInfoPageStore(labelHelper: LabelHelper) :
    Store<SwapFreeInfoPageState, SwapFreeInfoPageAction, SwapFreeInfoPageNews>() {

    init {
        setMiddlewares(emptyList())
        setReducer(SwapFreeInfoPageReducer(labelHelper))
    }
}
