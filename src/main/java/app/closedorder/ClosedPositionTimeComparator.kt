/*
 * Orders closed positions in descending order of converted timeWithUtc; compareValues puts
 * positions whose time converts to null last.
 */
package app.closedorder

import com.elredex.domain.model.account.OrderClosedPositionModel

class ClosedPositionTimeComparator : java.util.Comparator<OrderClosedPositionModel> {
    override fun compare(o1: OrderClosedPositionModel, o2: OrderClosedPositionModel): Int {
        val time1 = o2.timeWithUtc.convertTime()
        val time2 = o1.timeWithUtc.convertTime()
        return compareValues(time1, time2)
    }

}
