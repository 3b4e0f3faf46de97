/*
 * Carries one RateAppRepository, exposed as a read-only property.
 */
package app.viewmodel

import data.repository.rateapp.RateAppRepository

class RepositoryHolder(
    val repository: RateAppRepository,
)
