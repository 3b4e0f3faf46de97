/*
 * Tells RecyclerView's DiffUtil how to compare trade instrument rows and which partial updates to
 * send. Rows match by system name, and their contents are compared on ten display fields. When
 * those differ, the payload step turns each changed group into a typed payload, or asks for a full
 * rebind when the name or description changed. The arrow icon and the daily change color are in
 * neither comparison, so a change to only those leaves the row untouched.
 */
package com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentsItemPayload.OnFavoriteStateChanged
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentsItemPayload.OnHmrStatusChanged
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentsItemPayload.OnInstrumentDataChanged
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentsItemPayload.OnInstrumentIconChanged
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentsItemPayload.OnShowDailyChanged
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

class TradeInstrumentsDiffUtil : DiffUtil.ItemCallback<TradeInstrumentUiModel>() {
    override fun areItemsTheSame(oldItem: TradeInstrumentUiModel, newItem: TradeInstrumentUiModel): Boolean {
        // Identity is the system name alone. A new display name on the same system name is still
        // the same row, while a new system name counts as a removal plus an insert rather than a
        // change.
        return oldItem.instrumentSystemName == newItem.instrumentSystemName
    }

    override fun areContentsTheSame(oldItem: TradeInstrumentUiModel, newItem: TradeInstrumentUiModel): Boolean {
        // DiffUtil calls getChangePayload only when this returns false, so every field checked
        // here needs a matching branch there; the two sets of checks match field for field.
        return oldItem.instrumentDisplayName == newItem.instrumentDisplayName &&
                oldItem.instrumentDescription == newItem.instrumentDescription &&
                oldItem.instrumentIconUrl == newItem.instrumentIconUrl &&
                oldItem.favoriteButtonLabel == newItem.favoriteButtonLabel &&
                oldItem.isFavoriteInstrument == newItem.isFavoriteInstrument &&
                oldItem.instrumentBidValue == newItem.instrumentBidValue &&
                oldItem.instrumentDailyChangePercent == newItem.instrumentDailyChangePercent &&
                oldItem.needShowDailyChangeArrow == newItem.needShowDailyChangeArrow &&
                oldItem.needShowDailyChange == newItem.needShowDailyChange &&
                oldItem.needShowHmrIndicator == newItem.needShowHmrIndicator
    }

    override fun getChangePayload(
        oldItem: TradeInstrumentUiModel,
        newItem: TradeInstrumentUiModel
    ):Any? {
        // Payloads collect in a fixed order: icon, favorite, prices, daily change visibility, HMR.
        val payloads = mutableListOf<Any>()
        // A changed name or description returns null, which RecyclerView treats as no payload, so
        // the whole row is rebound; the partial payloads below have no slot for these two texts.
        if (oldItem.instrumentDisplayName != newItem.instrumentDisplayName ||
            oldItem.instrumentDescription != newItem.instrumentDescription) {
            return null
        }
        //refresh icon url
        if (oldItem.instrumentIconUrl != newItem.instrumentIconUrl) {
            payloads.add(OnInstrumentIconChanged(newItem.instrumentIconUrl))
        }
        //refresh favorite button state and label
        if (oldItem.isFavoriteInstrument != newItem.isFavoriteInstrument|| oldItem.favoriteButtonLabel != newItem.favoriteButtonLabel) {
            payloads.add(OnFavoriteStateChanged(newItem.favoriteButtonLabel,newItem.isFavoriteInstrument))
        }
        //refresh current bid value and daily change
        if (oldItem.instrumentBidValue != newItem.instrumentBidValue || oldItem.instrumentDailyChangePercent != newItem.instrumentDailyChangePercent ||
            oldItem.needShowDailyChangeArrow != newItem.needShowDailyChangeArrow) {
            // Arrow icon and color come from newItem but are not compared here.
            // They refresh only when the bid, the daily change percent or the arrow visibility differs.
            payloads.add(
                OnInstrumentDataChanged(
                    newItem.instrumentBidValue,
                    newItem.instrumentDailyChangePercent,
                    newItem.instrumentDailyChangeArrowIcon,
                    newItem.needShowDailyChangeArrow,
                    newItem.instrumentDailyChangeColor
                )
            )
        }
        //refresh daily change visibility
        if (oldItem.needShowDailyChange != newItem.needShowDailyChange) {
            payloads.add(OnShowDailyChanged(newItem.needShowDailyChange))
        }

        //refresh HMR indicator
        if(oldItem.needShowHmrIndicator != newItem.needShowHmrIndicator){
            payloads.add(OnHmrStatusChanged(newItem.needShowHmrIndicator))
        }
        // Every compared field outside name and description is covered by a branch above, so the
        // list is never empty when DiffUtil calls this after a content mismatch. Example: only the
        // bid moves from 1.10 to 1.12, so the list holds one OnInstrumentDataChanged carrying the
        // new bid, percent, arrow icon, arrow visibility and color.
        return payloads.toList()
    }
}
