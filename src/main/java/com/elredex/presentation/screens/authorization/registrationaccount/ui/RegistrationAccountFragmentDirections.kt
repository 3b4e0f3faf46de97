/*
 * Builds the NavDirections objects that the registration-account screen hands to navigation, with
 * one factory per action in the companion; the private constructor leaves the companion as the
 * only entry point. Actions without arguments become ActionOnlyNavDirections holding only a
 * resource id, while actions with arguments return dedicated direction objects.
 * RegistrationAccountToCreatePin is the one argument-carrying action defined here: it pairs its
 * action id with a Bundle that holds the CreatePinType under the key "createPinType".
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable


import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R

import app.graphql.ActionGlobalFragmentMainPage


import java.io.Serializable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class RegistrationAccountFragmentDirections private constructor() {
  public companion object {
    public fun registrationAccountToCreatePin(createPinType: CreatePinType): NavDirections =
        RegistrationAccountToCreatePin(createPinType)

    public fun registrationAccountToSelectCountry(): NavDirections =
        ActionOnlyNavDirections(R.id.registrationAccountToSelectCountry)

    /**
     * When the caller gives no email, the default value is passed unchanged to
     * ActionGlobalFragmentSignIn; in the same way, null is the default MainPageArgumentsModel for
     * the main-page action below.
     */
    public fun actionGlobalFragmentSignIn(
      email: String = "",
    ): NavDirections = ActionGlobalFragmentSignIn(email)

    public fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? =
        null): NavDirections = ActionGlobalFragmentMainPage(arguments)

    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)
  }

  public data class RegistrationAccountToCreatePin(
    public val createPinType: CreatePinType
  ) : NavDirections {
    override val actionId: Int = R.id.registrationAccountToCreatePin

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putParcelable("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putSerializable("createPinType", this.createPinType as Serializable)
        } else {
          throw UnsupportedOperationException(CreatePinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
