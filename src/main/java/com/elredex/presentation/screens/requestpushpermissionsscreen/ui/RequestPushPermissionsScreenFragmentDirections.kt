/*
 * Builds the NavDirections the push permission screen can navigate with. The private constructor
 * leaves the companion functions as the only entry point. The main-page action carries an optional
 * MainPageArgumentsModel in a Bundle. The global actions hand their arguments to action classes
 * from app.graphql, and splash uses ActionOnlyNavDirections, which has no arguments.
 */
package com.elredex.presentation.screens.requestpushpermissionsscreen.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

class RequestPushPermissionsScreenFragmentDirections private constructor() {
  data class RequestPushPermissionsScreenToMainPage(
    val mainPageArguments: MainPageArgumentsModel? = null,
  ) : NavDirections {
    /**
     * This id must match an action in the navigation graph for navigate to resolve it.
     */
    override val actionId: Int = R.id.requestPushPermissionsScreenToMainPage

    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The model class is checked at runtime, and its value is stored with the matching put
        // method under the key "mainPageArguments". A null model is stored as a null value, and a
        // class that is neither Parcelable nor Serializable leaves the Bundle empty.
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun requestPushPermissionsScreenToMainPage(model: MainPageArgumentsModel? = null):
        NavDirections = RequestPushPermissionsScreenToMainPage(model)

    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    public fun actionGlobalFragmentTerminal(argument: TerminalArgument): NavDirections =
        TerminalNavigationAction(argument)

    public fun actionGlobalFragmentUserBlocked(argument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(argument)

    public fun actionGlobalFragmentMainPage(model: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(model)

    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentSpa(argument: SpaArgument): NavDirections =
        SpaNavigationAction(argument)
  }
}
