package util

/** Collection helper the trade detail reducer calls: a read-only copy of a list. */
object CollectionUtils {
    fun <T> toList(items: List<T>): List<T> = items.toList()
}
