/*
 * Hosts navigation and also registers a ChildFragmentNavigator that works through this fragment's
 * child fragment manager.
 */
package com.elredex.utils.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.stopwatch.ex.rev.R
import ug.ChildFragmentNavigator

class CustomNavHostFragment : NavHostFragment() {
    @Deprecated("NavHostFragment still calls it after onCreateNavHostController")
    override fun onCreateNavController(navController: NavController) {
        // super runs first so the default navigators are set up before the extra one is added.
        super.onCreateNavController(navController)
        // Falls back to the default container when this fragment has no id
        navController.navigatorProvider.addNavigator(ChildFragmentNavigator(requireContext(), childFragmentManager,
            if (id == 0 || id == -1) R.id.nav_host_fragment_container else id))
    }
}
