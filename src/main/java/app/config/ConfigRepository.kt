/*
 * Downloads the mobile config, keeps the parts that the SPA, trading and markets screens need in
 * memory, and builds URLs from them. downloadAndSaveConfig fills the configData and ssoLinks
 * fields. It also writes a few values to preferences and puts translations in the translation
 * cache. Every getter first calls isConfigExist, which downloads the config only while configData
 * is still null. A getter returns ConfigError when no config can be obtained, and a plain Failure
 * when the needed field is blank or missing.
 */
package app.config

import app.config2.ConfigRepository as RemoteConfigRepository
import app.graphql.MobileConfigQuery
import app.analytics.AnalyticsLogger
import app.preferences.DefaultPreference
import app.result.ApiResult
import app.result.toApiResult
import app.translation2.TranslationMapper
import app.mapper.ConfigMapper
import locale.LocaleHelper
import app.error.ConfigError
import app.error.WebViewHostError
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.config.ConfigData
import com.elredex.domain.model.config.MT5TradeUrlModel
import com.elredex.domain.model.config.MarketsSectionModel
import com.elredex.domain.model.config.SpaSsoLinkModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.translation.TranslationResult
import com.elredex.presentation.screens.spa.ui.model.SpaAccountType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

class ConfigRepository(
    private val defaultPreference: DefaultPreference,
    private val configRemote: RemoteConfigRepository,
    private val translationCache: TranslationCacheSource,
    private val translationMapper: TranslationMapper,
    private val configMapper: ConfigMapper,
    private val analyticsRepository: AnalyticsLogger,
    private val localeHelper: LocaleHelper
) : SpaDataSource {
    /**
     * Replaced by every successful download, and null when the response has no SSO link list; both
     * link builders look links up here by endpoint type name.
     */
    var ssoLinks: ArrayList<SpaSsoLinkModel>? = null
    /**
     * Set only when the response contains mobileConfig, so a download without it leaves any
     * earlier value in place and isConfigExist keeps reporting false until a first config arrives.
     */
    var configData: ConfigData? = null

    override suspend fun getExternalLinkForSpa(endpointType: SpaEndpointType): Result<String> {
        if (!isConfigExist())
            return Result.Failure(ConfigError())

        val configSsoLinks = ssoLinks
        if (configSsoLinks.isNullOrEmpty())
            return Result.Failure()

        val ssoLink = configSsoLinks.firstOrNull { it.name == endpointType.type }
        return if (ssoLink == null || ssoLink.value.isNullOrBlank()) {
            Result.Failure()
        } else {
            // Unlike getLinkForSpa, this uses the base domain from preferences and adds no
            // language prefix, so the SSO value is appended straight after the host.
            Result.Success("https://${defaultPreference.getBaseDomain()}${ssoLink.value}")
        }
    }

    override suspend fun downloadAndSaveConfig(): Result<Unit> {
        val response = configRemote.getConfig()
        val configData = response.data as MobileConfigQuery.Data?
        val result = response.toApiResult(configData?.mobileConfig)

        // On failure nothing is written: preferences, translations, configData and ssoLinks keep
        // their previous values.
        if (result is ApiResult.Failure) {
            return Result.Failure(errors = result.errors)
        }

        val mobileConfig = configData?.mobileConfig
        // Missing values fall back to an interval of 15 and a fixed license string, so these
        // preferences are written on every successful download.
        defaultPreference.setAccountUpdateInterval(mobileConfig?.accountUpdateInterval ?: 15)
        defaultPreference.setLivechatLicense(
            mobileConfig?.livechatLicenseKey ?: "LIVECHAT_LICENSE_PLACEHOLDER"
        )
        configData?.mobileConfig?.let {
            this.configData = ConfigData(
                it.mt5DemoTradeUrl,
                it.mt5RealTradeUrl,
                it.mt5OldTradeUrl,
                it.deprecatedMt5TradeLinkUsing,
                it.mobileWebviewHost,
                it.androidTransitionTradingToCopytrading,
                it.marketSectionEventsEnabled,
                it.marketSectionNewsEnabled,
                it.partnerDomain
            )
        }

        (response.data as MobileConfigQuery.Data).translationsJson.let { translationData ->
            val version = translationData.translationModifiedTime ?: 0
            // The translations are tagged with the current app language and the modification time,
            // with 0 when the time is absent; an empty or null map leaves the cache untouched.
            val translations = translationData.result as HashMap<String, String>?
            if (!translations.isNullOrEmpty()) {
                val translationResult = TranslationResult(
                    localeHelper.getCurrentLanguage(), version, translations
                )
                val translationModels = translationMapper.toTranslationModels(translationResult)
                translationCache.saveTranslations(translationModels)
            }
        }

        ssoLinks = configData?.mobileConfig?.spaSsoLinks?.map {
            SpaSsoLinkModel(
                name = it.name,
                value = it.value,
                params = it.params
            )
        } as ArrayList?

        return Result.Success(Unit, (result as ApiResult.Success).errors)
    }

    override suspend fun getMt5TradeUrl(): Result<MT5TradeUrlModel> {
        if (isConfigExist()) {
            val mt5DemoTradeUrl = configData!!.mt5DemoTradeUrl
            val mt5RealTradeUrl = configData!!.mt5RealTradeUrl
            val mt5OldTradeUrl = configData!!.mt5OldTradeUrl
            val isOldTradeUrlEnabled = configData!!.oldTradeLinkUsing
            val url = MT5TradeUrlModel(mt5DemoTradeUrl, mt5RealTradeUrl, mt5OldTradeUrl, isOldTradeUrlEnabled)
            // The old-link flag picks which URLs must be present: only the old URL when it is on,
            // and both demo and real URLs when it is off. The model always holds all three.
            return when (isOldTradeUrlEnabled) {
                true -> if (mt5OldTradeUrl.isNullOrBlank()) Result.Failure() else Result.Success(url)
                false -> if (mt5DemoTradeUrl.isNullOrBlank() || mt5RealTradeUrl.isNullOrBlank()) Result.Failure() else Result.Success(url)
            }
        }
        return Result.Failure(ConfigError())
    }

    override suspend fun getMarketsSection(): Result<MarketsSectionModel> {
        if (isConfigExist()) {
            val isEventsEnabled = configData!!.marketSectionEventsEnabled
            val isNewsEnabled = configData!!.marketSectionNewsEnabled
            val marketsSection = MarketsSectionModel(isEventsEnabled, isNewsEnabled)
            return Result.Success(marketsSection)
        }
        return Result.Failure(ConfigError())
    }

    override suspend fun isTransitionToCopytradingEnabled(): Result<Boolean> {
        if (isConfigExist()) {
            return Result.Success(configData!!.isTransitionToCopytradingEnabled)
        }

        return Result.Failure(ConfigError())
    }

    override suspend fun getWebViewHost(): Result<String> {
        if (isConfigExist()) {
            val webViewUrl = configData?.webViewHost
            return if (webViewUrl.isNullOrBlank())
                Result.Failure(WebViewHostError())
            else
                Result.Success(webViewUrl)
        }

        return Result.Failure(ConfigError())
    }

    override suspend fun getLinkForSpa(argument: SpaArgument): Result<String> {
        if (isConfigExist()) {
            val domain =
                if (argument.endpoint == SpaEndpointType.SPA_IB_DASHBOARD) configData!!.partnerDomain else configData!!.webViewHost
            if (domain.isNullOrBlank())
                return Result.Failure()

            val isEn = defaultPreference.getLanguage() == "en"

            val builder = StringBuilder("https://$domain${if (isEn) "" else "/${defaultPreference.getLanguage()}"}")

            // An UNKNOWN endpoint with a direct URL skips the SSO lookup entirely and appends that
            // URL after the language prefix.
            if (argument.endpoint == SpaEndpointType.UNKNOWN && !argument.directUrl.isNullOrBlank()) {
                return Result.Success(builder.append("${argument.directUrl}").toString())
            }

            val configSsoLinks = ssoLinks
            if (configSsoLinks.isNullOrEmpty())
                return Result.Failure()

            val ssoLink =
                configSsoLinks.firstOrNull {
                    it.name == argument.endpoint.type
                }

            return if (ssoLink == null || ssoLink.value.isNullOrBlank()) {
                Result.Failure()
            } else {
                // Opening either deposit link is also tracked as an OpenDeposit analytics event
                // before the URL is returned.
                if (ssoLink.name == "trader_accounts_deposit_with_account"
                    || ssoLink.name == "trader_accounts_deposit_with_account_id"
                ) analyticsRepository.track(AnalyticsEvent.OpenDeposit)

                var path: String? = ssoLink.value

                // Fill the "{param}" placeholders of the link with the argument's values
                ssoLink.params?.let { params ->
                    params.forEach { key ->
                        val replacementKey = "{$key}"
                        // Each placeholder named in the link's params gets the matching argument
                        // value. Unknown keys and missing values become empty strings, and any
                        // account type other than REAL or DEMO also gives an empty string.
                        val replacementValue = when (key) {
                            "account_id" -> argument.params?.accountId ?: ""
                            "fd" -> argument.params?.fd ?: ""
                            "step" -> argument.params?.step ?: ""
                            "account_type" -> {
                                when (argument.params?.accountType) {
                                    SpaAccountType.REAL -> "live"
                                    SpaAccountType.DEMO -> "demo"
                                    else -> ""
                                }
                            }
                            else -> ""
                        }

                        // replace swaps every occurrence. For example, "/accounts/{account_id}"
                        // with accountId "42" becomes "/accounts/42".
                        path = path?.replace(replacementKey, replacementValue)
                    }
                }

                var queryParams = ""
                argument.params?.run {
                    // The query is added only for a real scenario. With scenario name S and
                    // accountId "42" it is "?scenario=S&target-account-id=42"; a blank accountId
                    // gives just "?scenario=S".
                    if(remoteScenario != SpaRemoteScenario.NOTHING) {
                        queryParams += if(!accountId.isNullOrBlank()) "&target-account-id=${accountId}" else ""
                        queryParams = "?scenario=${remoteScenario.scenarioName}${queryParams}"
                    }
                }

                Result.Success(builder.append("${path}${queryParams}").toString())
            }
        }

        return Result.Failure(ConfigError())
    }

    // Downloads the config when it has not been loaded yet
    suspend fun isConfigExist(): Boolean {
        // Once a config is held, it is never downloaded again through this check.
        if (configData != null) return true

        // The download's Result is ignored; whether it worked is read from configData afterwards.
        downloadAndSaveConfig()
        return configData != null
    }
}
