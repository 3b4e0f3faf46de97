/*
 * Wraps a SpaArgument as NavDirections. actionId names the global action
 * R.id.action_global_fragment_spa, and arguments returns a fresh Bundle with the argument under
 * the key "spaArguments". The argument is stored as Parcelable when SpaArgument implements it,
 * otherwise as Serializable, and otherwise the getter throws. Two actions are equal when their
 * arguments are equal.
 */
package app.graphql

import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import androidx.navigation.NavDirections

class SpaNavigationAction(val spaArguments: SpaArgument) : NavDirections {
    override val actionId: Int = R.id.action_global_fragment_spa

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                result.putParcelable("spaArguments", this.spaArguments as Parcelable)
            } else {
                // This is reached only when SpaArgument is not Parcelable, and the throw repeats
                // on every read of arguments.
                if (!Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    throw UnsupportedOperationException(
                        "${SpaArgument::class.java.name} must implement " +
                                "Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("spaArguments", this.spaArguments as Serializable)
            }
            return result
        }

    /**
     * The hash comes from the argument alone, consistent with equals.
     */
    override fun hashCode(): Int = spaArguments.hashCode()

    override fun toString(): String = "ActionGlobalFragmentSpa(spaArguments=${spaArguments})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SpaNavigationAction) return false

        if (this.spaArguments != other.spaArguments) return false

        return true
    }
}
