package uimodel

import com.stopwatch.ex.rev.R
import passwordcondition.PasswordConditionUiModel as PasswordRules

/**
 * The change-password screen's checklist: five conditions (8-15 characters; letters; digits; a capital letter
 * and a special character, no spaces; three distinct characters, no spaces), each with its text
 * and the colours it is drawn in. Not the same as passwordcondition.PasswordConditionUiModel, the
 * rules passwordStrength rates (no texts): the screen's state keeps labelled conditions, built from
 * those rules by the second constructor.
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
    /** The rules passwordStrength rated, in the checklist's order, each drawn in its colours. */
    constructor(rules: PasswordRules) : this(
        rules.lengthCondition.toCondition(), rules.lettersCondition.toCondition(), rules.numbersCondition.toCondition(),
        rules.symbolsCondition.toCondition(), rules.uniqueCharactersCondition.toCondition(),
        isPasswordValid = listOf(rules.lengthCondition, rules.lettersCondition, rules.numbersCondition, rules.symbolsCondition, rules.uniqueCharactersCondition).all { it.isValid },
        isDescriptionHidden = rules.showValidation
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

    private companion object {
        fun PasswordRules.Condition.toCondition() = Condition(isValid, color, greyColor)
    }

    /** A rule is not met: the checklist has something to show in red once Continue is pressed. */
    fun isStrong(): Boolean = !isPasswordValid
}
