/*
 * Builds and runs a GraphQL config query with the single list entry "mobile" and the current
 * locale, adding the modified time of the cached translations for that locale when one is stored.
 */
package app.config2

import cache.translation.TranslationCacheSource
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import app.graphql.MobileConfigQuery
import locale.LocaleHelper
class ConfigRemote(
    private val apolloClient: ApolloClient,
    private val localeHelper: LocaleHelper,
    private val translationCache: TranslationCacheSource,
) : ConfigRepository {

    override suspend fun getConfig(): ApolloResponse<MobileConfigQuery.Data> {
        // Takes the first cached translation whose locale matches the current one; null when none
        // matches or its time is null, and then lastUpdateTime is sent as absent.
        val translationTime =
            translationCache.getTranslations().find { it.locale == localeHelper.getLocale() }
                ?.translationModifiedTime

        val query = MobileConfigQuery(
            listOf("mobile"),
            localeHelper.getLocale(),
            lastUpdateTime = if (translationTime == null) Optional.Absent else Optional.Present(translationTime)
        )

        return apolloClient.query(query).execute()
    }
}
