package app.validation

import java.util.regex.Pattern

/**
 * Patterns of the input checks; each is matched against the whole text (matcher().matches()).
 */
object ValidatorUtils {
    val emailRegex: Pattern = Pattern.compile("[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    /** Both a lowercase and an uppercase Latin letter. */
    val hasLettersRegex: Pattern = Pattern.compile("(?=.*[a-z])(?=.*[A-Z]).*", Pattern.DOTALL)
    val hasNumbersRegex: Pattern = Pattern.compile(".*[0-9].*", Pattern.DOTALL)
    /** One of the special characters the checklist names: !#$&_()*+,'-./:;<=>?@[]^{|}~ */
    val hasSpecialCharacterRegex: Pattern = Pattern.compile(".*[!#$&_()*+,'\\-./:;<=>?@\\[\\]^{|}~].*", Pattern.DOTALL)
}
