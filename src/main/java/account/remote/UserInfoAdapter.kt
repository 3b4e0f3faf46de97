/*
 * Converts a user profile record between its JSON form and the UserFragment value, in both
 * directions, as an Apollo Adapter. fromJson walks the object's keys, matches each against
 * RESPONSE_NAMES, and stores the decoded value in its own nullable local. Once the loop ends, it
 * builds UserFragment, asserting that every required field arrived. toJson writes the same keys,
 * spelled the same way and in the same order. Nested objects, lists and enums are passed to
 * smaller adapters or resolved by raw-value lookup, and neither method opens or closes the
 * surrounding JSON object, so the caller must do that.
 */
package account.remote

import app.trading.input.ConfirmationChannel
import app.trading.input.CountryCode
import app.trading.input.RequestStatus
import app.trading.input.RequirementLevel
import app.trading.input.UserRole
import app.trading.input.VerificationStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ListAdapter
import graphql.adapter.AccountStatusEnumAdapter
import graphql.adapter.ConfirmationKindEnumAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Singleton with no mutable state; the only field is the read-only RESPONSE_NAMES list, so one
 * instance serves every parse and write.
 */
object UserInfoAdapter : Adapter<UserFragment> {
    /**
     * A name's position in this list is the number selectName returns and the when branch that
     * handles it, so index 17 is email and branch 17 assigns email. Inserting or reordering a name
     * without renumbering every later branch sends values into the wrong fields. The list holds 41
     * names, indexes 0 through 40.
     */
    val RESPONSE_NAMES = listOf("id", "address", "avatar", "avatarStatus", "addressVerificationStatus", "isAddressVerified", "isIdentityVerified", "identityExpirationInfo", "identityVerificationStatus", "personalDataFilled", "personalInfoFilled", "personalQuestionnaireFilled", "hasCompletedDeposite", "birthday", "city", "copytradingAllowed", "disableNewAccountsOpening", "email", "firstName", "lastName", "nickname", "sendPincodeVia", "phone", "code", "externalTransfers", "userLabels", "citizenship", "country", "socialNetworks", "host", "showSwapFreeLevelMenu", "tin", "roles", "rafIsClosed", "verificationFlow", "hasRebates", "subpartnerEnabled", "gracePeriod", "license", "notificationPreferences", "nonTradable")

    /**
     * Reads one user object whose opening brace the caller has already consumed. If a key appears
     * twice, the later value overwrites the earlier one, and that includes the lists, which are
     * rebuilt from scratch. Keys may arrive in any order, because nothing is checked until the
     * loop has finished.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserFragment {
        // Every field starts as null so that a key never seen can be told apart from one that was
        // read; nullable fields of UserFragment simply pass this null through.
        var id: String? = null
        var address: String? = null
        var avatar: String? = null
        var avatarStatus: VerificationStatus? = null
        var addressVerificationStatus: RequestStatus? = null
        var isAddressVerified: Boolean? = null
        var isIdentityVerified: Boolean? = null
        var identityExpirationInfo: UserFragment.IdentityExpirationInfo? = null
        var identityVerificationStatus: RequestStatus? = null
        var personalDataFilled: Boolean? = null
        var personalInfoFilled: Boolean? = null
        var personalQuestionnaireFilled: Boolean? = null
        var hasCompletedDeposite: Boolean? = null
        // Typed Any because NullableAnyAdapter returns whatever generic JSON value sits under this
        // key without interpreting it further.
        var birthday: Any? = null
        var city: String? = null
        var copytradingAllowed: Boolean? = null
        var disableNewAccountsOpening: Boolean? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var nickname: String? = null
        var sendPincodeVia: ConfirmationChannel? = null
        var phone: String? = null
        var code: String? = null
        var externalTransfers: Boolean? = null
        var userLabels: ArrayList<String>? = null
        var citizenship: String? = null
        var country: UserFragment.Country? = null
        var socialNetworks: UserFragment.SocialNetworks? = null
        var host: String? = null
        var showSwapFreeLevelMenu: Boolean? = null
        var tin: String? = null
        var roles: ArrayList<UserRole>? = null
        var rafIsClosed: Boolean? = null
        var verificationFlow: RequirementLevel? = null
        var hasRebates: Boolean? = null
        var subpartnerEnabled: Boolean? = null
        var gracePeriod: UserFragment.GracePeriod? = null
        var license: CountryCode? = null
        var notificationPreferences: List<UserFragment.NotificationPreference?>? = null
        var nonTradable: Boolean? = null

        // Runs until selectName gives an index that no branch handles, which is how reading of
        // this object ends.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The non-null StringAdapter means a JSON null for id fails right here, not later
                // at the assertion.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // Enum strings are matched against rawValue by a linear search over values(). A
                // string the enum does not list becomes UNKNOWN__ instead of raising an error. If
                // nextString yields null, the !! throws, because this field is required.
                3 -> avatarStatus = reader.nextString()!!.let {
                    VerificationStatus.values().find { value -> value.rawValue == it } ?: VerificationStatus.UNKNOWN__
                }
                4 -> addressVerificationStatus = reader.nextString()!!.let {
                    RequestStatus.values().find { value -> value.rawValue == it } ?: RequestStatus.UNKNOWN__
                }
                5 -> isAddressVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)

                6 -> isIdentityVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)

                // obj() wraps the nested adapter so that the inner object's braces are opened and
                // closed around it; with no nullable() wrapper, a JSON null here is not accepted.
                7 -> identityExpirationInfo = IdentityExpirationInfoAdapter.obj().fromJson(reader, customScalarAdapters)

                8 -> identityVerificationStatus = reader.nextString()!!.let {
                    RequestStatus.values().find { value -> value.rawValue == it } ?: RequestStatus.UNKNOWN__
                }
                9 -> personalDataFilled = BooleanAdapter.fromJson(reader, customScalarAdapters)

                10 -> personalInfoFilled = BooleanAdapter.fromJson(reader, customScalarAdapters)

                11 -> personalQuestionnaireFilled = BooleanAdapter.fromJson(reader, customScalarAdapters)

                12 -> hasCompletedDeposite = BooleanAdapter.fromJson(reader, customScalarAdapters)

                13 -> birthday = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

                14 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                15 -> copytradingAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)

                16 -> disableNewAccountsOpening = BooleanAdapter.fromJson(reader, customScalarAdapters)

                17 -> email = StringAdapter.fromJson(reader, customScalarAdapters)

                18 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                19 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                20 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                21 -> sendPincodeVia = AccountStatusEnumAdapter.nullable().fromJson(reader, customScalarAdapters)

                22 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                23 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                24 -> externalTransfers = BooleanAdapter.fromJson(reader, customScalarAdapters)

                // The array is read element by element into a fresh list. An empty array gives an
                // empty, non-null list, which passes the required check at construction. A null
                // element fails inside StringAdapter.
                25 -> {
                    userLabels = ArrayList<String>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        userLabels.add(StringAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                26 -> citizenship = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // The true flag asks ObjectAdapter to buffer the country object before
                // CountryAdapter reads it, and nullable() lets a JSON null through as a null
                // country.
                27 -> country = ObjectAdapter(CountryAdapter, true).nullable().fromJson(reader, customScalarAdapters)

                28 -> socialNetworks = SocialNetworksAdapter.obj().fromJson(reader, customScalarAdapters)

                29 -> host = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                30 -> showSwapFreeLevelMenu = BooleanAdapter.fromJson(reader, customScalarAdapters)

                31 -> tin = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // Each role string uses the same rawValue lookup as the single enum fields, so an
                // unrecognized role becomes UNKNOWN__ in place and the list keeps its length. For
                // example, two known role strings followed by one unknown string give three
                // entries, the last being UNKNOWN__.
                32 -> {
                    roles = ArrayList<UserRole>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        roles.add(reader.nextString()!!.let {
                            UserRole.values().find { value -> value.rawValue == it } ?: UserRole.UNKNOWN__
                        })
                    }
                    reader.endArray()
                }
                33 -> rafIsClosed = BooleanAdapter.fromJson(reader, customScalarAdapters)

                // Required enum: an unknown string maps to UNKNOWN__, but a missing key still
                // fails at construction.
                34 -> verificationFlow = reader.nextString()!!.let {
                    RequirementLevel.values().find { value -> value.rawValue == it } ?: RequirementLevel.UNKNOWN__
                }
                // Unlike the other flags, this one goes through the nullable adapter, so a JSON
                // null stays null and construction does not assert it.
                35 -> hasRebates = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                36 -> subpartnerEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)

                // nullable() is applied outside obj(), so a JSON null is handled before the object
                // wrapper tries to open braces.
                37 -> gracePeriod = GracePeriodAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                38 -> license = ConfirmationKindEnumAdapter.nullable().fromJson(reader, customScalarAdapters)

                // There are two levels of nullability. The whole list may be null, and so may each
                // element, so an array of a null followed by one object decodes to a two-element
                // list whose first item is null.
                39 -> notificationPreferences = ListAdapter(NotificationPreferenceAdapter.obj().nullable()).nullable().fromJson(reader, customScalarAdapters)

                40 -> nonTradable = BooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Required fields are forced with !! only here, after the whole object has been read.
        // Arguments are evaluated in order, so the first missing required field in this list,
        // starting with id, is the one that throws. For example, a response lacking only email
        // fails at email = email!!.
        return UserFragment(
            id = id!!,
            address = address,
            avatar = avatar,
            avatarStatus = avatarStatus!!,
            addressVerificationStatus = addressVerificationStatus!!,
            isAddressVerified = isAddressVerified!!,
            isIdentityVerified = isIdentityVerified!!,
            identityExpirationInfo = identityExpirationInfo!!,
            identityVerificationStatus = identityVerificationStatus!!,
            personalDataFilled = personalDataFilled!!,
            personalInfoFilled = personalInfoFilled!!,
            personalQuestionnaireFilled = personalQuestionnaireFilled!!,
            hasCompletedDeposite = hasCompletedDeposite!!,
            birthday = birthday,
            city = city,
            copytradingAllowed = copytradingAllowed!!,
            disableNewAccountsOpening = disableNewAccountsOpening!!,
            email = email!!,
            firstName = firstName,
            lastName = lastName,
            nickname = nickname,
            sendPincodeVia = sendPincodeVia,
            phone = phone,
            code = code,
            externalTransfers = externalTransfers!!,
            userLabels = userLabels!!,
            citizenship = citizenship,
            country = country,
            socialNetworks = socialNetworks!!,
            host = host,
            showSwapFreeLevelMenu = showSwapFreeLevelMenu!!,
            tin = tin,
            roles = roles!!,
            rafIsClosed = rafIsClosed!!,
            verificationFlow = verificationFlow!!,
            hasRebates = hasRebates,
            subpartnerEnabled = subpartnerEnabled!!,
            gracePeriod = gracePeriod,
            license = license,
            notificationPreferences = notificationPreferences,
            nonTradable = nonTradable!!
        )
    }

    /**
     * Writes the fields of an object the caller has already opened, using the exact key spellings
     * fromJson matches and the same order as RESPONSE_NAMES. Required values are written without
     * null checks because their types in UserFragment are non-null. The caller writes the closing
     * brace after this returns.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserFragment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("address")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
        writer.name("avatarStatus")
        // Enums are written as their rawValue string, the same string fromJson searches for when
        // reading.
        writer.value(value.avatarStatus.rawValue)
        writer.name("addressVerificationStatus")
        writer.value(value.addressVerificationStatus.rawValue)
        writer.name("isAddressVerified")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAddressVerified)
        writer.name("isIdentityVerified")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isIdentityVerified)
        writer.name("identityExpirationInfo")
        // Same obj() wrapping as on the read side, so the nested object gets its own braces.
        IdentityExpirationInfoAdapter.obj().toJson(writer, customScalarAdapters, value.identityExpirationInfo)
        writer.name("identityVerificationStatus")
        writer.value(value.identityVerificationStatus.rawValue)
        writer.name("personalDataFilled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.personalDataFilled)
        writer.name("personalInfoFilled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.personalInfoFilled)
        writer.name("personalQuestionnaireFilled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.personalQuestionnaireFilled)
        writer.name("hasCompletedDeposite")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasCompletedDeposite)
        writer.name("birthday")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.birthday)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("copytradingAllowed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.copytradingAllowed)
        writer.name("disableNewAccountsOpening")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.disableNewAccountsOpening)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("sendPincodeVia")
        AccountStatusEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.sendPincodeVia)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("externalTransfers")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.externalTransfers)
        writer.name("userLabels")
        // Mirrors the hand-written read loop, so an empty list is written as an empty array.
        writer.beginArray()
        for (it in value.userLabels) {
            StringAdapter.toJson(writer, customScalarAdapters, it)
        }
        writer.endArray()
        writer.name("citizenship")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.citizenship)
        writer.name("country")
        // Built the same way as on the read side, so buffering and null handling agree in both
        // directions.
        ObjectAdapter(CountryAdapter, true).nullable().toJson(writer, customScalarAdapters, value.country)
        writer.name("socialNetworks")
        SocialNetworksAdapter.obj().toJson(writer, customScalarAdapters, value.socialNetworks)
        writer.name("host")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.host)
        writer.name("showSwapFreeLevelMenu")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.showSwapFreeLevelMenu)
        writer.name("tin")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tin)
        writer.name("roles")
        // Each role is written as its raw string, matching the lookup the read loop applies
        // element by element.
        writer.beginArray()
        for (it in value.roles) {
            writer.value(it.rawValue)
        }
        writer.endArray()
        writer.name("rafIsClosed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.rafIsClosed)
        writer.name("verificationFlow")
        writer.value(value.verificationFlow.rawValue)
        writer.name("hasRebates")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasRebates)
        writer.name("subpartnerEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.subpartnerEnabled)
        writer.name("gracePeriod")
        // A null grace period is written as a JSON null by the nullable() wrapper rather than as
        // an empty object.
        GracePeriodAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.gracePeriod)
        writer.name("license")
        ConfirmationKindEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.license)
        writer.name("notificationPreferences")
        // A null list is written as null, and null elements inside a present list are written as
        // null entries, matching what fromJson accepts.
        ListAdapter(NotificationPreferenceAdapter.obj().nullable()).nullable().toJson(writer, customScalarAdapters, value.notificationPreferences)
        writer.name("nonTradable")
        // Last key written; the object's closing brace is left to the caller.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.nonTradable)
    }
}
