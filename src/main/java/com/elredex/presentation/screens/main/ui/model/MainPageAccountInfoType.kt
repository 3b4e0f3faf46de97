/*
 * Enumerates three fixed categories, declared in the order ACCOUNT, TRADE, MARKETS.
 */
package com.elredex.presentation.screens.main.ui.model

enum class MainPageAccountInfoType {
    ACCOUNT,
    TRADE,
    MARKETS
}
