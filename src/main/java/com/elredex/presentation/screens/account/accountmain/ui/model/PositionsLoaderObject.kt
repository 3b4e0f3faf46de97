package com.elredex.presentation.screens.account.accountmain.ui.model

/** The loader row shown at the end of the closed-positions list while the next page loads. */
object PositionsLoaderObject : DisplayablePositions
