package messages

import androidx.fragment.app.Fragment
import extensions.showErrorTextMessage
import extensions.showInfo

/** The app's error and info messages under the names the symbol positions dialog calls. */
object FragmentMessages {
    fun displayErrorMessage(fragment: Fragment, errorMessage: String) = fragment.showErrorTextMessage(errorMessage)

    fun displayInfoMessage(messageRes: Int, fragment: Fragment, infoMessage: String) = showInfo(messageRes, fragment, infoMessage)
}
