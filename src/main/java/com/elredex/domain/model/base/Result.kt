package com.elredex.domain.model.base

/**
 * Sealed, so a `when` over Success and Failure needs no else branch.
 */
sealed class Result<T> {
    data class Success<T>(val value: T, val errors: Map<String, String>? = null) : Result<T>()
    /**
     * Failure carries an errors map (empty by default); exception defaults to a message-less Exception.
     */
    data class Failure<T>(val exception: Exception = Exception(), val errors: Map<String, String> = emptyMap()) : Result<T>()
}
