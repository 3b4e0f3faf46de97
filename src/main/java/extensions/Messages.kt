/*
 * Routes every message helper a screen calls to one function that shows the text as a long Toast
 * in the fragment's context. The variants differ only in name and argument order. Each passes just
 * its text on, so the same checks and the same long Toast apply to all of them, whatever icon or
 * kind they name.
 */
package extensions

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

// Short messages to the user (errors, infos, successes) from a screen: a toast over the screen.

fun Fragment.showMessage(message: CharSequence?) {
    // A fragment that is not attached has no context, and the message is then dropped.
    val context = context ?: return
    // Null, empty or whitespace-only text, such as "  ", shows no toast.
    if (message.isNullOrBlank()) return
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun Fragment.showError(message: CharSequence?) = showMessage(message)

fun Fragment.showErrorMessage(message: CharSequence?) = showMessage(message)

fun Fragment.showSuccess(successMessage: CharSequence?) = showMessage(successMessage)

fun Fragment.showInfo(@DrawableRes icon: Int?, message: CharSequence?) = showMessage(message)

fun Fragment.showInfo(infoMessage: CharSequence?, iconId: Int?) = showMessage(infoMessage)

fun showInfo(@DrawableRes icon: Int?, fragment: Fragment, message: CharSequence?) = fragment.showMessage(message)

/**
 * Without this JVM name, this function and Fragment.showError above would both compile to
 * showError(Fragment, CharSequence) in the same class and clash.
 */
@JvmName("showErrorIn")
fun showError(fragment: Fragment, message: CharSequence?) = fragment.showMessage(message)

fun Fragment.showInfoMessage(@DrawableRes icon: Int?, infoMessage: CharSequence?) = showMessage(infoMessage)

fun showInfoMessage(@DrawableRes icon: Int?, fragment: Fragment, message: CharSequence?) = fragment.showMessage(message)

fun showNetworkError(@DrawableRes icon: Int?, fragment: Fragment, error: CharSequence?) = fragment.showMessage(error)

fun Fragment.showSpannableInfo(@DrawableRes icon: Int?, infoMessage: CharSequence?) = showMessage(infoMessage)

fun Fragment.showToast(message: CharSequence?) = showMessage(message)

fun Fragment.showErrorToast(message: CharSequence?) = showMessage(message)

fun Fragment.showErrorTextMessage(errorMessage: CharSequence?) = showMessage(errorMessage)

fun Fragment.showSuccessMessage(message: CharSequence?) = showMessage(message)

fun Fragment.showSnackBar(message: CharSequence?) = showMessage(message)

fun Fragment.showSnackbarAtTop(message: CharSequence?, @DrawableRes icon: Int?) = showMessage(message)

fun Fragment.showNetworkMessage(@DrawableRes icon: Int?, message: CharSequence?) = showMessage(message)

fun showInfoToast(@DrawableRes icon: Int?, fragment: Fragment, message: CharSequence?) = fragment.showMessage(message)

/**
 * The message goes to the fragment argument, which defaults to the receiver.
 */
fun Fragment.showInfoDialog(@DrawableRes icon: Int?, message: CharSequence?, fragment: Fragment = this) = fragment.showMessage(message)
