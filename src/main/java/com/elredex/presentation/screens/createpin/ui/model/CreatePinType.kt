package com.elredex.presentation.screens.createpin.ui.model

/** Where the create-PIN flow was started from. */
enum class CreatePinType {
    CREATE_PIN_FROM_REGISTRATION,
    CREATE_PIN_FROM_AUTHORIZATION,
    CREATE_PIN_FROM_CHANGE_PIN,
    NOTING
}
