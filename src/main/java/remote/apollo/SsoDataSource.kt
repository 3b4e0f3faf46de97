package remote.apollo

import e4.f_2

interface SsoDataSource {

    /**
     * A blank after is sent as an absent cursor.
     */
    suspend fun createSsoAuthUrl(
        first: Int,
        after: String,
        datetimeFrom: String,
        accountId: String
    ): f_2<*>

    /**
     * All positionIds go out together in one batch query.
     */
    suspend fun fetchByIds(
        accountId: String,
        positionIds: List<String>
    ): f_2<*>
}
