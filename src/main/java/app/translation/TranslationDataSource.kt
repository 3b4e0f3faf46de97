package app.translation

import app.graphql.GetTranslationsQuery
import app.graphql.LocalesQuery
import com.apollographql.apollo3.api.ApolloResponse

/** The locales and translations queries, written from their caller (TranslationRepositoryImpl). */
interface TranslationDataSource {
    suspend fun queryTranslations(): ApolloResponse<LocalesQuery.Data>
    suspend fun downloadTranslations(): ApolloResponse<GetTranslationsQuery.Data>
}
