package com.elredex.domain.model.instruments

/** A category of the instruments list: the user's favourites or one the server defines. */
enum class TradingCategoryType { FAVORITE, OTHER }
