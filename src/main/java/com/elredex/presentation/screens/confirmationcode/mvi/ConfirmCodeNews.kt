/*
 * Defines the closed set of one-off events for the confirmation-code screen: messages, navigation,
 * and updates to four code fields, so a `when` over them can be exhaustive.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class ConfirmCodeNews : News {
    data class ShowError(val errorMessage: String) : ConfirmCodeNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : ConfirmCodeNews()

    /**
     * Payload-free events are singletons, so every emission is the same instance.
     */
    object ComeBack : ConfirmCodeNews()
    /**
     * The destination defaults to null, so the event can be created without one.
     */
    data class OpenScreen(val navDirections: NavDirections? = null) : ConfirmCodeNews()
    data class OpenScreenAndSuccess(
        val successMessage: String,
        val navDirections: NavDirections? = null
    ) : ConfirmCodeNews()

    data class OpenScreenAndError(
        val errorMessage: String,
        val navDirections: NavDirections? = null
    ) : ConfirmCodeNews()

    /**
     * Fields are `var`, so instances can be changed after creation, and equality follows their
     * current values.
     */
    data class UpdateCode(
        var codeOne: String,
        var codeTwo: String,
        var codeThree: String,
        var codeFour: String
    ) : ConfirmCodeNews()

    /**
     * Same four fields as UpdateCode, but a separate type that handlers match separately.
     */
    data class UpdateCodeAndClearFocus(
        var codeOne: String,
        var codeTwo: String,
        var codeThree: String,
        var codeFour: String
    ) : ConfirmCodeNews()

    object ClearViewsFocus : ConfirmCodeNews()
}
