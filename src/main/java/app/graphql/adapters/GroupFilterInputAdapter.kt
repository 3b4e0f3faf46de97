/*
 * One object holds two separate writers: serializeVariables writes the optional variables of
 * NotificationHistoryConnectionQuery, and toJson writes a RestoreAccountInput. Both emit a field
 * only when its Optional is Present, so Absent leaves the name out entirely while Present(null)
 * writes an explicit null. fromJson throws an IllegalStateException, so the object can only
 * serialize.
 */
package app.graphql.adapters

import app.graphql.NotificationHistoryConnectionQuery
import app.trading.input.RestoreAccountInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object GroupFilterInputAdapter : com.apollographql.apollo3.api.Adapter<RestoreAccountInput> {

    /** Writes the variables of [NotificationHistoryConnectionQuery]. */
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationHistoryConnectionQuery) {

        // Each block checks Present before writing the name, so an Absent value produces neither
        // key nor value and the server sees the variable as not provided.
        if (value.groupName is Optional.Present) {
            writer.name("groupName")
            // The chain wraps RawEnumAdapter first in nullable and then in optional, so the
            // Optional is unwrapped first, a null is written as null, and only a real enum reaches
            // RawEnumAdapter.
            RawEnumAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.groupName)
        }

        if (value.from is Optional.Present) {
            writer.name("from")
            // from and to use the untyped NullableAnyAdapter rather than a scalar-specific
            // adapter, so their JSON form follows the runtime type of the held value.
            NullableAnyAdapter.optional().toJson(writer, customScalarAdapters, value.from)
        }

        if (value.to is Optional.Present) {
            writer.name("to")
            NullableAnyAdapter.optional().toJson(writer, customScalarAdapters, value.to)
        }

        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.limit)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RestoreAccountInput {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RestoreAccountInput) {

        // clientMutationId is optional and skipped when Absent, while accountId below is required
        // and written unconditionally, so every RestoreAccountInput produces at least an accountId
        // field.
        if (value.clientMutationId is Optional.Present) {
            writer.name("clientMutationId")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.clientMutationId)
        }

        writer.name("accountId")
        StringAdapter.toJson(writer, customScalarAdapters, value.accountId)
    }
}
