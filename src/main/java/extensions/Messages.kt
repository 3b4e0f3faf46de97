package extensions

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

// Short messages to the user (errors, infos, successes) from a screen: a toast over the screen.

fun Fragment.showMessage(message: CharSequence?) {
    val context = context ?: return
    if (message.isNullOrBlank()) return
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun Fragment.showError(message: CharSequence?) = showMessage(message)

fun Fragment.showErrorMessage(message: CharSequence?) = showMessage(message)

fun Fragment.showSuccess(successMessage: CharSequence?) = showMessage(successMessage)

fun Fragment.showInfo(@DrawableRes icon: Int?, message: CharSequence?) = showMessage(message)

fun Fragment.showInfo(infoMessage: CharSequence?, iconId: Int?) = showMessage(infoMessage)

fun showInfo(@DrawableRes icon: Int?, fragment: Fragment, message: CharSequence?) = fragment.showMessage(message)

fun Fragment.showInfoMessage(@DrawableRes icon: Int?, infoMessage: CharSequence?) = showMessage(infoMessage)

fun showInfoMessage(@DrawableRes icon: Int?, fragment: Fragment, message: CharSequence?) = fragment.showMessage(message)
