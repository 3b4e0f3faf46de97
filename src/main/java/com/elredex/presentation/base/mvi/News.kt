package com.elredex.presentation.base.mvi

/** Marker of a one-shot event for the screen (navigation, messages). */
interface News
