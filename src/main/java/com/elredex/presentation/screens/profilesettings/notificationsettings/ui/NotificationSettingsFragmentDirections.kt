/*
 * Builds the navigation directions the notification settings screen hands to the Navigation
 * component. One nested data class carries the route to the customize-notifications screen and
 * packs its single argument into a Bundle. The companion object returns every route as
 * NavDirections: that class, an action class wrapping the given argument, or a bare action id.
 */
package com.elredex.presentation.screens.profilesettings.notificationsettings.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui.model.CustomizeNotificationSettingsUiType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import app.graphql.ActionGlobalFragmentMainPage
import com.stopwatch.ex.rev.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor leaves no way to create an instance, so callers go through the companion
 * functions.
 */
public class NotificationSettingsFragmentDirections private constructor() {
  public data class NotificationSettingsToCustomizeNotificationSettings(val customizeNotificationSettingsUiType: CustomizeNotificationSettingsUiType) : NavDirections {
    override val actionId: Int = R.id.notificationSettingsToCustomizeNotificationSettings

    /**
     * A getter, so every read builds a fresh Bundle holding one entry under the key
     * customizeNotificationSettingsUiType.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test uses the declared class, not the instance, so every value takes the same
        // branch; Parcelable wins if a type is both, and an enum takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(CustomizeNotificationSettingsUiType::class.java)) {
          result.putParcelable("customizeNotificationSettingsUiType", this.customizeNotificationSettingsUiType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomizeNotificationSettingsUiType::class.java)) {
          result.putSerializable("customizeNotificationSettingsUiType", this.customizeNotificationSettingsUiType as Serializable)
        } else {
          // Reached only if the type is neither, and then on every read of arguments rather than
          // at construction.
          throw UnsupportedOperationException(CustomizeNotificationSettingsUiType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun notificationSettingsToCustomizeNotificationSettings(customizeNotificationSettingsUiType: CustomizeNotificationSettingsUiType): NavDirections =
        NotificationSettingsToCustomizeNotificationSettings(customizeNotificationSettingsUiType)

    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections = ActionGlobalFragmentSignIn(email)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * The argument may be omitted and is then passed on as null.
     */
    public fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null)
        : NavDirections = ActionGlobalFragmentMainPage(mainPageArgumentsModel)
  }
}
