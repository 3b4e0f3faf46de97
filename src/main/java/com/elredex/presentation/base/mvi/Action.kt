package com.elredex.presentation.base.mvi

/** Marker of what a screen's user, middleware or observer asks for. */
interface Action
