package currency

/** The display symbol of a currency code ("USD" → "$"), from the currency repository. */
class GetCurrencySymbolByCodeUseCase(private val repository: RepositoryAggregateApi) {
    suspend fun getCurrencySymbol(code: String): String = repository.getCurrencySymbol(code)
}
