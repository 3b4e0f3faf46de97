package re

/** The screen a positions list is shown on (the account tab or one instrument's screen). */
enum class ScreenSource {
    ACCOUNT_SCREEN,
    ONE_SYMBOL_SCREEN
}
