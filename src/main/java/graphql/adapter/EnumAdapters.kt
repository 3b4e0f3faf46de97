package graphql.adapter

import app.trading.input.AccountType
import app.trading.input.PasswordKind
import app.trading.input.ProfileFieldKind
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Enum adapters the input adapters call, written from them (raw value out, raw value in).

object PasswordKindEnumAdapter : Adapter<PasswordKind> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = PasswordKind.safeValueOf(reader.nextString()!!)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PasswordKind) { writer.value(value.rawValue) }
}

object ChangeProfileKindEnumAdapter : Adapter<ProfileFieldKind> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = ProfileFieldKind.safeValueOf(reader.nextString()!!)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFieldKind) { writer.value(value.rawValue) }
}

object SocialAuthKindEnumAdapter : Adapter<AccountType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        reader.nextString()!!.let { raw -> AccountType.values().firstOrNull { it.rawValue == raw } ?: AccountType.UNKNOWN__ }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountType) { writer.value(value.rawValue) }
}
