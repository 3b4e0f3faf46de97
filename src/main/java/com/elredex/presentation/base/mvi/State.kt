package com.elredex.presentation.base.mvi

/** Marker of a screen's state. */
interface State
