package com.elredex

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        val app = RuntimeEnvironment.getApplication()
        println("APP " + app.getString(com.stopwatch.ex.rev.R.string.app_name) + " " + androidx.appcompat.R.attr.colorPrimary)
    }
}
