/*
 * Builds the navigation directions that the final create-account screen hands to the Navigation
 * component, each pairing an action id from R with the arguments to pass along. Four nested data
 * classes cover this screen's own actions, and each packs its single argument into a fresh Bundle
 * under a fixed key. The storage call, putParcelable or putSerializable, is chosen at runtime by
 * checking which interface the argument's class implements. Callers get directions only through
 * the companion object's factories, which either build these classes or return imported
 * global-action types. The splash action is the only one that carries no arguments.
 */
package com.elredex.presentation.screens.createaccount.final_.ui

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
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

class CreateAccountFinalFragmentDirections private constructor() {
  public data class CreateAccountFinalToMainPage(
    public val mainPageArguments: MainPageArgumentsModel? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.createAccountFinalToMainPage

    public override val arguments: Bundle
      /**
       * The casts below would be flagged as impossible if the argument type implements neither
       * interface; the isAssignableFrom guard ensures only a cast that can succeed ever runs.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The branch depends on the declared class, not on the value, so a null mainPageArguments
        // is still written under the key as null. Unlike the three classes below, no else branch
        // throws here, so an unsupported type leaves the Bundle empty.
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // The key string is the contract with the receiving screen, which must read the argument
          // under exactly this name.
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
        }
        return result
      }
  }

  public data class CreateAccountFinalToSpa(
    public val spaArguments: SpaArgument,
  ) : NavDirections {
    public override val actionId: Int = R.id.createAccountFinalToSpa

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Each read of arguments builds a new Bundle, so changes to one returned Bundle do not
        // affect later reads.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          // Nothing fails when the direction object is constructed; this exception appears only
          // when arguments is read.
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class CreateAccountFinalToVerificationStubScreen(
    public val verificationStubScreenArgument: VerificationStubScreenArgument,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.createAccountFinalToVerificationStubScreen

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putParcelable("verificationStubScreenArgument",
              this.verificationStubScreenArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putSerializable("verificationStubScreenArgument",
              this.verificationStubScreenArgument as Serializable)
        } else {
          throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class CreateAccountFinalToTerminal(
    public val terminalArguments: TerminalArgument,
  ) : NavDirections {
    public override val actionId: Int = R.id.createAccountFinalToTerminal

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
        } else {
          throw UnsupportedOperationException(TerminalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Callers may omit the email, and the value is passed unchanged to ActionGlobalFragmentSignIn.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections {
      return ActionGlobalFragmentSignIn(email)
    }

    /**
     * This is the global counterpart of createAccountFinalToMainPage below: it takes the same
     * optional argument but wraps it in the imported ActionGlobalFragmentMainPage rather than this
     * file's class.
     */
    public fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections {
      return ActionGlobalFragmentMainPage(mainPageArguments)
    }

    /**
     * ActionOnlyNavDirections supplies just the action id, with no arguments.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections {
      return BlockedUserNavigationAction(blockedUserArgument)
    }

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections {
      return SpaNavigationAction(spaArguments)
    }

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections {
      return TerminalNavigationAction(terminalArguments)
    }

    /**
     * Leaving mainPageArguments out gives a direction whose Bundle holds null under its key, as
     * traced at the arguments getter above.
     */
    public fun createAccountFinalToMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections {
      return CreateAccountFinalToMainPage(mainPageArguments)
    }

    public fun createAccountFinalToSpa(spaArguments: SpaArgument): NavDirections {
      return CreateAccountFinalToSpa(spaArguments)
    }

    public fun createAccountFinalToTerminal(terminalArguments: TerminalArgument): NavDirections {
      return CreateAccountFinalToTerminal(terminalArguments)
    }

    public fun
        createAccountFinalToVerificationStubScreen(verificationStubScreenArgument: VerificationStubScreenArgument):
        NavDirections {
      return CreateAccountFinalToVerificationStubScreen(verificationStubScreenArgument)
    }
  }
}
