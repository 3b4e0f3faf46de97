/*
 * Registers one shared Room database and exposes its DAOs as Koin singletons; each DAO binding
 * pulls the database from the container when first requested, so declaration order here does not
 * matter.
 */
package com.elredex.presentation.di.module

import androidx.room.Room
import com.elredex.data.cache.db.JustMarketsDB
import dao.CountryDao
import dao.InstrumentsSource
import dao.TradingInstrumentsDao
import dao.TranslationsDao
import org.koin.dsl.module

val databaseModule = module {

    single<CountryDao> { get<JustMarketsDB>().countryDao() }
    single<TranslationsDao> { get<JustMarketsDB>().translationsDao() }
    single<TradingInstrumentsDao> { get<JustMarketsDB>().tradingInstrumentsDao() }
    // Requests for InstrumentsSource are served by the database's currencyDao.
    single<InstrumentsSource> { get<JustMarketsDB>().currencyDao() }
    single {
        // The untyped get() supplies the Context that Room needs to open the database file.
        Room.databaseBuilder(get(), JustMarketsDB::class.java, "justmarkets.db").apply {
            // Schema changes drop the stored data instead of requiring migrations
            fallbackToDestructiveMigration()
            fallbackToDestructiveMigrationOnDowngrade()
        }.build()
    }
}
