/*
 * Holds one AuthApi instance, exposed as the read-only repository property.
 */
package app.repository

import app.auth.AuthApi

class RepositoryHolderK(val repository: AuthApi)
