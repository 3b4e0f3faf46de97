/*
 * Builds the navigation directions used to leave the verification stub screen. One local action,
 * AdditionalScreenToSpa, carries a SpaArgument in its own Bundle under "spaArguments". The
 * companion builders return that action or wrap their arguments in the shared global actions. The
 * splash action carries no arguments at all. The class cannot be constructed, so only the
 * companion builders are used.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.graphql.ActionGlobalFragmentMainPage

import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R

import java.io.Serializable

class VerificationStubScreenFragmentDirections private constructor() {
  data class AdditionalScreenToSpa(
    val spaArguments: SpaArgument
  ) : NavDirections {
    /**
     * The navigation action id that the NavController looks up in the graph when these directions
     * are navigated.
     */
    override val actionId: Int = R.id.additionalScreenToSpa

    /**
     * Builds a new Bundle on each read, writing the value as Parcelable first, then Serializable,
     * and throwing if SpaArgument is neither.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries only the id and an empty arguments Bundle.
     */
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    // The shared action builders take the argument key, the value to check and the value to pass.
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections = ActionGlobalFragmentSignIn(email)

    /**
     * The null default lets callers open the main page without an arguments model.
     */
    fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null): NavDirections = ActionGlobalFragmentMainPage(mainPageArgumentsModel)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    /**
     * Uses this screen's own action rather than the global one, so the argument travels in the
     * Bundle built by AdditionalScreenToSpa.
     */
    fun additionalScreenToSpa(spaArguments: SpaArgument): NavDirections = AdditionalScreenToSpa(spaArguments)
  }
}
