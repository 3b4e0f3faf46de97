/*
 * Defines the one-off events the upload-photo screen can be sent, all as subtypes of this sealed
 * class, which implements News. Because the class is sealed, a `when` over it can cover every case
 * without an else branch. Objects carry no data, while data classes carry the texts, icon ids,
 * intent or navigation target needed to act on them.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import android.content.Intent
import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class UploadPhotoPageNews : News {
    object ComeBack : UploadPhotoPageNews()

    /**
     * navDirections defaults to null, so this event can be created without a destination.
     */
    data class OpenNextScreen(val navDirections: NavDirections? = null) : UploadPhotoPageNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String,
    ) : UploadPhotoPageNews()

    data class ShowError(
        val errorMessage: String,
    ) : UploadPhotoPageNews()

    data class CheckAndRequestPermissions(val permission: String) : UploadPhotoPageNews()

    data class ShowPermissionRationaleDialog(
        val icon: Int,
        val dialogHeader: String,
        val dialogMessage: String,
        val positiveText: String,
        val negativeText: String,
    ) : UploadPhotoPageNews()

    data class ShowDeleteRequestDialog(
        val dialogText: String,
        val positiveText: String,
        val negativeText: String,
    ) : UploadPhotoPageNews()

    /**
     * Carries a prepared Intent, so the receiver only has to launch it.
     */
    data class OpenAppPermissionsSettings(
        val intent: Intent,
    ) : UploadPhotoPageNews()

    object OpenCamera : UploadPhotoPageNews()

    object OpenGallery : UploadPhotoPageNews()

    data class ShowSuccessAndUserAvatar(
        val successMessage: String,
        val profilePhotoUrl: String,
        val profilePhotoPendingLabel: String,
        val profilePhotoIsPending: Boolean,
        val userIconLetters: String,
    ) : UploadPhotoPageNews()
}
