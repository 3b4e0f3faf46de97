/*
 * Lists the places a click can come from, such as account, trade, news or search screens.
 */
package app.navigation

enum class ClickSource {
    CLICK_FROM_ACCOUNT_INFO,
    CLICK_FROM_ACCOUNT_MORE,
    CLICK_FROM_ACCOUNT,
    CLICK_FROM_TRADE,
    CLICK_FROM_TRADE_DETAIL,
    CLICK_FROM_NEWS_DETAIL,
    CLICK_FROM_SEARCH_TRADE_INSTRUMENTS,
    CLICK_FROM_CREATE_ACCOUNT_FINAL
}
