/*
 * Navigation request for the global sign-in action. It always puts email, empty by default, into
 * the bundle under the key email.
 */
package app.graphql

import android.os.Bundle
import com.stopwatch.ex.rev.R
import androidx.navigation.NavDirections

data class ActionGlobalFragmentSignIn(
    val email: String = ""
) : NavDirections {

    override val actionId: Int = R.id.action_global_fragment_sign_in

    override val arguments: Bundle
        get() = Bundle().apply {

            putString("email", email)
        }

}
