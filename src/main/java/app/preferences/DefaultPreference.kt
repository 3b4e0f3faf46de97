/*
 * Declares each stored value as an abstract property that a subclass backs with storage, and adds
 * concrete helpers that only read or write those properties. Many helpers are aliases, so several
 * names share one stored value: setSelectedAccountId, saveAccountId and getUserId all go through
 * activeAccountId. Most readers of nullable strings apply orEmpty, and helpers whose names clash
 * with a property's JVM getter or setter carry @JvmName.
 */
package app.preferences

import com.elredex.domain.model.appearance.ThemeType
import com.elredex.domain.model.rateapp.RateAppModel
import com.elredex.domain.model.trading.TradingTerminalType

/**
 * The app's stored settings and session values (implemented by AppPreferences over the
 * "JustMarket.pref" SharedPreferences). The functions below the properties are the names the
 * callers use for the same values (an abstract class, so those that share a JVM name with a
 * property getter or setter can be renamed for the JVM).
 */
abstract class DefaultPreference {
    /**
     * Null or blank means no session to isLoggedIn; getUserToken gives callers an empty string
     * instead of null.
     */
    abstract var accessToken: String?
    abstract var refreshToken: String?
    abstract var locale: String
    abstract var offlinePinCodeHash: String
    abstract var offlineBiometricHash: String
    abstract var encryptedBiometricValue: ByteArray
    abstract var initializationVectorValue: ByteArray
    /**
     * Also what getUserId returns, so selecting or saving an account changes the user id callers
     * see.
     */
    abstract var activeAccountId: String
    /**
     * Nothing in this class sets this back to true: setBiometricEnabled(false) and the three
     * screen-opened setters called with true only clear it.
     */
    abstract var isFirstLogin: Boolean
    /**
     * In seconds; setAccountUpdateInterval widens the Int, e.g. 30 is stored as 30L, and
     * updateDelaySeconds returns it as is.
     */
    abstract var accountUpdateInterval: Long
    abstract var livechatLicenseKey: String?
    abstract var externalHost: String?
    abstract var shownAdditionalScreenType: String
    /**
     * setAdditionalScreenShown(true) writes System.currentTimeMillis() here, while
     * setLastAdditionalScreenTime stores whatever the caller passes.
     */
    abstract var shownAdditionalScreenTimestamp: Long
    abstract var currentTimestamp: Long
    abstract var appsFlyerCampaign: String
    abstract var appsFlyerMediaSource: String
    /**
     * One string for the whole list; getFavoriteInstruments maps null to empty, and
     * isFavoriteInstrumentsSaved is stored separately, read through isFavoritesInitialized.
     */
    abstract var favoriteInstruments: String?
    abstract var isFavoriteInstrumentsSaved: Boolean
    abstract var isDevModeEnabled: Boolean
    /**
     * Every reader below except the economicCalendarFilter property turns null into an empty
     * string, so only that property can tell a missing filter from an empty one.
     */
    abstract var economicCalendarFiltersJson: String?
    abstract var rateAppJson: RateAppModel?
    abstract var needHandleGPNotifier: Boolean
    /**
     * isMt5TerminalEnabled and isTradeTerminalPreferred are both true exactly when this is
     * MT5_TERMINAL.
     */
    abstract var tradingTerminalType: TradingTerminalType
    abstract var appsFlyerCampaignPush: String?
    abstract var appsFlyerMediaSourcePush: String?
    abstract var appsFlyerPushTimestamp: Long
    abstract var shownGracePeriodNotifierDate: String?
    abstract var savedInstrumentsVolume: String?
    abstract var marketPartnerCode: String?
    abstract var themeType: ThemeType
    abstract var isMarketPartnerCodeUsed: Boolean
    /**
     * Backs isPushPermissionPromptShown, isPushPermissionRequested and isPushPermissionAsked, so
     * writing either property changes what all three report.
     */
    abstract var isCheckedPushPermissions: Boolean
    /**
     * Non-null, so clearDeepLink empties it instead of setting null; setDeepLink and
     * setPendingDeepLink write the same value.
     */
    abstract var deepLink: String
    abstract var lastTimestampForCurrency: Long
    abstract var isRegistered: Boolean
    abstract var isBiometricFinishShown: Boolean

    /**
     * clearCredentials, clearBiometric and clearPreferences forward to these; which keys each one
     * removes is left to the subclass.
     */
    abstract fun clearTokens()
    abstract fun clearBiometricData()
    abstract fun clearAppsFlyerData()
    abstract fun clearAppsFlyerPushData()
    abstract fun clearAll()

    // Session
    // As the splash reads it (its only caller): true while no session is stored, which sends the
    // user to the welcome page and an auth link to sign-in; a stored session goes to PIN login.
    val isLoggedIn: Boolean get() = accessToken.isNullOrBlank()
    /**
     * A non-blank token here makes isLoggedIn false.
     */
    fun saveAccessToken(token: String) { accessToken = token }
    fun saveRefreshToken(token: String) { refreshToken = token }
    /**
     * Renamed on the JVM because the refreshToken getter already has the JVM name getRefreshToken;
     * Kotlin callers still write getRefreshToken().
     */
    @JvmName("getRefreshTokenValue") fun getRefreshToken(): String = refreshToken.orEmpty()
    fun getUserToken(): String = accessToken.orEmpty()
    fun getUserId(): String = activeAccountId
    fun clearCredentials() = clearTokens()
    fun clearPreferences() = clearAll()

    // Accounts
    fun getSelectedAccountId(): String = activeAccountId
    fun setSelectedAccountId(id: String) { activeAccountId = id }
    fun saveAccountId(id: String) { activeAccountId = id }
    fun setAccountUpdateInterval(seconds: Int) { accountUpdateInterval = seconds.toLong() }
    fun updateDelaySeconds(): Long = accountUpdateInterval

    // PIN and biometrics
    fun getPinOfflineHash(): String = offlinePinCodeHash
    fun savePinOfflineHash(hash: String) { offlinePinCodeHash = hash }
    fun getBiometricOfflineHash(): String = offlineBiometricHash
    fun saveBiometricOfflineHash(hash: String) { offlineBiometricHash = hash }
    fun getBiometricData(): ByteArray = encryptedBiometricValue
    fun saveEncryptedBiometricValue(value: ByteArray) { encryptedBiometricValue = value }
    // As its one caller reads it (LoginMiddleware's NeedDecryptData): the stored secret that the
    // cipher, unlocked with the IV, decrypts
    fun getBiometricIv(): ByteArray = encryptedBiometricValue
    fun getBiometricLogin(): ByteArray = initializationVectorValue
    fun getLastLogin(): ByteArray = encryptedBiometricValue
    fun saveBiometricInitializationVector(value: ByteArray) { initializationVectorValue = value }
    // Called (with false) right after a PIN or biometric hash is saved: the first-login setup is
    // done. It must not clear the biometric data createUserBiometric has just stored.
    fun setBiometricEnabled(enabled: Boolean) { if (!enabled) isFirstLogin = false }
    fun clearBiometric() = clearBiometricData()

    // Screens already shown once
    fun setOnScreenOpened(opened: Boolean) { if (opened) isFirstLogin = false }
    /**
     * As with setOnScreenOpened, passing false changes nothing.
     */
    fun setPinScreenOpened(opened: Boolean) { if (opened) isFirstLogin = false }
    fun setBiometricRequestScreenOpened(opened: Boolean) { if (opened) isFirstLogin = false }
    fun getSavedScreenType(): String = shownAdditionalScreenType
    fun setAdditionalScreenType(type: String) { shownAdditionalScreenType = type }
    fun getSavedScreenTimestamp(): Long = shownAdditionalScreenTimestamp
    fun setLastAdditionalScreenTime(timestamp: Long) { shownAdditionalScreenTimestamp = timestamp }
    /**
     * Passing false leaves the previous timestamp in place.
     */
    fun setAdditionalScreenShown(shown: Boolean) { if (shown) shownAdditionalScreenTimestamp = System.currentTimeMillis() }
    fun getLastCheckedDate(): String = shownGracePeriodNotifierDate.orEmpty()
    fun setLastCheckedDate(date: String) { shownGracePeriodNotifierDate = date }
    var isPushPermissionPromptShown: Boolean
        get() = isCheckedPushPermissions
        set(value) { isCheckedPushPermissions = value }
    var isPushPermissionRequested: Boolean
        get() = isCheckedPushPermissions
        set(value) { isCheckedPushPermissions = value }
    fun isPushPermissionAsked(): Boolean = isCheckedPushPermissions

    // Host, language, theme, terminal
    fun getHost(): String = externalHost.orEmpty()
    fun getBaseDomain(): String = externalHost.orEmpty()
    fun saveHost(host: String) { externalHost = host }
    /**
     * The language property's getter already has the JVM name getLanguage, hence the rename; both
     * return locale.
     */
    @JvmName("getLanguageValue") fun getLanguage(): String = locale
    val language: String get() = locale
    fun setLanguage(language: String) { locale = language }
    fun saveLanguageCode(language: String) { locale = language }
    var theme: ThemeType
        get() = themeType
        set(value) { themeType = value }
    fun getThemeMode(): ThemeType = themeType
    /**
     * Renamed because the tradingTerminalType property already owns getTradingTerminalType on the
     * JVM; the setter below is renamed for the same reason.
     */
    @JvmName("getTradingTerminalTypeValue") fun getTradingTerminalType(): TradingTerminalType = tradingTerminalType
    fun getTradingTerminal(): TradingTerminalType = tradingTerminalType
    @JvmName("setTradingTerminalTypeValue") fun setTradingTerminalType(type: TradingTerminalType) { tradingTerminalType = type }
    fun isMt5TerminalEnabled(): Boolean = tradingTerminalType == TradingTerminalType.MT5_TERMINAL
    fun isTradeTerminalPreferred(): Boolean = tradingTerminalType == TradingTerminalType.MT5_TERMINAL
    /**
     * The isDevModeEnabled property's setter is setDevModeEnabled on the JVM, so this function
     * needs another name there.
     */
    @JvmName("setDevModeEnabledValue") fun setDevModeEnabled(enabled: Boolean) { isDevModeEnabled = enabled }

    // Live chat
    fun setLivechatLicense(license: String) { livechatLicenseKey = license }
    fun getLicenceNumber(): String = livechatLicenseKey.orEmpty()
    fun getChatKey(): String = livechatLicenseKey.orEmpty()

    // Attribution and partner code
    fun getCampaign(): String = appsFlyerCampaign
    fun getMediaSource(): String = appsFlyerMediaSource
    /**
     * A blank code reads as empty to isReferralEmpty but not to referral: a code of a single space
     * gives referral " " while isReferralEmpty is true.
     */
    val referral: String get() = marketPartnerCode.orEmpty()
    val isReferralEmpty: Boolean get() = marketPartnerCode.isNullOrBlank()

    // Deep link waiting to be handled
    @JvmName("getDeepLinkValue") fun getDeepLink(): String = deepLink
    /**
     * The deepLink property's own getter and setter take getDeepLink and setDeepLink on the JVM,
     * so this pair is renamed.
     */
    @JvmName("setDeepLinkValue") fun setDeepLink(link: String) { deepLink = link }
    fun setPendingDeepLink(link: String) { deepLink = link }
    fun clearDeepLink() { deepLink = "" }

    // Favourites, saved volumes, filters, rate-app state
    @JvmName("getFavoriteInstrumentsValue") fun getFavoriteInstruments(): String = favoriteInstruments.orEmpty()
    /**
     * Renamed like the deep link pair, since the favoriteInstruments property owns these JVM
     * names.
     */
    @JvmName("setFavoriteInstrumentsValue") fun setFavoriteInstruments(names: String) { favoriteInstruments = names }
    fun isFavoritesInitialized(): Boolean = isFavoriteInstrumentsSaved
    fun setFavoritesInitialized(saved: Boolean) { isFavoriteInstrumentsSaved = saved }
    fun getSavedInstruments(): String = savedInstrumentsVolume.orEmpty()
    fun putSavedInstrumentsVolumes(volumes: String) { savedInstrumentsVolume = volumes }
    var economicCalendarFilter: String?
        get() = economicCalendarFiltersJson
        set(value) { economicCalendarFiltersJson = value }
    val economicCalendarFilterString: String get() = economicCalendarFiltersJson.orEmpty()
    fun readEconomicCalendarFilter(): String = economicCalendarFiltersJson.orEmpty()
    fun getFilters(): String = economicCalendarFiltersJson.orEmpty()
    fun setFilters(json: String) { economicCalendarFiltersJson = json }
    var rateAppModel: RateAppModel?
        get() = rateAppJson
        set(value) { rateAppJson = value }
    /**
     * The rateAppModel property above already compiles to getRateAppModel and setRateAppModel, so
     * both functions are renamed.
     */
    @JvmName("getRateAppModelValue") fun getRateAppModel(): RateAppModel? = rateAppJson
    @JvmName("setRateAppModelValue") fun setRateAppModel(model: RateAppModel?) { rateAppJson = model }
}
