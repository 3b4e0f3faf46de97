/*
 * Pairs the global action R.id.action_global_fragment_terminal with one TerminalArgument so the
 * Navigation component can navigate with it. Each read of arguments builds a new Bundle keyed
 * "terminalArguments", choosing Parcelable storage first and Serializable second. equals and
 * hashCode look only at the argument, so actions built from equal arguments are interchangeable as
 * set members or map keys.
 */
package app.graphql

import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import androidx.navigation.NavDirections

class TerminalNavigationAction(val terminalArguments: TerminalArgument) : NavDirections {
    override val actionId: Int = R.id.action_global_fragment_terminal

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable wins when both interfaces are implemented.
            if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
                result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
                    throw UnsupportedOperationException(
                        "${TerminalArgument::class.java.name} must implement " +
                                "Parcelable or Serializable or must be an Enum."
                    )
                }
                // The cast cannot fail here, because the check above has shown that
                // TerminalArgument implements Serializable.
                result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
            }
            return result
        }

    override fun hashCode(): Int = terminalArguments.hashCode()

    override fun toString(): String = "ActionGlobalFragmentTerminal(terminalArguments=${terminalArguments})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TerminalNavigationAction) return false

        if (this.terminalArguments != other.terminalArguments) return false

        return true
    }
}
