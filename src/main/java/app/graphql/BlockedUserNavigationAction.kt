/*
 * Builds a NavDirections value for the Navigation component from a fixed global action id and a
 * Bundle holding one BlockedUserArgument. The Bundle is made anew on each read of arguments, and
 * the type checks there choose Parcelable storage before Serializable. Equality and hashing rest
 * on the argument alone.
 */
package app.graphql

import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import androidx.navigation.NavDirections

class BlockedUserNavigationAction(val blockedUserArgument: BlockedUserArgument) : NavDirections {
    override val actionId: Int = R.id.action_global_fragment_user_blocked

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, so every instance takes the same branch, and a
            // class implementing both interfaces is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
                result.putParcelable("blockedUserArgument", this.blockedUserArgument as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
                    // This is raised only when arguments is read, not when the action is
                    // constructed.
                    throw UnsupportedOperationException(
                        "${BlockedUserArgument::class.java.name} must implement " +
                                "Parcelable or Serializable or must be an Enum."
                    )
                }
                // The receiving side must read the value back with this same key string.
                result.putSerializable("blockedUserArgument", this.blockedUserArgument as Serializable)
            }
            return result
        }

    /**
     * This matches equals, which compares only blockedUserArgument.
     */
    override fun hashCode(): Int = blockedUserArgument.hashCode()

    override fun toString(): String = "ActionGlobalFragmentUserBlocked(blockedUserArgument=${blockedUserArgument})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BlockedUserNavigationAction) return false

        if (this.blockedUserArgument != other.blockedUserArgument) return false

        return true
    }
}
