package app.password

import com.stopwatch.ex.rev.R

/**
 * The new-password checklist: five conditions (8-15 characters; letters; digits; a capital letter
 * and a special character, no spaces; three distinct characters, no spaces), each with its text
 * and the colours it is drawn in.
 */
data class PasswordConditionUiModel(
    val firstCondition: Condition = Condition(),
    val secondCondition: Condition = Condition(),
    val thirdCondition: Condition = Condition(),
    val fourthCondition: Condition = Condition(),
    val fifthCondition: Condition = Condition(),
    val isPasswordValid: Boolean = false,
    val isDescriptionHidden: Boolean = false
) {
    /** The shape passwordStrength builds: one condition a rule, and whether the checklist shows. */
    constructor(
        lengthCondition: Condition,
        lettersCondition: Condition,
        numbersCondition: Condition,
        symbolsCondition: Condition,
        uniqueCharactersCondition: Condition,
        showValidation: Boolean
    ) : this(
        lengthCondition, lettersCondition, numbersCondition, symbolsCondition, uniqueCharactersCondition,
        isPasswordValid = listOf(lengthCondition, lettersCondition, numbersCondition, symbolsCondition, uniqueCharactersCondition).all { it.isValid },
        isDescriptionHidden = showValidation
    )

    /** One rule: met or not, its text colour and its icon's colour, and its text. */
    data class Condition(
        val isValid: Boolean = false,
        val textColor: Int = R.color.grey_500,
        val iconRes: Int = R.color.grey_500,
        val text: String = ""
    )

    /** Every rule is met. */
    fun isValid(): Boolean = isPasswordValid

    /** A rule is not met: the checklist has something to show in red once Continue is pressed. */
    fun isStrong(): Boolean = !isPasswordValid
}
