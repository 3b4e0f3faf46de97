package com.elredex.presentation.screens.account.accountmain.ui

import androidx.fragment.app.Fragment

/**
 * Supplies the given [Fragment] itself, used as the owner of [AccountViewModel].
 *
 * @param fragment The [Fragment] instance to return.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /** @see [Function0.invoke] */
    override fun invoke(): Fragment = fragment
}
