package com.elredex.presentation.screens.account.accountmain.ui

/**
 * Listener for account position item clicks.
 *
 * Delegates to [AccountFragment.onAccountPositionClicked] with the
 * position ID and an optional integer argument.
 *
 * @param receiver The [AccountFragment] whose [AccountFragment.onAccountPositionClicked]
 *   method is invoked on click.
 */
class AccountPositionListener(private val receiver: AccountFragment) : (Long, Int?) -> Unit {
    /** @see [Function2.invoke] */
    override fun invoke(p0: Long, p1: Int?) {
        // Both arguments pass through unchanged; a null p1 reaches the fragment as null rather
        // than a default.
        receiver.onAccountPositionClicked(p0, p1)
    }
}
