package app.graphql

import app.graphql.adapters.NotificationPreferencesAdapter2
import app.graphql.adapters.ProviderLoginInputAdapter
import app.trading.input.NotificationCategory
import app.trading.input.NotificationPreferenceParams
import app.trading.input.PreferenceState
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils

data class ChangeNotificationPreferencesMutation(
    val preferenceParams: List<NotificationPreferenceParams>
) :
    e4.r_2<ChangeNotificationPreferencesMutation.Data> {

    override fun name() = "changeNotificationPreferences"

    override fun d() =
        ChangeNotificationPreferencesMutation_doc

    override fun c() = "1c70096553f31167fab6c338fb61c8d81222a8368dfc4853ea7c0e36f9290967"

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2
    ) {
        writer.I0("preferenceParams")
        val itemAdapter = e4.c_2.d(ProviderLoginInputAdapter)
        // Opens the JSON array and returns an iterator over the parameters
        val iterator = LeverageUtils.beginArrayIterator("value", preferenceParams, writer)
        while (iterator.hasNext()) {
            // The item adapter is built from ProviderLoginInputAdapter and writes each element.
            // The cast restates the list's element type, so it holds for any list this class
            // accepts.
            itemAdapter.b(writer, customScalarAdapters, iterator.next() as NotificationPreferenceParams)
        }
        // Kept after the loop so it follows the last element. An empty list writes no elements,
        // which [PreferenceParams!]! accepts.
        writer.i()
    }

    override fun a() = e4.c_2.d(NotificationPreferencesAdapter2)

    data class NotificationPreference(
        val inApp: PreferenceState,
        val name: NotificationCategory,
        val push: PreferenceState
    )

    /**
     * Elements may be null, so readers must skip null entries.
     */
    data class ChangeNotificationPreferences(
        val notificationPreferences: List<NotificationPreference?>
    )

    data class Data(
        val changeNotificationPreferences: ChangeNotificationPreferences
    ) : e4.u_2.a_2

    companion object {
        private const val ChangeNotificationPreferencesMutation_doc =
            "mutation changeNotificationPreferences(\$preferenceParams: [PreferenceParams!]!) { changeNotificationPreferences(input: { preferenceParams: \$preferenceParams } ) { notificationPreferences { inApp name push } } }"
    }
}
