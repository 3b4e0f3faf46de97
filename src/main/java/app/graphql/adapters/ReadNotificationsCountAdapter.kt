package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.ReadNotificationsMutation
import i4.d_2
import i4.e_2

object ReadNotificationsCountAdapter : a_2<ReadNotificationsMutation.ReadNotifications> {
    override fun a(reader: d_2, customScalarAdapters: h_2): ReadNotificationsMutation.ReadNotifications {
        var readNotificationsCount: Int? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                // A repeated field overwrites the earlier count, so the last one read wins.
                0 -> readNotificationsCount =
                    c_2.b.a(reader, customScalarAdapters)

                else -> break
            }
        }
        // Throws NullPointerException when readNotificationsCount is missing. A count of zero
        // passes through unchanged.
        return ReadNotificationsMutation.ReadNotifications(readNotificationsCount!!)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: ReadNotificationsMutation.ReadNotifications) {
        writer.I0("readNotificationsCount")
        c_2.b.b(writer, customScalarAdapters, value.readNotificationsCount)
    }

    val RESPONSE_NAMES = listOf("readNotificationsCount")
}
