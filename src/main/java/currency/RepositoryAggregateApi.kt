package currency

import app.currency.cache.CurrencyLocalDataSource
import app.graphql.MobileCurrenciesQuery
import app.remote.RemoteDataSource
import com.apollographql.apollo3.api.ApolloResponse
import com.elredex.domain.model.currency.CurrencyModel

/** The currencies' display symbols, as AccountRepository and the currency use case ask for them. */
interface RepositoryAggregateApi {
    suspend fun getCurrencySymbol(currency: String): String
}

/**
 * Symbols come from the Room cache; on a miss the server's currency list (mobileCurrencies) is
 * loaded into the cache. A code the server does not list gives an empty symbol.
 */
class RepositoryAggregate(
    private val remote: RemoteDataSource,
    private val cache: CurrencyLocalDataSource,
) : RepositoryAggregateApi {
    override suspend fun getCurrencySymbol(currency: String): String {
        (cache.getCurrency(currency) as? String)?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val currencies = (remote.execute() as? ApolloResponse<MobileCurrenciesQuery.Data>)?.data?.mobileCurrencies.orEmpty()
        if (currencies.isNotEmpty()) cache.saveCurrencies(currencies.map { CurrencyModel(it.currencyCode, it.displaySymbol, it.precision) })
        return currencies.firstOrNull { it.currencyCode == currency }?.displaySymbol.orEmpty()
    }
}
