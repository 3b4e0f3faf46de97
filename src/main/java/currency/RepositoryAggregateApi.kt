package currency

/**
 * The currency repository as its callers use it (AccountRepository, GetCurrencySymbolByCodeUseCase):
 * the display symbol of a currency code.
 */
interface RepositoryAggregateApi {
    suspend fun getCurrencySymbol(currency: String): String
}
