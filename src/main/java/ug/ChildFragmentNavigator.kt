package ug

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The fragment navigator CustomNavHostFragment installs for the nav graph's fragment destinations,
 * on the host's child fragment manager and container.
 */
@Navigator.Name("fragment")
class ChildFragmentNavigator(context: Context, manager: FragmentManager, containerId: Int) :
    FragmentNavigator(context, manager, containerId)
