package extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

// Navigation from a screen through the nav graph, with the names the screens use.

fun Fragment.navController(): NavController = findNavController()

/** Follows the directions' action from the current destination; a null or unknown action does nothing. */
fun Fragment.navigate(navDirections: NavDirections?) {
    if (navDirections == null) return
    val controller = runCatching { findNavController() }.getOrNull() ?: return
    if (controller.currentDestination?.getAction(navDirections.actionId) != null ||
        controller.graph.getAction(navDirections.actionId) != null
    ) {
        controller.navigate(navDirections)
    }
}

fun Fragment.navigateTo(navDirections: NavDirections?) = navigate(navDirections)
fun Fragment.navigateToScreen(navDirections: NavDirections?) = navigate(navDirections)
fun Fragment.openScreen(navDirections: NavDirections?) = navigate(navDirections)
fun Fragment.openNextScreen(navDirections: NavDirections?) = navigate(navDirections)
@JvmName("navigateToOf") fun navigateTo(fragment: Fragment, navDirections: NavDirections?) = fragment.navigate(navDirections)
fun Fragment.open(navDirections: NavDirections?) = navigate(navDirections)
fun Fragment.doFlow(navDirections: NavDirections?) = navigate(navDirections)

/** Back to the previous screen of the nav graph (a dialog destination is closed). */
fun Fragment.navigateBack() {
    runCatching { findNavController().navigateUp() }
}

fun Fragment.comeBack() = navigateBack()
fun Fragment.comeback() = navigateBack()
fun Fragment.doBack() = navigateBack()
fun Fragment.popBack() = navigateBack()
fun Fragment.popBackStack() = navigateBack()
@JvmName("popBackStackOf")
fun popBackStack(fragment: Fragment) = fragment.navigateBack()

/** Leaves a value for the previous screen, which reads it with [fragmentResult] under the same key. */
fun Fragment.setNavigationResult(data: Any?, requestKey: String) {
    runCatching { findNavController().previousBackStackEntry?.savedStateHandle?.set(requestKey, data) }
}

fun Fragment.setFragmentResult(data: Any?, requestKey: String) = setNavigationResult(data, requestKey)
fun Fragment.navigateBackWithResult(data: Any?, requestKey: String) = setNavigationResult(data, requestKey)

/** The value a later screen left for this one under the key, taken once. */
fun Fragment.fragmentResult(requestKey: String): Any? =
    runCatching { findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any?>(requestKey) }.getOrNull()

fun buildFragmentResultKey(key: String): String = key

/**
 * Shows the dialog over the screen, once: one already shown under the same tag is left as is. [now] shows it at
 * once, so that news handled right after reaches the dialog's view.
 */
fun DialogFragment.showDialog(viewFragment: Fragment, tag: String = javaClass.simpleName, now: Boolean = false) {
    val manager = viewFragment.childFragmentManager
    if (manager.findFragmentByTag(tag) == null && !manager.isStateSaved) if (now) showNow(manager, tag) else show(manager, tag)
}

fun DialogFragment.showDialogFragment(viewFragment: Fragment) = showDialog(viewFragment)
fun DialogFragment.show(viewFragment: Fragment) = showDialog(viewFragment, now = true)
infix fun DialogFragment.showIn(viewFragment: Fragment) = showDialog(viewFragment)
fun showDialog(dialog: DialogFragment, fragment: Fragment) = dialog.showDialog(fragment)

fun Fragment.dismissFragmentByTag(tag: String) {
    (childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    (parentFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
}

fun Fragment.closeDialog(tag: String) = dismissFragmentByTag(tag)

fun FragmentManager.isFragmentAdded(fragment: Fragment, tag: String?): Boolean =
    fragment.isAdded || (tag != null && findFragmentByTag(tag) === fragment)
