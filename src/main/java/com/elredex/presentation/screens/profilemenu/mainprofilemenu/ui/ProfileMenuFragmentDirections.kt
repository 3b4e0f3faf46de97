/*
 * Builds the navigation directions used by the profile menu screen. Two data classes each carry an
 * action id and pack their argument into a fresh Bundle under a fixed key. The companion object is
 * the only way to get directions, because the outer class cannot be constructed. Its functions
 * return those classes, argument-less ActionOnlyNavDirections, or global actions from app.graphql
 * that wrap the given argument.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage
import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable

/**
 * With a private constructor and no instance members, the outer class serves only as a namespace
 * for the nested classes and the companion.
 */
class ProfileMenuFragmentDirections private constructor() {
  data class ProfileMenuToSpa(
    val spaArguments: SpaArgument,
  ) : NavDirections {
    override val actionId: Int = R.id.profileMenuToSpa

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // The getter runs on every read of arguments, so each access returns a new Bundle.
        val result = Bundle()
        // The storage method is chosen by checking at runtime which interface SpaArgument
        // implements. Parcelable is tested first, so a type implementing both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          // Reached only when SpaArgument implements neither interface; the exception then
          // surfaces on the first read of arguments.
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ProfileMenuToBonuses(
    val needShowRaF: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.profileMenuToBonuses

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The receiving destination must read the flag under the same "needShowRaF" key.
        result.putBoolean("needShowRaF", this.needShowRaF)
        return result
      }
  }

  companion object {
    public fun actionGlobalFragmentTerminal(
      terminalArguments: TerminalArgument,
    ): NavDirections = TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * When no model is given, null is passed straight through to ActionGlobalFragmentMainPage.
     */
    public fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(arguments)

    public fun actionGlobalFragmentUserBlocked(
      blockedUserArgument: BlockedUserArgument,
    ): NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * Navigate to spa page
     */
    public fun profileMenuToSpa(spaArguments: SpaArgument): NavDirections = ProfileMenuToSpa(spaArguments)

    /**
     * This action and the other ActionOnlyNavDirections results send an empty argument set, so
     * they depend only on the action id.
     */
    public fun profileMenuToPartnershipPage(): NavDirections = ActionOnlyNavDirections(R.id.profileMenuToPartnershipPage)

    public fun profileMenuToSwapFreeInfoPage(): NavDirections = ActionOnlyNavDirections(R.id.profileMenuToSwapFreeInfoPage)

    public fun profileMenuToProfileSettings(): NavDirections = ActionOnlyNavDirections(R.id.profileMenuToProfileSettings)

    public fun profileMenuToBonuses(needShowRaF: Boolean): NavDirections =
        ProfileMenuToBonuses(needShowRaF)
  }
}
