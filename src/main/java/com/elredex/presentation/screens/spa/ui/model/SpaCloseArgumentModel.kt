/*
 * Groups the init value with an error key, message and message key.
 */
package com.elredex.presentation.screens.spa.ui.model

data class SpaCloseArgumentModel(
    val init: String,
    val errorKey: String,
    val errorMessage: String,
    val errorMessageKey: String
)
