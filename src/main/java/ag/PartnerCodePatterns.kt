package ag

import java.util.regex.Pattern

/** The form a partner code must have on the registration screen (written from its caller): letters and digits. */
object PartnerCodePatterns {
    val pattern: Pattern = Pattern.compile("[A-Za-z0-9]{1,32}")
}
