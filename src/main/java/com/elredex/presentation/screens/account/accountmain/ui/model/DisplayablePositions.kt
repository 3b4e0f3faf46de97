package com.elredex.presentation.screens.account.accountmain.ui.model

/** A row of a positions list: a position or order, a date header, or the paging loader. */
interface DisplayablePositions
