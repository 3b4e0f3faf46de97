package com.elredex.presentation.screens.spa.ui.model

/** The kind of trading account a web frontend (SPA) page is opened for. */
enum class SpaAccountType {
    REAL,
    DEMO
}
