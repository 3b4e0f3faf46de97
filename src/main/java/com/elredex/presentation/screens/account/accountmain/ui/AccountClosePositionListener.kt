package com.elredex.presentation.screens.account.accountmain.ui

/**
 * Listener for account position close clicks.
 *
 * Delegates to [AccountFragment.onAccountClosePositionClicked] with the position ID.
 *
 * @param receiver The [AccountFragment] whose [AccountFragment.onAccountClosePositionClicked]
 *   method is invoked on click.
 */
class AccountClosePositionListener(private val receiver: AccountFragment) : (Long) -> Unit {
    /** @see [Function1.invoke] */
    override fun invoke(p0: Long) {
        // The position ID passes through unchanged; any checking on it is left to the fragment.
        receiver.onAccountClosePositionClicked(p0)
    }
}
