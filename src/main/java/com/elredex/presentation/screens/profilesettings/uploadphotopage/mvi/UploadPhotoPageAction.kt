/*
 * Declares the closed set of events the upload-photo page passes through its Action-based flow:
 * taps, permission results, photo-picking outcomes, user loading and failures.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action

/**
 * Being sealed, a when over these subclasses can be exhaustive without an else branch;
 * payload-free events are singleton objects, while events carrying values are data classes
 * compared by value.
 */
sealed class UploadPhotoPageAction : Action {
    object OnScreenOpened : UploadPhotoPageAction()

    object OnTakePictureClicked : UploadPhotoPageAction()
    object OnSelectFromGalleryClicked : UploadPhotoPageAction()
    object OnDeletePictureClicked : UploadPhotoPageAction()
    object OnPermissionGranted : UploadPhotoPageAction()
    object OnPermissionNeedRationaleDialog : UploadPhotoPageAction()
    data class OnPermissionSettingClicked(val packageName: String) : UploadPhotoPageAction()

    object DeletePhotoConfirmed : UploadPhotoPageAction()

    data class OnGetPhotoSuccess(val photoUri: Uri) : UploadPhotoPageAction()
    data class OnGetPhotoFailure(val errorMessage: String) : UploadPhotoPageAction()
    object OnGetPhotoCanceled : UploadPhotoPageAction()
    object OnBackPressed : UploadPhotoPageAction()
    /**
     * Called with no argument, isStartLoad is false, so OnLoadPhotoStateChanged() equals
     * OnLoadPhotoStateChanged(false).
     */
    data class OnLoadPhotoStateChanged(val isStartLoad: Boolean = false) : UploadPhotoPageAction()

    object ReturnedFromSelectingPicture : UploadPhotoPageAction()

    /**
     * Delivers the photo URL, its pending flag and the icon letters as one event.
     */
    data class OnGettingUserSuccess(
        val profilePhotoUrl: String,
        val profilePhotoIsPending: Boolean,
        val userIconLetters: String,
    ) : UploadPhotoPageAction()

    object OnGettingUserFailure : UploadPhotoPageAction()
    data class OnUploadPhotoFailure(val errorMessage: String) : UploadPhotoPageAction()
    data class OnDeletePhotoFailure(val errorMessage: String) : UploadPhotoPageAction()

    object ErrorNetworkConnection : UploadPhotoPageAction()
}
