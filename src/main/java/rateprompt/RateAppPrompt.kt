package rateprompt

/**
 * What follows a trade's info message (InstrumentHelper.getRateAppPrompt): the rate-app dialog
 * (Show), the message as a toast (Hide), or nothing (Hidden, when no rate-app state is stored).
 */
sealed class RateAppPrompt {
    data class Show(val message: String) : RateAppPrompt()
    data class Hide(val message: String) : RateAppPrompt()
    object Hidden : RateAppPrompt()
}
