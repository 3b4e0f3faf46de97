package app.trading.input


/**
 * Language
 */
enum class Language(val value: String) {
    /**
     * Strings are used as written; cn and zh are separate values, and so are all eighteen in the
     * array.
     */
    en("en"),
    id("id"),
    cn("cn"),
    zh("zh"),
    es("es"),
    fr("fr"),
    pk("pk"),
    ms("ms"),
    th("th"),
    vi("vi"),
    pt("pt"),
    ko("ko"),
    jp("jp"),
    ar("ar"),
    bn("bn"),
    tr("tr"),
    hi("hi"),
    fa("fa"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    /** The GraphQL adapters' name for the server's string. */
    val rawValue: String get() = value

    companion object {
        init { listOf("en", "id", "cn", "zh", "es", "fr", "pk", "ms", "th", "vi", "pt", "ko", "jp", "ar", "bn", "tr", "hi", "fa") }
    }
}
