package webview

/** The markets store imports the markets-section use case from here. */
typealias PreferencesUseCase = config.PreferencesUseCase
