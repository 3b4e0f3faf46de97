package com.elredex.presentation.screens.markets

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [check] holds, for up to 5 s of wall time. */
internal fun waitFor(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); if (check()) return; Thread.sleep(10) }
}
