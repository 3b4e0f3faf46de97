/*
 * Hand-written Apollo adapters for several operations' payloads and input objects. Output adapters
 * loop on selectName over a fixed name list and store each matched field in a local. They stop
 * when selectName gives an index outside the list, then build the model with !!, so a missing
 * required field throws. Input-only adapters throw from fromJson and write fields in toJson,
 * sending Optional fields only when they are Present. Nested values go through obj(), nullable()
 * and list(), so object braces, JSON null and arrays are handled by Apollo's wrappers.
 */
package app.graphql.adapters

import account.remote.AccountAdapter as AccountRemoteFragmentAdapter
import app.graphql.AccountByIdQuery
import app.graphql.CreateOfflineHashMutation
import app.graphql.SendPasswordRecoveryInstructionMutation
import app.graphql.UnlinkSocialNetworkMutation
import app.trading.input.RestoreAccountInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

// Adapters the operations and adapters call, read and written as the operations' documents and
// models give them.

/** Reads `{ <name>: { result } }`-shaped fields: one object field holding one Boolean. */
private fun JsonReader.single(name: String, read: () -> Unit) {
    // Runs read each time selectName matches name, and stops as soon as it reports anything else.
    // It neither opens nor closes an object, so the reader must already be inside the object that
    // holds name.
    while (true) { if (selectName(listOf(name)) == 0) read() else break }
}

/**
 * Reads and writes createOfflineHash's payload, which holds the offlineHash string and a Boolean
 * result, both required.
 */
object CreateOfflineHashAdapter : Adapter<CreateOfflineHashMutation.Data> {
    private object Payload : Adapter<CreateOfflineHashMutation.CreateOfflineHash> {
        /**
         * The list indices are the when branches below: 0 is offlineHash and 1 is result.
         * Reordering the list means reordering the branches too.
         */
        private val NAMES = listOf("offlineHash", "result")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOfflineHashMutation.CreateOfflineHash {
            var hash: String? = null; var result: Boolean? = null
            while (true) when (reader.selectName(NAMES)) {
                0 -> hash = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
            // Each !! throws if the response lacked offlineHash or result.
            return CreateOfflineHashMutation.CreateOfflineHash(hash!!, result!!)
        }
        /**
         * Only names and values are written here, because the enclosing obj() wrapper writes the
         * braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOfflineHashMutation.CreateOfflineHash) {
            writer.name("offlineHash"); StringAdapter.toJson(writer, customScalarAdapters, value.offlineHash)
            writer.name("result"); BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
        }
    }
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOfflineHashMutation.Data {
        var payload: CreateOfflineHashMutation.CreateOfflineHash? = null
        // nullable() turns a JSON null payload into null, and obj() handles the braces otherwise.
        // If createOfflineHash never appears, payload also stays null.
        reader.single("createOfflineHash") { payload = Payload.obj().nullable().fromJson(reader, customScalarAdapters) }
        return CreateOfflineHashMutation.Data(payload)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOfflineHashMutation.Data) {
        writer.name("createOfflineHash"); Payload.obj().nullable().toJson(writer, customScalarAdapters, value.createOfflineHash)
    }
}

/**
 * Reads the sendPasswordRecoveryInstruction payload by hand rather than through obj() and
 * nullable().
 */
object SendPasswordRecoveryAdapter : Adapter<SendPasswordRecoveryInstructionMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendPasswordRecoveryInstructionMutation.Data {
        var payload: SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstruction? = null
        reader.single("sendPasswordRecoveryInstruction") {
            // nextNull consumes an explicit null so the reader moves past it. return@single leaves
            // only this lambda, and the outer loop keeps scanning.
            if (reader.peek() == JsonReader.Token.NULL) { reader.nextNull(); return@single }
            // beginObject and endObject are needed here because single does not open or close
            // objects itself.
            reader.beginObject()
            var result: Boolean? = null
            reader.single("result") { result = BooleanAdapter.fromJson(reader, customScalarAdapters) }
            reader.endObject()
            // result!! throws when the inner object had no result field.
            payload = SendPasswordRecoveryInstructionMutation.SendPasswordRecoveryInstruction(result!!)
        }
        return SendPasswordRecoveryInstructionMutation.Data(payload)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendPasswordRecoveryInstructionMutation.Data) {
        writer.name("sendPasswordRecoveryInstruction")
        val payload = value.sendPasswordRecoveryInstruction
        // A null payload is written as JSON null, mirroring the read path. Otherwise the braces
        // are written explicitly, because no obj() wrapper is used.
        if (payload == null) writer.nullValue() else {
            writer.beginObject(); writer.name("result"); BooleanAdapter.toJson(writer, customScalarAdapters, payload.result); writer.endObject()
        }
    }
}

/**
 * RestoreAccountInput is an input type, so reading one throws.
 */
object RestoreAccountInputAdapter : Adapter<RestoreAccountInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RestoreAccountInput =
        throw IllegalStateException("Input type used in output position")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RestoreAccountInput) {
        // Absent leaves out the clientMutationId key entirely, while Present(null) writes an
        // explicit null.
        if (value.clientMutationId is Optional.Present) {
            writer.name("clientMutationId"); NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
        }
        // accountId is written in every case.
        writer.name("accountId"); StringAdapter.toJson(writer, customScalarAdapters, value.accountId)
    }
}

/**
 * single assumes the reader is already inside the result object, so the braces come from whoever
 * calls this adapter.
 */
object UnlinkSocialNetworkResultAdapter : Adapter<UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult {
        var result: Boolean? = null
        reader.single("result") { result = BooleanAdapter.fromJson(reader, customScalarAdapters) }
        return UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult(result!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkSocialNetworkMutation.UnlinkSocialNetworkResult) {
        writer.name("result"); BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}

/**
 * Reads MarketsEventsConnection: a required pageInfo plus an optional list of optional edges.
 */
object PagedEdgesAdapter : Adapter<app.graphql.MarketsEventsConnectionQuery.MarketsEventsConnection> {
    private val NAMES = listOf("pageInfo", "edges")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.MarketsEventsConnectionQuery.MarketsEventsConnection {
        var pageInfo: app.graphql.MarketsEventsConnectionQuery.PageInfo? = null
        var edges: List<app.graphql.MarketsEventsConnectionQuery.Edge?>? = null
        while (true) when (reader.selectName(NAMES)) {
            0 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
            // The wrappers apply inside-out: each edge object may be null, the list holds them,
            // and the whole list may be null. For example, edges: [ {...}, null ] gives a
            // two-element list with a null second item, and edges: null gives null.
            1 -> edges = EdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
            else -> break
        }
        // pageInfo!! throws if pageInfo was missing, while a missing edges field stays null.
        return app.graphql.MarketsEventsConnectionQuery.MarketsEventsConnection(pageInfo!!, edges)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.MarketsEventsConnectionQuery.MarketsEventsConnection) {
        writer.name("pageInfo"); PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("edges"); EdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
}

/** Friday's and Saturday's quote sessions `{ open close }` (GroupAdapter and TimeWindowAdapter in their callers). */
private fun <T> openClose(make: (String?, String?) -> T, open: (T) -> String?, close: (T) -> String?) = object : Adapter<T> {
    private val NAMES = listOf("open", "close")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
        var o: String? = null; var c: String? = null
        while (true) when (reader.selectName(NAMES)) {
            0 -> o = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            1 -> c = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
        // Keys that are missing leave o or c as null, so make always receives both arguments, even
        // for an empty object.
        return make(o, c)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
        writer.name("open"); NullableStringAdapter.toJson(writer, customScalarAdapters, open(value))
        writer.name("close"); NullableStringAdapter.toJson(writer, customScalarAdapters, close(value))
    }
}

/**
 * Quote5 and Quote6 share the same two-field adapter; only the constructor and the getters passed
 * in differ.
 */
val GroupAdapter: Adapter<app.graphql.TradingInstrumentsQuery.Quote5> =
    openClose(app.graphql.TradingInstrumentsQuery::Quote5, { it.open }, { it.close })
val TimeWindowAdapter: Adapter<app.graphql.TradingInstrumentsQuery.Quote6> =
    openClose(app.graphql.TradingInstrumentsQuery::Quote6, { it.open }, { it.close })

/**
 * Only id is required. kind, name, bonusRulesLink and amount are nullable and are written back as
 * null when they are absent.
 */
object BonusSettingAdapter : Adapter<app.graphql.OpenAccountReferencesQuery.BonusSetting> {
    private val NAMES = listOf("id", "kind", "name", "bonusRulesLink", "amount")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.OpenAccountReferencesQuery.BonusSetting {
        var id: String? = null; var kind: String? = null; var name: String? = null; var link: String? = null; var amount: Int? = null
        while (true) when (reader.selectName(NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> kind = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // amount is the one numeric field, read with NullableIntAdapter.
            4 -> amount = com.apollographql.apollo3.api.NullableIntAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
        return app.graphql.OpenAccountReferencesQuery.BonusSetting(id!!, kind, name, link, amount)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.OpenAccountReferencesQuery.BonusSetting) {
        writer.name("id"); StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("kind"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.kind)
        writer.name("name"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("bonusRulesLink"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.bonusRulesLink)
        writer.name("amount"); com.apollographql.apollo3.api.NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
}

/**
 * Reads an account group: id, label and currency are required strings, and types is a required
 * list of RateType read element by element through PlatformEnumAdapter.
 */
object CurrencyInfoAdapter : Adapter<app.graphql.OpenAccountReferencesQuery.AccountGroup> {
    private val NAMES = listOf("id", "label", "currency", "types")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.OpenAccountReferencesQuery.AccountGroup {
        var id: String? = null; var label: String? = null; var currency: String? = null
        var types: List<app.trading.input.RateType>? = null
        while (true) when (reader.selectName(NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> types = PlatformEnumAdapter.list().fromJson(reader, customScalarAdapters)
            else -> break
        }
        // Each !! throws if its field was missing. types may be an empty list, but it cannot be
        // absent.
        return app.graphql.OpenAccountReferencesQuery.AccountGroup(id!!, label!!, currency!!, types!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.OpenAccountReferencesQuery.AccountGroup) {
        writer.name("id"); StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("label"); StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("currency"); StringAdapter.toJson(writer, customScalarAdapters, value.currency)
        writer.name("types"); PlatformEnumAdapter.list().toJson(writer, customScalarAdapters, value.types)
    }
}

/** One available group set (AvailableGroupsetsAdapter's element adapter): its fields read by name. */
object AccountDetailsAdapter : Adapter<app.graphql.Available_groupsetsQuery.AvailableGroupset> {
    /**
     * Reads every field of the object into a map through NullableAnyAdapter, then casts each value
     * by key, so field order does not matter. Keys the model does not use are read and then
     * ignored. The loop uses hasNext and nextName without opening the object, so an outer obj()
     * wrapper must supply the braces.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.Available_groupsetsQuery.AvailableGroupset {
        val m = HashMap<String, Any?>()
        while (reader.hasNext()) { val name = reader.nextName(); m[name] = com.apollographql.apollo3.api.NullableAnyAdapter.fromJson(reader, customScalarAdapters) }
        // s turns a missing key into null. b throws for a missing or null Boolean, and a value of
        // the wrong type makes either cast throw.
        fun s(k: String) = m[k] as String?
        fun b(k: String) = m[k] as Boolean
        // priority can arrive as any Number, so it is narrowed with toInt(). labels is cast to
        // List<String> without checking its elements, so a wrong element type only fails when an
        // element is used. The !! calls throw for a missing id, maxLeverage, name or platform.
        @Suppress("UNCHECKED_CAST")
        return app.graphql.Available_groupsetsQuery.AvailableGroupset(
            s("commission"), s("commissionDescription"), b("demoServerExist"), s("description"), b("hasCommission"),
            b("hasDemo"), b("highlightedAccount"), s("id")!!, m["labels"] as List<String>, b("limited"),
            b("liveServerExist"), s("maxLeverage")!!, s("minDeposit"), s("name")!!, s("platform")!!, b("popular"),
            (m["priority"] as Number).toInt(), s("terms"), b("welcome"),
        )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.Available_groupsetsQuery.AvailableGroupset) {
        // Output order is this list's fixed order, whatever order the fields were read in.
        val fields = listOf("commission" to value.commission, "commissionDescription" to value.commissionDescription,
            "demoServerExist" to value.demoServerExist, "description" to value.description, "hasCommission" to value.hasCommission,
            "hasDemo" to value.hasDemo, "highlightedAccount" to value.highlightedAccount, "id" to value.id, "labels" to value.labels,
            "limited" to value.limited, "liveServerExist" to value.liveServerExist, "maxLeverage" to value.maxLeverage,
            "minDeposit" to value.minDeposit, "name" to value.name, "platform" to value.platform, "popular" to value.popular,
            "priority" to value.priority, "terms" to value.terms, "welcome" to value.welcome)
        // NullableAnyAdapter writes each value by its runtime type, including nulls, Booleans,
        // numbers, strings and the labels list.
        for ((name, v) in fields) { writer.name(name); com.apollographql.apollo3.api.NullableAnyAdapter.toJson(writer, customScalarAdapters, v) }
    }
}

/** A nullable String sent only when Present (SessionInputAdapter's optional fields). */
val OptionalNullableStringAdapter: Adapter<Optional.Present<String?>> = NullableStringAdapter.present()

/** A notification channel's state (ProviderLoginInputAdapter's inApp and push), sent as its raw value. */
object NotificationChannelInputAdapter : Adapter<app.trading.input.PreferenceState> {
    // Reads a bare string token and maps it through safeValueOf. The !! throws if nextString
    // yields null.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        app.trading.input.PreferenceState.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.trading.input.PreferenceState) {
        // Writes the raw value as a bare string, the inverse of fromJson.
        writer.value(value.rawValue)
    }
}
