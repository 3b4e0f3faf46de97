/*
 * One-shot events the choose-account-type reducer emits alongside state: going back, an icon with
 * a message, both account-type lists with an error text, and navigation.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import androidx.navigation.NavDirections

sealed class ChooseAccountTypeNews : News {

    object ComeBack : ChooseAccountTypeNews()

    data class ShowInfo(
        val icon:Int,
        val infoMessage:String
    ): ChooseAccountTypeNews()

    data class SetupDataAndError(
        val listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        val errorMessage: String
    ): ChooseAccountTypeNews()

    /**
     * The reducer leaves directions null when loading references fails, and leaves the message
     * empty on the verification stub route.
     */
    data class OpenNextScreenWithError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : ChooseAccountTypeNews()
}
