package app.instrument.mapper

import com.elredex.domain.model.instruments.TradingCategoryType
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.domain.model.instruments.TradingInstrumentModel

/** A symbol folder from the server as an instruments category (written from the instruments repository's call). */
class TradingInstrumentCategoryRemoteMapper {
    fun from(
        id: Int,
        name: String,
        priority: Int,
        instruments: List<TradingInstrumentModel>?,
        type: TradingCategoryType
    ): TradingInstrumentCategoriesModel = TradingInstrumentCategoriesModel(id, name, priority, instruments.orEmpty(), type)
}
