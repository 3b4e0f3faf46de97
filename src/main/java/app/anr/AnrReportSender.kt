/*
 * Gathers stored ANR report files, keeps the valid ones, sorts them with AnrReportComparator and
 * uploads at most the first five as a JSON array under "anr_reports". On a callback without error
 * it deletes every report in the sorted list. Nothing runs when the guard has disabled this object
 * or DataPolicy is restricted, and any throwable is passed to ReflectionGuard.
 */
package app.anr

import app.anr.report.AnrReport
import app.anr.report.AnrReportFileFilter
import app.guard.ReflectionGuard
import app.util.DataPolicy
import kotlin.jvm.internal.j_2
import kotlin.math.min
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {

    val sending = AtomicBoolean(false)

    fun sendStoredReports() {
        if (!ReflectionGuard.isDisabled(AnrReportSender::class.java)) {
            try {
                if (DataPolicy.isRestricted()) {
                    return
                }

                // A null listing becomes an empty array, so the upload call still runs, with an
                // empty JSON array.
                val files = j_2.k()?.listFiles(AnrReportFileFilter()) ?: arrayOf()
                val reports = files.map { AnrReport(it) }.filter(AnrReport::isValid)
                val sortedReports: List<AnrReport> = reports.sortedWith(AnrReportComparator())

                val jsonArray = JSONArray()
                // With eight sorted reports, min gives 5 and indexes 0 to 4 are put.
                for (i in 0 until min(sortedReports.size, 5)) {
                    jsonArray.put(sortedReports[i])
                }

                j_2.s("anr_reports", jsonArray, { response ->
                    if (response.error != null) {
                        return@s
                    }

                    for (report in sortedReports) {
                        report.delete()
                    }
                })
            } catch (e: Throwable) {
                ReflectionGuard.handleThrowable(AnrReportSender::class.java, e)
            }
        }
    }
}
