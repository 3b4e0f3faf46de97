package app.graphql.adapters

import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import app.graphql.ChangeNotificationPreferencesMutation

object NotificationPreferencesAdapter : e4.a_2<ChangeNotificationPreferencesMutation.ChangeNotificationPreferencesPayload> {
    val RESPONSE_NAMES: List<String> = listOf("notificationPreferences")
    override fun a(
        reader: i4.d_2,
        customScalarAdapters: e4.h_2
    ): ChangeNotificationPreferencesMutation.ChangeNotificationPreferencesPayload {
        // Created only when the field arrives. An empty array gives an empty list, and a missing
        // field makes the assertion below throw.
        var notificationPreferences: ArrayList<Any>? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                0 -> {
                    val preferenceAdapter = e4.c_2.d(NotificationSettingsAdapter)
                    // reader.j() and reader.i() bracket the element loop and must stay paired.
                    reader.j()
                    notificationPreferences = ArrayList()
                    while (reader.hasNext()) {
                        notificationPreferences.add(preferenceAdapter.a(reader, customScalarAdapters))
                    }
                    reader.i()
                }
                else -> break
            }
        }
        return ChangeNotificationPreferencesMutation.ChangeNotificationPreferencesPayload(
            notificationPreferences!!
        )
    }

    override fun b(
        writer: i4.e_2,
        customScalarAdapters: e4.h_2,
        value: ChangeNotificationPreferencesMutation.ChangeNotificationPreferencesPayload
    ) {
        writer.I0("notificationPreferences")
        val preferenceAdapter = e4.c_2.d(NotificationSettingsAdapter)
        // beginArray and the writer.i() after the loop must stay paired. Elements are written in
        // list order through NotificationSettingsAdapter.
        val iterator = LeverageUtils.beginArray("value", value.notificationPreferences, writer)
        while (iterator.hasNext()) {
            preferenceAdapter.b(writer, customScalarAdapters, iterator.next())
        }
        writer.i()
    }
}
