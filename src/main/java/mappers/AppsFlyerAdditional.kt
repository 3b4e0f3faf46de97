package mappers

import app.preferences.DefaultPreference
import com.elredex.domain.model.analytics.AppsFlyerAdditionalModel

/** The push campaign and media source AppsFlyer reported last (empty values when none). */
fun DefaultPreference.toAppsFlyerAdditional() = AppsFlyerAdditionalModel(appsFlyerMediaSourcePush, appsFlyerCampaignPush)

fun DefaultPreference.toAppsFlyerAdditionalModel() = toAppsFlyerAdditional()
