/*
 * Turns upload-photo screen actions into follow-up actions: opening the screen loads the user, a
 * picked photo is uploaded, and a confirmed delete removes the photo. Upload and delete both check
 * connectivity first, then call their use case's repository. On success they reload the user so
 * the screen gets fresh avatar data. Failures become error actions that carry a message.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.middleware

import android.content.Context
import android.net.Uri
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageAction
import extensions.getInitials
import app.domain.grace.isNetworkConnected
import extensions.toErrorMessage
import profilephoto.DeleteUserProfilePhotoUseCase
import profilephoto.UploadPhotoToProfileUseCase
import app.domain.usecase.UserAccessor
import kotlin.coroutines.cancellation.CancellationException

class UploadPhotoPageMiddleware(
    private val context: Context,
    private val getUserDataUseCase: UserAccessor,
    private val uploadPhotoToProfileUseCase: UploadPhotoToProfileUseCase,
    private val deleteUserProfilePhotoUseCase: DeleteUserProfilePhotoUseCase
) : Middleware<UploadPhotoPageAction>() {

    /**
     * Any other action returns null, so no follow-up action is produced.
     */
    override suspend fun effect(action: UploadPhotoPageAction): UploadPhotoPageAction? = when (action) {
        is UploadPhotoPageAction.OnScreenOpened -> getUserData()
        is UploadPhotoPageAction.OnGetPhotoSuccess -> sendPhotoToUploading(action.photoUri)
        is UploadPhotoPageAction.DeletePhotoConfirmed -> deleteUserProfilePhoto()
        else -> null
    }

    private suspend fun deleteUserProfilePhoto(): UploadPhotoPageAction? {
        // Connectivity is checked before the repository call, so while offline nothing is sent.
        if (!context.isNetworkConnected()) {
            return UploadPhotoPageAction.ErrorNetworkConnection
        }

        return try {
            when (val result = deleteUserProfilePhotoUseCase.repository.deleteProfilePhoto()) {
                is Result.Success -> {
                    getUserData()
                }

                is Result.Failure -> {
                    UploadPhotoPageAction.OnDeletePhotoFailure(
                        result.errors.toErrorMessage()
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels; without this, the general
            // catch below would report it as a delete failure.
            throw e
        } catch (e: Exception) {
            // An exception with no message still yields a failure action, with an empty message.
            UploadPhotoPageAction.OnDeletePhotoFailure(e.message ?: "")
        }
    }

    private suspend fun getUserData(): UploadPhotoPageAction {
        return when (val user = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                user.value.run {
                    // Initials are built from the first and last name together.
                    val initials = getInitials(firstName to lastName)
                    // The avatar is shown only when the status is PENDING and the URL is
                    // non-empty; for example, PENDING with an empty URL gives false.
                    val showAvatar = avatarStatus == UserAvatarStatus.PENDING && avatarUrl.isNotEmpty()
                    UploadPhotoPageAction.OnGettingUserSuccess(avatarUrl, showAvatar, initials)
                }
            }

            is Result.Failure -> UploadPhotoPageAction.OnGettingUserFailure
        }
    }

    private suspend fun sendPhotoToUploading(uri: Uri): UploadPhotoPageAction? {
        if (!context.isNetworkConnected()) {
            return UploadPhotoPageAction.ErrorNetworkConnection
        }

        return try {
            when (val result = uploadPhotoToProfileUseCase.repository.uploadPhotoToProfile(uri)) {
                is Result.Success -> {
                    // A successful upload returns the result of reloading the user rather than an
                    // upload-specific action.
                    getUserData()
                }

                is Result.Failure -> {
                    UploadPhotoPageAction.OnUploadPhotoFailure(
                        result.errors.toErrorMessage()
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            UploadPhotoPageAction.OnUploadPhotoFailure(e.message ?: "")
        }
    }

}
