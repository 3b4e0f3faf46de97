/*
 * Single event, ComeBack, which the reducer emits on back press.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi

import com.elredex.presentation.base.mvi.News

sealed class ChangeTradingTerminalNews: News {
    object ComeBack: ChangeTradingTerminalNews()
}
