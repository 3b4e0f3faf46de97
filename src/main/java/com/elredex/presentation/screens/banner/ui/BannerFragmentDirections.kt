/*
 * Builds the navigation directions that the banner screen can follow. A companion of factory
 * functions hands back NavDirections objects, most of them by delegating to NavGraphDirections.
 * The banner-to-spa action is defined here as a data class whose argument bundle is assembled when
 * it is read. The private constructor means callers go through the companion functions only.
 */
package com.elredex.presentation.screens.banner.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.NavGraphDirections
import com.stopwatch.ex.rev.R
import java.io.Serializable

class BannerFragmentDirections private constructor() {
  data class BannerToSpa(
    val spaArguments: SpaArgument,
  ) : NavDirections {
    override val actionId: Int = R.id.bannerToSpa

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, holding the single argument under the
        // key spaArguments.
        val result = Bundle()
        // The check is made against the declared class SpaArgument, not the runtime instance, so
        // every call takes the same branch; Parcelable wins if the type implements both.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          // Reached only if SpaArgument implements neither interface, and then the exception is
          // thrown when arguments is read, not when BannerToSpa is constructed.
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentTerminal(terminalArguments)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentSpa(spaArguments)

    /**
     * This is the only action here that is local to the banner screen, and it uses the BannerToSpa
     * class above.
     */
    public fun bannerToSpa(spaArguments: SpaArgument): NavDirections = BannerToSpa(spaArguments)

    /**
     * The action carries no arguments, so the action id alone is enough.
     */
    public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * Null by default, so the main page can be opened without arguments.
     */
    public fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(mainPageArgumentsModel)

    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentSignIn(email)
  }
}
