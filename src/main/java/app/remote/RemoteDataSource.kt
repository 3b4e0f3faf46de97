/*
 * Single-call contract for fetching remote data, with the result returned untyped.
 */
package app.remote

interface RemoteDataSource {
    suspend fun execute():Any?
}
