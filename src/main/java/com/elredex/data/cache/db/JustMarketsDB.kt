/*
 * Declares the database accessors for the country, translation, trading-instrument and currency
 * DAOs, which the implementing subclass backs with lazily created instances.
 */
package com.elredex.data.cache.db

import androidx.room.RoomDatabase
import dao.CountryDao
import dao.InstrumentsSource
import dao.TradingInstrumentsDao
import dao.TranslationsDao

abstract class JustMarketsDB : RoomDatabase() {
    abstract fun countryDao(): CountryDao
    abstract fun translationsDao(): TranslationsDao
    abstract fun tradingInstrumentsDao(): TradingInstrumentsDao
    abstract fun currencyDao(): InstrumentsSource
}
