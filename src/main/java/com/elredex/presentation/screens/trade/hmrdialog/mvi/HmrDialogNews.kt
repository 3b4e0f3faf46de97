/*
 * Declares the news base type for the HMR dialog; HmrDialogReducer always returns null news.
 */
package com.elredex.presentation.screens.trade.hmrdialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class HmrDialogNews : News
