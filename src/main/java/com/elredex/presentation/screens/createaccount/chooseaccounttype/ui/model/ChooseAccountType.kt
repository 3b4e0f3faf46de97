package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model

/** Which kind of trading account the user is about to open. */
enum class ChooseAccountType {
    CHOOSE_ACCOUNT_TYPE_FROM_DEMO,
    CHOOSE_ACCOUNT_TYPE_FROM_REAL,
    NOTING
}
