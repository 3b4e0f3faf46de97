/*
 * Orders ANR reports by their own compareTo, but treats them as equal (0) when the guard has
 * disabled AnrReportSender or the comparison throws.
 */
package app.anr

import app.anr.report.AnrReport
import app.guard.ReflectionGuard

class AnrReportComparator : Comparator<AnrReport> {
    override fun compare(lhs: AnrReport, rhs: AnrReport): Int {
        if (!ReflectionGuard.isDisabled(AnrReportSender::class.java)) {
            try {
                return lhs.compareTo(rhs)
            } catch (e: Throwable) {
                ReflectionGuard.handleThrowable(AnrReportSender::class.java, e)
            }
        }
        return 0
    }
}
