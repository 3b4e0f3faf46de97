package app.translation

import app.graphql.GetTranslationsQuery
import app.graphql.LocalesQuery
import cache.translation.TranslationCacheSource
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import locale.LocaleHelper

/**
 * Sends the locales and translations queries (TranslationDataSourceDefinition binds it); the
 * translations of the current locale are asked for with the time of the cached copy, if any.
 */
class TranslationRemote(
    private val apolloClient: ApolloClient,
    private val localeHelper: LocaleHelper,
    private val translationCache: TranslationCacheSource,
) : TranslationDataSource {
    override suspend fun queryTranslations() = apolloClient.query(LocalesQuery()).execute()

    override suspend fun downloadTranslations() = apolloClient.query(GetTranslationsQuery(
        listOf("mobile"), localeHelper.getLocale(),
        Optional.presentIfNotNull(translationCache.getTranslationByLocale(localeHelper.getLocale())?.translationModifiedTime),
    )).execute()
}
