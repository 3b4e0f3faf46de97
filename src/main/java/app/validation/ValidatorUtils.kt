package app.validation

import java.util.regex.Pattern

/**
 * Patterns of the input checks; each is matched against the whole text (matcher().matches()).
 */
object ValidatorUtils {
    val emailRegex: Pattern = Pattern.compile("[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    val hasLettersRegex: Pattern = Pattern.compile(".*[A-Za-z].*", Pattern.DOTALL)
    val hasNumbersRegex: Pattern = Pattern.compile(".*[0-9].*", Pattern.DOTALL)
    val hasCapitalLetterRegex: Pattern = Pattern.compile(".*[A-Z].*", Pattern.DOTALL)
    val hasSpecialCharacterRegex: Pattern = Pattern.compile(".*[^A-Za-z0-9\\s].*", Pattern.DOTALL)
}
