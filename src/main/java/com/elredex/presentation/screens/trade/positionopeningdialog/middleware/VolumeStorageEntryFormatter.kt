package com.elredex.presentation.screens.trade.positionopeningdialog.middleware

/** Formats a saved instrument volume as "name—volume". */
internal object VolumeStorageEntryFormatter : (Pair<String, Double>) -> CharSequence {
    /**
     * An entry such as ("EURUSD", 1.0) formats as "EURUSD—1.0". The Double keeps its ".0", and the
     * separator is an em dash.
     */
    override fun invoke(it: Pair<String, Double>) = "${it.first}—${it.second}"
}
