package swipe

import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout

/**
 * Keeps the open/closed state of swipe rows by item key across the recycling of their views, and
 * with [openOnlyOne] closes the other rows when one opens.
 */
class SwipeBinderHelper {
    private val rows = LinkedHashMap<String, SwipeToActionLayout>()
    private val openKeys = mutableSetOf<String>()

    var openOnlyOne = false
    var swipeEnabled = true
        set(value) {
            field = value
            rows.values.forEach { it.setLockDrag(!value) }
        }
    var isSwipeEnabled: Boolean
        @JvmName("isSwipeOn") get() = swipeEnabled
        @JvmName("setSwipeOn") set(value) { swipeEnabled = value }
    var isEnabled: Boolean
        get() = swipeEnabled
        set(value) { swipeEnabled = value }

    fun bind(layout: SwipeToActionLayout, key: String) {
        // A row closed by hand reports no close, so its key is dropped here before any rebind.
        rows.forEach { (k, row) -> if (!row.isOpened) openKeys -= k }
        rows.entries.removeAll { it.value === layout && it.key != key }
        rows[key] = layout
        layout.setLockDrag(!swipeEnabled)
        if (key in openKeys) layout.open(false) else layout.close(false)
        layout.setOnOpenedListener { opened ->
            openKeys += key
            if (openOnlyOne) rows.filter { it.value !== opened }.forEach { (k, row) -> openKeys -= k; row.close() }
        }
    }

    /** Closes every row. */
    fun closeAll() {
        openKeys.clear()
        rows.values.forEach { it.close() }
    }

    fun close() = closeAll()

    fun closeOpened() = closeAll()
}
