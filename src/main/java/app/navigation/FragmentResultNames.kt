package app.navigation

import androidx.fragment.app.Fragment
import extensions.navigateBack as goBack
import extensions.setNavigationResult

// The back and result navigation of extensions/Navigation.kt under the package the create-account
// pickers import it from.

fun Fragment.navigateBack() = goBack()

fun Fragment.setFragmentResult(data: Any?, requestKey: String) = setNavigationResult(data, requestKey)
