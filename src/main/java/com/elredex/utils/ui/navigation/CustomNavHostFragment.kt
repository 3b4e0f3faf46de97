package com.elredex.utils.ui.navigation

import com.stopwatch.ex.rev.R
import l1.c0_2
import n1.e_2
import ug.ChildFragmentNavigator

class CustomNavHostFragment : e_2() {
    override fun d(navController: c0_2) {
        // The super call stays first so ChildFragmentNavigator is handed in only after the base
        // setup has run.
        super.d(navController)
        // Falls back to the default container when this fragment has no id
        navController.u.a(ChildFragmentNavigator(requireContext(), childFragmentManager,
            if (id == 0 || id == -1) R.id.nav_host_fragment_container else id))
    }
}
