/*
 * Builds the NavDirections for the navigation actions available from the partnership screen.
 * Global actions are forwarded to NavGraphDirections or built directly. The screen's own action to
 * the SPA screen is a local data class that packs its argument into a Bundle when the navigator
 * reads it.
 */
package com.elredex.presentation.screens.partnership.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.NavGraphDirections
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class PartnershipFragmentDirections private constructor() {

  companion object {
    fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(mainPageArguments)

    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentSignIn(email)

    fun actionGlobalFragmentSpa(args: SpaArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentSpa(args)

    /**
     * Splash takes no arguments, so an ActionOnlyNavDirections holding just the action id is
     * enough.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentTerminal(terminalArguments)

    fun actionGlobalFragmentUserBlocked(args: BlockedUserArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentUserBlocked(args)

    fun partnershipToSpa(spaArguments: SpaArgument): NavDirections = PartnershipToSpa(spaArguments)
  }

  /**
   * Being a data class, two instances with equal spaArguments compare equal.
   */
  data class PartnershipToSpa(
    val spaArguments: SpaArgument,
  ) : NavDirections {
    override val actionId: Int = R.id.partnershipToSpa

    /**
     * The getter builds a new Bundle on every read and stores the argument under the key
     * spaArguments, so the destination must read it with that same key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the SpaArgument class, not on the value, and Parcelable is tried
        // first, so a type that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          // Thrown when arguments is read, not when the directions object is built, if SpaArgument
          // is neither Parcelable nor Serializable.
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }
}
