/*
 * Maps a nullable speed to a quality bucket by scanning the entries in declaration order; the five
 * ranges are contiguous and together cover every Int.
 */
package com.elredex.domain.model.networkstatus

enum class NetworkQualityType(val range: IntRange, val status: String) {

    VERY_GOOD(range = IntRange(8100, Int.MAX_VALUE), status = "Very good"),
    GOOD(range = IntRange(6200, 8099), status = "Good"),
    NORMAL(range = IntRange(2100, 6199), status = "Normal"),
    BAD(range = IntRange(730, 2099), status = "Bad"),
    VERY_BAD(range = IntRange(Int.MIN_VALUE, 729), status = "Very bad");

    companion object {
        fun getQualityBySpeed(speed: Long?): NetworkQualityType? {
            speed?.let { _speed ->
                values().forEach {
                    val range = it.range
                    // Both ends are inclusive, so 8099 is GOOD and 8100 is VERY_GOOD; a Long
                    // beyond the Int bounds matches nothing and yields null.
                    if ((_speed >= range.first) && (_speed <= range.last)) {
                        return it
                    }
                }
            }
            return null
        }
    }
}
