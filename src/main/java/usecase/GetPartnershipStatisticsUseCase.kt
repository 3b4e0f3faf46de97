package usecase

import account.repository.AccountRepository2

/**
 * The partnership figures of the profile menu's widget; its caller reads them straight from
 * [repository].
 */
class GetPartnershipStatisticsUseCase(val repository: AccountRepository2)
