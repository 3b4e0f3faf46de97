package passwordcondition

import androidx.annotation.ColorRes
import com.stopwatch.ex.rev.R

/**
 * The five password rules shown under a password field, in the checklist's order (8-15 characters;
 * a digit; lowercase and uppercase letters; a special character, no spaces; three distinct
 * characters, no spaces), each with whether it holds, the colours of its text and mark, and its text.
 * passwordStrength builds it by the rules' names (lengthCondition, ...); the screens read and copy
 * it by their places (firstCondition, ...). showValidation hides the list until the field is
 * focused or filled.
 */
data class PasswordConditionUiModel(
    val firstCondition: Condition = Condition(),
    val secondCondition: Condition = Condition(),
    val thirdCondition: Condition = Condition(),
    val fourthCondition: Condition = Condition(),
    val fifthCondition: Condition = Condition(),
    val showValidation: Boolean = false,
    val isPasswordValid: Boolean = listOf(firstCondition, secondCondition, thirdCondition, fourthCondition, fifthCondition).all { it.isValid }
) {
    /** The rules by name, as passwordStrength rates them. */
    constructor(
        lengthCondition: Condition,
        lettersCondition: Condition,
        numbersCondition: Condition,
        symbolsCondition: Condition,
        uniqueCharactersCondition: Condition,
        showValidation: Boolean
    ) : this(lengthCondition, numbersCondition, lettersCondition, symbolsCondition, uniqueCharactersCondition, showValidation, isPasswordValid = listOf(lengthCondition, lettersCondition, numbersCondition, symbolsCondition, uniqueCharactersCondition).all { it.isValid })

    /** One rule: met or not, its text colour, its mark's colour, and its text. */
    data class Condition(
        val isValid: Boolean = false,
        @ColorRes val textColor: Int = R.color.grey_500,
        @ColorRes val iconRes: Int = R.color.grey_500,
        val text: String = ""
    )

    /** The field's description gives way to the checklist while the checklist shows. */
    val isDescriptionHidden: Boolean get() = showValidation

    /** Every rule is met. */
    fun isValid(): Boolean = listOf(firstCondition, secondCondition, thirdCondition, fourthCondition, fifthCondition).all { it.isValid }

    /** A rule is not met: the field shows its error once Continue is pressed. */
    fun hasError(): Boolean = !isValid()

    /** As hasError: the change-password screen's name for it. */
    fun isStrong(): Boolean = hasError()
}
