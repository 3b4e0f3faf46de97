package com.elredex.presentation.screens.profilesettings

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.preferences.AppPreferences
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.translation.TranslationModel
import labels.LabelHelper
import locale.LocaleHelper

/** The app's LabelHelper with no downloaded translations: every label is its built-in English default. */
fun defaultLabels(): LabelHelper {
    val context: Context = RuntimeEnvironment.getApplication()
    val noTranslations = object : TranslationCacheSource {
        override suspend fun getTranslations(): List<TranslationModel> = emptyList()
        override suspend fun getTranslationByLocale(locale: String): TranslationModel? = null
        override suspend fun saveTranslations(translations: List<TranslationModel>) = Unit
    }
    return LabelHelper(noTranslations, LocaleHelper(AppPreferences(context.getSharedPreferences("profile-test", Context.MODE_PRIVATE))))
}

/** Robolectric's connectivity reports an online Wi-Fi network, as the screens' network checks read it. */
fun setOnline(online: Boolean) {
    val context: Context = RuntimeEnvironment.getApplication()
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    if (online) org.robolectric.Shadows.shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** The user repository the profile screens reach, answering only the calls a test names (others fail). */
open class FakeUserRepository : app.profile.UserRepositoryContract {
    private fun <T> unexpected(): T = throw UnsupportedOperationException("not used by this test")
    override suspend fun updateUserData(): com.elredex.domain.model.base.Result<Unit> = unexpected()
    override suspend fun setTinOfUser(tin: String): com.elredex.domain.model.base.Result<Boolean> = unexpected()
    override suspend fun deleteProfilePhoto(): com.elredex.domain.model.base.Result<Boolean> = unexpected()
    override suspend fun unlinkSocialNetwork(type: com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType): com.elredex.domain.model.base.Result<Boolean> = unexpected()
    override fun shouldShowGracePeriod(): com.elredex.domain.model.base.Result<Boolean> = unexpected()
    override suspend fun uploadPhotoToProfile(uri: android.net.Uri): com.elredex.domain.model.base.Result<Boolean> = unexpected()
    override fun getCachedUser(): com.elredex.domain.model.base.Result<com.elredex.domain.model.user.UserModel> = unexpected()
    override suspend fun setUserModel(user: com.elredex.domain.model.user.UserModel?) = unexpected<Unit>()
    override suspend fun updateNotificationSettings(settings: com.elredex.domain.model.user.InboxNotificationSettings): com.elredex.domain.model.base.Result<Unit> = unexpected()
    override fun clearCache() = unexpected<Unit>()
    override suspend fun linkSocialNetwork(type: com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType, code: String, accessToken: String): com.elredex.domain.model.base.Result<Boolean> = unexpected()
    override fun getAdditionalScreen(): com.elredex.domain.model.base.Result<com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType> = unexpected()
}
