package com.elredex.utils.extension

// Null-safe number helpers: a missing value counts as zero.

fun IntOrZero(value: Int?): Int = value ?: 0

fun DateLongOrZero(value: Long?): Long = value ?: 0L
