/*
 * Backs the app's stored settings and session data with one SharedPreferences instance. Each value
 * is an overridden DefaultPreference property delegated to a helper keyed by a fixed string. Plain
 * strings use PreferenceProperty, booleans and longs their own delegates, and byte arrays, enums
 * and objects the extension helpers on SharedPreferences. Every get and set goes through these
 * delegates, so all properties share the SharedPreferences passed to the constructor. The clear
 * methods reset groups of properties by assigning the same values used as their defaults, and
 * clearAll chains those group resets with per-property resets.
 */
package app.preferences

import android.content.SharedPreferences
import com.elredex.domain.model.appearance.ThemeType
import com.elredex.domain.model.markets.ImportanceLevel
import com.elredex.domain.model.rateapp.RateAppModel
import com.elredex.domain.model.trading.TradingTerminalType
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import app.domain.grace.BooleanPreferenceDelegate
import app.domain.grace.LongPreferenceDelegate
import app.domain.grace.PreferenceProperty
import app.domain.grace.byteArrayPreferenceProperty
import app.domain.grace.enumPreferenceProperty
import app.domain.grace.objectPreferenceProperty
import com.google.gson.Gson

/**
 * File-private shorthand on String's companion, used for every empty default and every reset below
 * so both sides write the same value.
 */
private val String.Companion.empty: String get() = ""

/**
 * No field here holds a value, because every property is delegated. Key strings must stay stable:
 * a renamed key reads a different entry, so values saved under the old name are no longer read.
 */
class AppPreferences(sharedPreferences: SharedPreferences) : DefaultPreference() {
    /**
     * Declared String? even though the default is non-null, so callers may assign null; what
     * happens then is up to PreferenceProperty.
     */
    override var accessToken: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "ACCESS_TOKEN_PREFERENCE_KEY"
    }
    override var refreshToken: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "REFRESH_TOKEN_PREFERENCE_KEY"
    }
    override var locale by PreferenceProperty(sharedPreferences, "en") {
        "LOCALE_PREFERENCE_KEY"
    }
    override var offlinePinCodeHash by PreferenceProperty(sharedPreferences, String.empty) {
        "OFFLINE_PIN_HASH_PREFERENCE_KEY"
    }
    override var offlineBiometricHash by PreferenceProperty(sharedPreferences, String.empty) {
        "OFFLINE_BIOMETRIC_HASH_PREFERENCE_KEY"
    }
    /**
     * The byte-array helper takes the key lambda first and the default second, the reverse of
     * PreferenceProperty's argument order. The empty-array default is also what clearBiometricData
     * writes.
     */
    override var encryptedBiometricValue by sharedPreferences.byteArrayPreferenceProperty(
        { "ENCRYPTED_BIOMETRIC_VALUE_PREFERENCE_KEY" },
        ByteArray(0)
    )
    override var initializationVectorValue by sharedPreferences.byteArrayPreferenceProperty(
        { "INITIALIZATION_VECTOR_VALUE_PREFERENCE_KEY" },
        ByteArray(0)
    )
    override var activeAccountId by PreferenceProperty(sharedPreferences, String.empty) {
        "ACTIVE_ACCOUNT_ID_PREFERENCE_KEY"
    }
    /**
     * Defaults to true, and clearAll writes true again, matching the default.
     */
    override var isFirstLogin by BooleanPreferenceDelegate(
        sharedPreferences,
        { "USER_FIRST_LOGIN_PREFERENCE_KEY" },
        true
    )
    /**
     * LongPreferenceDelegate takes the default before the SharedPreferences, unlike the other
     * delegates. clearAll leaves this value untouched.
     */
    override var accountUpdateInterval by LongPreferenceDelegate(15L, sharedPreferences) {
        "ACCOUNT_UPDATE_INTERVAL_PREFERENCE_KEY"
    }
    override var livechatLicenseKey: String? by PreferenceProperty(sharedPreferences, "00000000") {
        "LIVE_CHAT_LICENSE_PREFERENCE_KEY"
    }
    override var externalHost: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "EXTERNAL_HOST_PREFERENCE_KEY"
    }
    override var shownAdditionalScreenType by PreferenceProperty(sharedPreferences, String.empty) {
        "SHOWN_ADDITIONAL_SCREEN_PREFERENCE_KEY"
    }
    override var shownAdditionalScreenTimestamp by LongPreferenceDelegate(0L, sharedPreferences) {
        "SHOWN_ADDITIONAL_SCREEN_TIME_PREFERENCE_KEY"
    }
    override var currentTimestamp by LongPreferenceDelegate(0L, sharedPreferences) {
        "CURRENT_TIME_PREFERENCE_KEY"
    }
    override var appsFlyerCampaign by PreferenceProperty(sharedPreferences, String.empty) {
        "CURRENT_APPS_FLYER_CAMPAIGN_KEY"
    }
    override var appsFlyerMediaSource by PreferenceProperty(sharedPreferences, String.empty) {
        "CURRENT_APPS_FLYER_MEDIA_SOURCE_KEY"
    }
    override var favoriteInstruments: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "CURRENT_USER_FAVOURITE_INSTRUMENTS_PREFERENCE_KEY"
    }
    override var isFavoriteInstrumentsSaved by BooleanPreferenceDelegate(
        sharedPreferences,
        { "FAVORITE_INSTRUMENTS_SAVED_FLAG_PREFERENCE_KEY" },
        false
    )
    override var isDevModeEnabled by BooleanPreferenceDelegate(
        sharedPreferences,
        { "DEV_MODE_PREFERENCE_KEY" },
        false
    )
    /**
     * The default argument is evaluated once, when the delegate is built. clearAll calls the same
     * companion function, so the reset value and the default produce equal JSON.
     */
    override var economicCalendarFiltersJson: String? by PreferenceProperty(
        sharedPreferences,
        defaultEconomicCalendarFiltersJson()
    ) {
        "ECONOMIC_CALENDAR_FILTERS_PREFERENCE_KEY"
    }
    /**
     * The object helper receives RateAppModel::class along with the key. The property type is
     * nullable, and clearAll does not reset it.
     */
    override var rateAppJson by sharedPreferences.objectPreferenceProperty<RateAppModel?>(
        { "RATE_APP_PREFERENCE_KEY" },
        RateAppModel::class
    )
    override var needHandleGPNotifier by BooleanPreferenceDelegate(
        sharedPreferences,
        { "NEED_HANDLE_GP_NOTIFIER_KEY" },
        true
    )
    /**
     * The enum helper gets the key, the default TRADING_VIEW and the enum class. Like themeType,
     * it is left out of clearAll.
     */
    override var tradingTerminalType by sharedPreferences.enumPreferenceProperty(
        { "TRADING_TERMINAL_TYPE_PREFERENCE_KEY" },
        TradingTerminalType.TRADING_VIEW,
        TradingTerminalType::class
    )
    override var appsFlyerCampaignPush: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "CURRENT_APPS_FLYER_CAMPAIGN_PUSH_KEY"
    }
    override var appsFlyerMediaSourcePush: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "CURRENT_APPS_FLYER_MEDIA_SOURCE_PUSH_KEY"
    }
    override var appsFlyerPushTimestamp by LongPreferenceDelegate(0L, sharedPreferences) {
        "CURRENT_APPS_TIMESTAMP_PUSH_KEY"
    }
    /**
     * Although it holds a notifier date, it is stored under CURRENT_DAY_PREFERENCE_KEY; keep that
     * key string if the property is renamed.
     */
    override var shownGracePeriodNotifierDate: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "CURRENT_DAY_PREFERENCE_KEY"
    }
    override var savedInstrumentsVolume: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "SAVED_INSTRUMENTS_VOLUME_PREFERENCE_KEY"
    }
    override var marketPartnerCode: String? by PreferenceProperty(sharedPreferences, String.empty) {
        "REGISTRATION_PARTNER_CODE_PREFERENCE_KEY"
    }
    override var themeType by sharedPreferences.enumPreferenceProperty(
        { "THEME_TYPE_PREFERENCE_KEY" },
        ThemeType.DEVICE_MODE,
        ThemeType::class
    )
    override var isMarketPartnerCodeUsed by BooleanPreferenceDelegate(
        sharedPreferences,
        { "IS_REGISTRATION_PARTNER_CODE_USED_PREFERENCE_KEY" },
        false
    )
    override var isCheckedPushPermissions by BooleanPreferenceDelegate(
        sharedPreferences,
        { "IS_CHECKED_PUSH_PERMISSIONS_PREFERENCE_KEY" },
        false
    )
    override var deepLink by PreferenceProperty(sharedPreferences, String.empty) {
        "DEEP_LINK_PREFERENCE_KEY"
    }
    override var lastTimestampForCurrency by LongPreferenceDelegate(0L, sharedPreferences) {
        "LAST_TIMESTAMP_FOR_CURRENCY"
    }
    override var isRegistered by BooleanPreferenceDelegate(
        sharedPreferences,
        { "IS_REGISTERED_PREFERENCE_KEY" },
        false
    )
    override var isBiometricFinishShown by BooleanPreferenceDelegate(
        sharedPreferences,
        { "IS_BIOMETRIC_FINISH_SHOWN_PREFERENCE_KEY" },
        false
    )

    /**
     * Writes empty strings rather than null, even though both token properties are typed String?.
     */
    override fun clearTokens() {
        accessToken = String.empty
        refreshToken = String.empty
    }

    /**
     * Clears the hash and both byte arrays in one call, so the encrypted value and its
     * initialization vector are always reset together.
     */
    override fun clearBiometricData() {
        offlineBiometricHash = String.empty
        encryptedBiometricValue = ByteArray(0)
        initializationVectorValue = ByteArray(0)
    }

    /**
     * Covers only the campaign and media-source pair. The push variants and their timestamp are
     * reset separately by clearAppsFlyerPushData.
     */
    override fun clearAppsFlyerData() {
        appsFlyerCampaign = String.empty
        appsFlyerMediaSource = String.empty
    }

    /**
     * Resets all three push fields, including the timestamp, which the non-push pair has no
     * counterpart for.
     */
    override fun clearAppsFlyerPushData() {
        appsFlyerCampaignPush = String.empty
        appsFlyerMediaSourcePush = String.empty
        appsFlyerPushTimestamp = 0L
    }

    // Resets user-related values; locale, host, theme and terminal settings are kept.
    override fun clearAll() {
        // The group resets run first. Other values kept across clearAll are accountUpdateInterval,
        // currentTimestamp, livechatLicenseKey, rateAppJson, lastTimestampForCurrency,
        // isRegistered, isBiometricFinishShown and isMarketPartnerCodeUsed. As a result,
        // marketPartnerCode is emptied while its used flag stays as it was.
        clearTokens()
        clearBiometricData()
        clearAppsFlyerData()
        clearAppsFlyerPushData()
        offlinePinCodeHash = String.empty
        activeAccountId = String.empty
        isFirstLogin = true
        shownAdditionalScreenType = String.empty
        shownAdditionalScreenTimestamp = 0L
        shownGracePeriodNotifierDate = String.empty
        favoriteInstruments = String.empty
        isFavoriteInstrumentsSaved = false
        isDevModeEnabled = false
        needHandleGPNotifier = true
        economicCalendarFiltersJson = defaultEconomicCalendarFiltersJson()
        savedInstrumentsVolume = String.empty
        marketPartnerCode = String.empty
        isCheckedPushPermissions = false
        deepLink = String.empty
    }

    /**
     * defaultEconomicCalendarFiltersJson builds a fresh Gson and a fresh filter result on each
     * call. The result holds a one-element volatility list taken from ImportanceLevel.HIGH, and
     * every other field keeps whatever EconomicCalendarFilterResult defaults to.
     */
    companion object {
        // By default only high-volatility events are selected.
        fun defaultEconomicCalendarFiltersJson(): String = Gson().toJson(EconomicCalendarFilterResult(
            volatility = mutableListOf(ImportanceLevel.HIGH.volatility)
        ))
    }
}
