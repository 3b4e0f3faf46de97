/*
 * One-off news the reducer emits when the user presses back.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.News

sealed class SwapFreeInfoPageNews : News {

    object ComeBack : SwapFreeInfoPageNews()
}
