package uimodel

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import android.content.res.ColorStateList
import app.binding.PasswordConditionsBinding
import passwordcondition.PasswordConditionUiModel

/**
 * Draws the change-password checklist: each condition's text in its colour, its mark tinted with
 * its icon colour. The field's error text is shown by the field itself, so it changes nothing here.
 */
fun renderPasswordConditions(binding: PasswordConditionsBinding, model: PasswordConditionUiModel, errorText: String) {
    val views = listOf(binding.firstCondition, binding.secondCondition, binding.thirdCondition, binding.fourthCondition, binding.fifthCondition)
    val conditions = listOf(model.firstCondition, model.secondCondition, model.thirdCondition, model.fourthCondition, model.fifthCondition)
    views.zip(conditions).forEach { (view, condition) ->
        if (view is android.widget.TextView) {
            view.text = condition.text
            view.setTextColor(ContextCompat.getColor(view.context, condition.textColor))
            TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, condition.iconRes)))
        }
    }
}
