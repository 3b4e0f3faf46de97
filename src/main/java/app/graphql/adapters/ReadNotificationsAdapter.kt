package app.graphql.adapters

import e4.a_2
import e4.c_2
import e4.h_2
import app.graphql.ReadNotificationsMutation
import i4.d_2
import i4.e_2

object ReadNotificationsAdapter : a_2<ReadNotificationsMutation.ReadNotificationsData> {
    override fun a(reader: d_2, customScalarAdapters: h_2): ReadNotificationsMutation.ReadNotificationsData {
        var readNotifications: ReadNotificationsMutation.ReadNotifications? = null
        while (true) {
            when (reader.f0(RESPONSE_NAMES)) {
                // A repeated field overwrites the earlier value, so the last one read is kept.
                0 -> readNotifications =
                    c_2.d(ReadNotificationsCountAdapter).a(reader, customScalarAdapters)

                else -> break
            }
        }
        // readNotifications is required, and its absence throws NullPointerException here.
        return ReadNotificationsMutation.ReadNotificationsData(readNotifications!!)
    }

    override fun b(writer: e_2, customScalarAdapters: h_2, value: ReadNotificationsMutation.ReadNotificationsData) {
        // This name must match the RESPONSE_NAMES entry so the written value reads back.
        writer.I0("readNotifications")
        c_2.d(ReadNotificationsCountAdapter).b(writer, customScalarAdapters, value.readNotifications)
    }

    val RESPONSE_NAMES = listOf("readNotifications")
}
