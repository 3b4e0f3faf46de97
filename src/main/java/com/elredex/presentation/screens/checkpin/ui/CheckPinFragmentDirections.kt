/*
 * Builds the NavDirections values used to leave the check-pin screen. Two nested data classes each
 * carry one typed argument. Each read of their arguments property packs that argument into a new
 * Bundle under a fixed key. The companion's factory functions return these classes, other
 * NavDirections types that wrap an argument, or ActionOnlyNavDirections for destinations that need
 * no arguments.
 */
package com.elredex.presentation.screens.checkpin.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; callers only use the companion
 * factories and the nested classes.
 */
class CheckPinFragmentDirections private constructor() {
  public data class CheckPinToCreatePin(
    public val createPinType: CreatePinType,
  ) : NavDirections {
    /**
     * The navigation library resolves this action id, and the Bundle below travels with it.
     */
    public override val actionId: Int = R.id.checkPinToCreatePin

    public override val arguments: Bundle
      /**
       * The getter builds a new Bundle on every read, so edits to a returned Bundle never feed
       * back into this object.
       */
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The test is made on the declared class, not the runtime value. If CreatePinType
        // implements both interfaces, the Parcelable branch wins. Java enums are Serializable, so
        // an enum type takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          // The key "createPinType" must match the argument name the receiving destination reads.
          result.putParcelable("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putSerializable("createPinType", this.createPinType as Serializable)
        } else {
          // This is thrown when arguments is read, not when the object is constructed.
          throw UnsupportedOperationException(CreatePinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class CheckPinToBiometricRequest(
    public val biometricRequestType: BiometricRequestType,
  ) : NavDirections {
    public override val actionId: Int = R.id.checkPinToBiometricRequest

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // This uses the same class-level Parcelable-then-Serializable choice, under the key
        // "biometricRequestType".
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putSerializable("biometricRequestType",
              this.biometricRequestType as Serializable)
        } else {
          throw UnsupportedOperationException(BiometricRequestType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * A null model is passed through unchanged.
     */
    public fun actionGlobalFragmentMainPage(model: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(model)

    /**
     * Both an explicit null and the default are mapped to an empty string, so
     * ActionGlobalFragmentSignIn never receives null.
     */
    public fun actionGlobalFragmentSignIn(message: String? = ""): NavDirections =
        ActionGlobalFragmentSignIn(message ?: "")

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument):
        NavDirections = TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    public fun checkPinToCreatePin(createPinType: CreatePinType): NavDirections =
        CheckPinToCreatePin(createPinType)

    public fun checkPinToBiometricRequest(biometricRequestType: BiometricRequestType):
        NavDirections = CheckPinToBiometricRequest(biometricRequestType)

    /**
     * Like the splash action, this action sends no arguments.
     */
    public fun checkPinToWelcomePage(): NavDirections =
        ActionOnlyNavDirections(R.id.checkPinToWelcomePage)
  }
}
