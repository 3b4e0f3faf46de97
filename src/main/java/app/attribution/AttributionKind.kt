/*
 * Enumerates attribution outcomes; DIRECT and INDIRECT both count as attributed.
 */
package app.attribution

enum class AttributionKind {
    DIRECT,

    INDIRECT,

    UNATTRIBUTED,

    DISABLED,
    ;

    fun isDirect(): Boolean = this == DIRECT
    fun isAttributed(): Boolean = this == DIRECT || this == INDIRECT
}
