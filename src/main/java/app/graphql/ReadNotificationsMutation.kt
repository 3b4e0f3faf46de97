package app.graphql

import app.graphql.adapters.ReadNotificationsAdapter
import e4.c_2
import e4.h_2
import e4.q_2
import e4.r_2
import e4.t_2
import e4.u_2
import e4.v_2
import i4.e_2

/**
 * Defaults to v_2.a_2, which b treats as absent, so no variables are written at all.
 */
data class ReadNotificationsMutation(val notificationsIds: v_2<List<String>?> = v_2.a_2) :
    r_2<ReadNotificationsMutation.Data> {

    override fun a(): t_2<Data> = c_2.d(ReadNotificationsAdapter)

    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // The mutation declares $notificationsIds as nullable, so leaving it out is allowed.
        if (notificationsIds is v_2.b_2<List<String>?>) {
            writer.I0("notificationsIds")
            // Elements are non-null strings, matching the [ID!] type in the mutation.
            c_2.e(c_2.b(q_2(c_2.a)))
                .b(writer, customScalarAdapters, notificationsIds)
        }
    }

    override fun c(): String = "94e885e07b6651590c054b06d9955b0c5938b701d654e7bfc3df0ce97beb438d"

    override fun d(): String =
        "mutation readNotifications(\$notificationsIds: [ID!]) { readNotifications(input: { notificationsIds: \$notificationsIds } ) { readNotificationsCount } }"

    override fun name() = "readNotifications"

    data class Data(
        val readNotifications: ReadNotifications,
    ) : u_2.a_2


    data class ReadNotifications(
        val readNotificationsCount: Int,
    )
}
