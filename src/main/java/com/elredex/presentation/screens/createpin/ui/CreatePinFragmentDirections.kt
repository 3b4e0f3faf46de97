/*
 * Builds the navigation directions for leaving the create-PIN screen. Companion functions wrap
 * their arguments in action objects for the global main page, sign-in, SPA, terminal and
 * blocked-user routes, or return an argument-free splash action. The one local step,
 * CreatePinToRepeatPin, carries the entered PIN and its CreatePinType and packs both into a Bundle
 * only when navigation reads its arguments.
 */
package com.elredex.presentation.screens.createpin.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

class CreatePinFragmentDirections private constructor() {
	companion object {
		fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null): NavDirections =
			ActionGlobalFragmentMainPage(arguments)

		fun actionGlobalFragmentSignIn(email: String = ""): NavDirections = ActionGlobalFragmentSignIn(email)

		fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
			SpaNavigationAction(spaArguments)

		/**
		 * Splash takes no arguments, so a bare ActionOnlyNavDirections with the global action id
		 * is enough.
		 */
		fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

		fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
			TerminalNavigationAction(terminalArguments)

		fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
			BlockedUserNavigationAction(blockedUserArgument)

		fun createPinToRepeatPin(pin: String, createPinType: CreatePinType): NavDirections =
			CreatePinToRepeatPin(pin, createPinType)
	}

	data class CreatePinToRepeatPin(
		val pin: String,
		val createPinType: CreatePinType,
	) : NavDirections {
		override val actionId: Int = R.id.createPinToRepeatPin

		/**
		 * A new Bundle is built on every read, so changes made to one returned Bundle are not seen
		 * by the next read.
		 */
		override val arguments: Bundle
			get() {
				val result = Bundle()
				result.putString("pin", this.pin)
				// Parcelable is checked first, so a type implementing both goes through
				// putParcelable, while a plain enum, being Serializable, takes the second branch.
				if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
					result.putParcelable("createPinType", this.createPinType as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
					result.putSerializable("createPinType", this.createPinType as Serializable)
				} else {
					// The type check runs when arguments are read, so an unsupported type fails at
					// navigation time, not when the object is created.
					throw UnsupportedOperationException(CreatePinType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				return result
			}
	}
}
