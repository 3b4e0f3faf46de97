/*
 * Declares storage for outcome events and saved id sets: request, save, update, remove, filter by
 * name and clear all, using untyped ArrayLists.
 */
package notifications2

import com.onesignal.x3_2

interface OutcomeStore {
    fun requestOutcomeEvent(id: String, type: Int, event: OutcomeEvent, callback: x3_2)

    fun saveOutcomeEvent(event: OutcomeEvent)

    fun getSavedIds(): Set<String>

    fun getSavedOutcomeEvents(): ArrayList<*>

    fun saveIds(ids: Set<String>)

    fun removeOutcomeEvent(event: OutcomeEvent)

    fun filterByName(name: String, items: ArrayList<*>): ArrayList<*>

    fun updateOutcomeEvent(event: OutcomeEvent)

    fun clearSavedData()
}
