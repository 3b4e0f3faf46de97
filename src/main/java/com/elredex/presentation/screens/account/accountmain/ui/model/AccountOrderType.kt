/*
 * Pairs each order type with an integer code and a lowercase action label, and a companion lookup
 * turns a code into its label.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

enum class AccountOrderType(val type: Int, val action: String) {
    BUY(0, "buy"),
    SELL(1, "sell"),
    BUY_LIMIT(2, "buy limit"),
    SELL_LIMIT(3, "sell limit"),
    BUY_STOP(4, "buy stop"),
    SELL_STOP(5, "sell stop"),
    BUY_STOP_LIMIT(6, "buy stop limit"),
    SELL_STOP_LIMIT(7, "sell stop limit"),
    /**
     * NOTHING, with code -1 and an empty action, is the fallback for codes that match no other
     * constant.
     */
    NOTHING(-1, "");

    companion object {
        /**
         * Compares the code against each constant in turn, and any unmatched code yields an empty
         * label; for example, 6 gives "buy stop limit" and 9 gives "".
         */
        fun getActionByType(type: Int): String =
            when (type) {
                BUY.type -> BUY.action
                SELL.type -> SELL.action
                BUY_LIMIT.type -> BUY_LIMIT.action
                SELL_LIMIT.type -> SELL_LIMIT.action
                BUY_STOP.type -> BUY_STOP.action
                SELL_STOP.type -> SELL_STOP.action
                BUY_STOP_LIMIT.type -> BUY_STOP_LIMIT.action
                SELL_STOP_LIMIT.type -> SELL_STOP_LIMIT.action

                else -> NOTHING.action
            }
    }
}
