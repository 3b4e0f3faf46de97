/*
 * Offers factory functions that build navigation directions to global destinations: splash, sign
 * in, terminal, spa, main page and blocked user. Each private data class pairs a fixed action id
 * with arguments packed into a fresh Bundle every time `arguments` is read, so directions built
 * from equal inputs are equal. Custom argument objects go in as Parcelable when their type
 * implements it, and as Serializable otherwise. The private constructor leaves the companion
 * functions as the only way to create directions.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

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

class UploadPhotoPageFragmentDirections private constructor() {
  /**
   * Stores the email under the key "email". The default empty string is still written, so the
   * bundle always holds that key.
   */
  private data class ActionGlobalFragmentSignIn(
    public val email: String = "",
    public override val actionId: Int = R.id.action_global_fragment_sign_in
  ) : NavDirections {
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  private data class ActionGlobalFragmentTerminal(
    public val terminalArguments: TerminalArgument,
    public override val actionId: Int = R.id.action_global_fragment_terminal
  ) : NavDirections {
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class rather than the value, so the branch taken is fixed
        // for each type. Parcelable is tried first and wins if the type implements both
        // interfaces.
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
        } else {
          // Reached only when the type implements neither interface. The exception is thrown when
          // `arguments` is read, not when the directions object is built.
          throw UnsupportedOperationException(TerminalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionGlobalFragmentSpa(
    public val spaArguments: SpaArgument,
    public override val actionId: Int = R.id.action_global_fragment_spa
  ) : NavDirections {
    public override val arguments: Bundle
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

  /**
   * Unlike the other argument holders, this model is optional and defaults to null.
   */
  private data class ActionGlobalFragmentMainPage(
    public val mainPageArgumentsModel: MainPageArgumentsModel? = null,
    public override val actionId: Int = R.id.action_global_fragment_main_page
  ) : NavDirections {
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // There is no else branch here. If the type implements neither interface, nothing is
        // thrown and the bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // The nullable cast lets a null model be stored under the key instead of failing the
          // cast.
          result.putParcelable("mainPageArgumentsModel", this.mainPageArgumentsModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArgumentsModel", this.mainPageArgumentsModel as
              Serializable?)
        }
        return result
      }
  }

  private data class ActionGlobalFragmentUserBlocked(
    public val blockedUserArgument: BlockedUserArgument,
    public override val actionId: Int = R.id.action_global_fragment_user_blocked
  ) : NavDirections {
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
          result.putParcelable("blockedUserArgument", this.blockedUserArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
          result.putSerializable("blockedUserArgument", this.blockedUserArgument as Serializable)
        } else {
          throw UnsupportedOperationException(BlockedUserArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Splash takes no arguments, so a plain action-only direction is enough.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections
        = ActionGlobalFragmentSignIn(email)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        ActionGlobalFragmentTerminal(terminalArguments)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        ActionGlobalFragmentSpa(spaArguments)

    /**
     * Called without an argument, this navigates to the main page with a null model.
     */
    public fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(mainPageArgumentsModel)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = ActionGlobalFragmentUserBlocked(blockedUserArgument)
  }
}
