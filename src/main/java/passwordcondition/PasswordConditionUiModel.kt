package passwordcondition

import androidx.annotation.ColorRes
import com.stopwatch.ex.rev.R

/**
 * The five password rules shown under a password field, each with whether it holds and the colours
 * of its mark and text; showValidation hides the list until the field is focused or filled.
 */
data class PasswordConditionUiModel(
    val lengthCondition: Condition = Condition(),
    val lettersCondition: Condition = Condition(),
    val numbersCondition: Condition = Condition(),
    val symbolsCondition: Condition = Condition(),
    val uniqueCharactersCondition: Condition = Condition(),
    val showValidation: Boolean = false
) {
    data class Condition(
        val isValid: Boolean = false,
        @ColorRes val color: Int = R.color.grey_500,
        @ColorRes val greyColor: Int = R.color.grey_500
    )
}
