/*
 * Turns each action on the profile photo upload screen into a new state, a one-off news event, or
 * both, with null in a slot meaning "keep the state" or "emit nothing". Two mutable fields carry
 * context across calls: requestedPermission remembers which permission the last button asked for,
 * so a later grant or rationale action can tell camera from gallery, and isOpenedPhotoSelection
 * marks that a picker was launched. The flow runs from a button action, to a permission result, to
 * the return from the picker, and then to photo and user results. All texts come from LabelHelper
 * by key.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.CheckAndRequestPermissions
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.ComeBack
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.OpenAppPermissionsSettings
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.OpenCamera
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.OpenGallery
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.ShowDeleteRequestDialog
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.ShowError
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.ShowInfo
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.ShowPermissionRationaleDialog
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews.ShowSuccessAndUserAvatar
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * Keeps state between reduce calls in its two var fields. Each reducer instance must therefore
 * serve a single screen and receive its actions in the order they happen.
 */
class UploadPhotoPageReducer(
    private val labelHelper: LabelHelper
) : Reducer<UploadPhotoPageState, UploadPhotoPageAction, UploadPhotoPageNews> {

    /**
     * Holds the permission asked for last, or an empty string when none is pending. An empty value
     * makes OnPermissionGranted and OnPermissionNeedRationaleDialog emit nothing. It also
     * suppresses the success message in OnGettingUserSuccess. It is set by the camera and gallery
     * clicks and cleared only by DeletePhotoConfirmed.
     */
    var requestedPermission = ""
    /**
     * Becomes true when a permission is granted and is cleared on the next
     * ReturnedFromSelectingPicture. This way only a return that follows a real picker launch shows
     * the photo skeleton.
     */
    var isOpenedPhotoSelection = false

    override suspend fun reduce(
        oldState: UploadPhotoPageState,
        action: UploadPhotoPageAction
    ): Pair<UploadPhotoPageState?, UploadPhotoPageNews?> {

        // Any action type without its own branch falls to the final else branch and changes
        // nothing.
        return when (action) {

            is UploadPhotoPageAction.OnScreenOpened -> {
                // Fetches every static screen text once, when the screen opens.
                val toolbarTitle = labelHelper.getLabel("mobile.upload_photo.toolbar_title")
                val guidelineHeader = labelHelper.getLabel("mobile.upload_photo.guideline_header")
                val guidelineItemsLabel =
                    labelHelper.getLabel("mobile.upload_photo.guideline_items_label")
                val takePictureButtonLabel =
                    labelHelper.getLabel("mobile.upload_photo.take_picture_button_label")
                val selectFromGalleryButtonLabel =
                    labelHelper.getLabel("mobile.upload_photo.select_from_gallery_button_label")
                val privacyPolicyLabel =
                    labelHelper.getLabel("mobile.upload_photo.privacy_policy_label")
                // Both loading flags start as true. The skeleton is cleared later by the user
                // result or by a failure action.
                oldState.copy(
                    toolbarTitle = toolbarTitle,
                    guidelineHeaderLabel = guidelineHeader,
                    guidelineItemsLabel = guidelineItemsLabel,
                    buttonTakePictureLabel = takePictureButtonLabel,
                    buttonOpenGalleryLabel = selectFromGalleryButtonLabel,
                    privacyPolicyLabel = privacyPolicyLabel,
                    isLoading = true,
                    isLoadingPhotoSkeleton = true
                ) to null
            }

            is UploadPhotoPageAction.OnTakePictureClicked -> {
                // The permission is stored before the news is sent, so the asynchronous result
                // that comes back can be matched to the camera.
                requestedPermission = Manifest.permission.CAMERA
                val news = CheckAndRequestPermissions(
                    permission = requestedPermission
                )
                null to news
            }

            is UploadPhotoPageAction.OnSelectFromGalleryClicked -> {
                // Android 13, API level 33 (TIRAMISU), replaced READ_EXTERNAL_STORAGE with
                // READ_MEDIA_IMAGES for reading images. Older devices still need the legacy
                // permission.
                val writeReadPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
                // Stored so that OnPermissionGranted maps either gallery permission to
                // OpenGallery.
                requestedPermission = writeReadPermission
                val news = CheckAndRequestPermissions(
                    permission = writeReadPermission
                )
                null to news
            }

            is UploadPhotoPageAction.OnDeletePictureClicked -> {
                // The dialog only asks for confirmation. The actual deletion is signalled by a
                // later DeletePhotoConfirmed action.
                val dialogTitle =
                    labelHelper.getLabel("mobile.upload_photo.dialog_delete_profile_photo_header")
                val deleteBtnText =
                    labelHelper.getLabel("mobile.upload_photo.dialog_delete_profile_photo_positive_button")
                val cancelBtnText =
                    labelHelper.getLabel("mobile.upload_photo.dialog_delete_profile_photo_negative_button")
                val news = ShowDeleteRequestDialog(
                    dialogText = dialogTitle,
                    positiveText = deleteBtnText,
                    negativeText = cancelBtnText
                )
                null to news
            }

            is UploadPhotoPageAction.OnPermissionGranted -> {
                // Picks the picker from the stored permission. For example, CAMERA leads to
                // OpenCamera, and READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE leads to OpenGallery.
                // An empty or unknown value gives null news.
                val news = when (requestedPermission) {
                    Manifest.permission.CAMERA -> OpenCamera
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE -> OpenGallery
                    else -> null
                }
                // Set even when the news is null. Any following return from the picker will then
                // show the skeleton.
                isOpenedPhotoSelection = true
                null to news
            }

            is UploadPhotoPageAction.OnPermissionNeedRationaleDialog -> {
                // Both dialogs share their header and buttons and differ only in the icon and the
                // message key. Any other stored value yields no dialog.
                val news = when (requestedPermission) {
                    Manifest.permission.CAMERA -> {
                        val resImageId = R.drawable.ic_video_camera_icon
                        val dialogTitle =
                            labelHelper.getLabel("mobile.upload_photo.dialog_not_have_permission_header")
                        val dialogText =
                            labelHelper.getLabel("mobile.upload_photo.dialog_not_have_camera_permission_message")
                        val settingBtnText =
                            labelHelper.getLabel("mobile.upload_photo.dialog_not_have_permission_settings_button")
                        val cancelBtnText =
                            labelHelper.getLabel("mobile.upload_photo.dialog_not_have_permission_cancel_button")
                        ShowPermissionRationaleDialog(
                            icon = resImageId,
                            dialogHeader = dialogTitle,
                            dialogMessage = dialogText,
                            positiveText = settingBtnText,
                            negativeText = cancelBtnText
                        )
                    }
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        val resImageId = R.drawable.ic_add_a_photo_icon
                        val dialogTitle =
                            labelHelper.getLabel("mobile.upload_photo.dialog_not_have_permission_header")
                        val dialogText =
                            labelHelper.getLabel("mobile.upload_photo.dialog_not_have_gallery_permission_message")
                        val settingBtnText =
                            labelHelper.getLabel("mobile.upload_photo.dialog_not_have_permission_settings_button")
                        val cancelBtnText =
                            labelHelper.getLabel("mobile.upload_photo.dialog_not_have_permission_cancel_button")
                        ShowPermissionRationaleDialog(
                            icon = resImageId,
                            dialogHeader = dialogTitle,
                            dialogMessage = dialogText,
                            positiveText = settingBtnText,
                            negativeText = cancelBtnText
                        )
                    }
                    else -> null
                }
                null to news
            }

            is UploadPhotoPageAction.OnPermissionSettingClicked -> {
                // Builds a URI of the form package:<packageName>, which makes the system settings
                // screen open this app's detail page, where permissions can be changed.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                        "package",
                        action.packageName, null
                    )
                )
                val news = OpenAppPermissionsSettings(intent = intent)
                null to news
            }

            is UploadPhotoPageAction.DeletePhotoConfirmed -> {
                // Clearing the permission means that, after deletion, the reload of the user
                // through OnGettingUserSuccess shows no "photo loaded" message.
                requestedPermission = ""
                oldState.copy(isLoading = true, isLoadingPhotoSkeleton = true) to null
            }

            is UploadPhotoPageAction.OnGetPhotoSuccess -> {
                // Only keeps both loaders on. The final avatar and the clearing of the skeleton
                // come with OnGettingUserSuccess.
                oldState.copy(isLoading = true, isLoadingPhotoSkeleton = true) to null
            }

            is UploadPhotoPageAction.OnGetPhotoFailure -> {
                val news = ShowError(errorMessage = action.errorMessage)
                // Only the skeleton is turned off. isLoading stays as it was until
                // OnLoadPhotoStateChanged changes it.
                oldState.copy(isLoadingPhotoSkeleton = false) to news
            }

            is UploadPhotoPageAction.OnGetPhotoCanceled -> {
                // A cancelled pick only removes the skeleton and shows no message.
                val newState = oldState.copy(
                    isLoadingPhotoSkeleton = false
                )
                newState to null
            }

            is UploadPhotoPageAction.OnBackPressed -> {
                // Navigation is left to the view through news. The state stays the same.
                null to ComeBack
            }

            is UploadPhotoPageAction.OnLoadPhotoStateChanged -> {
                // isLoading mirrors the loader start and stop reported by the caller.
                val state = oldState.copy(
                    isLoading = action.isStartLoad
                )
                state to null
            }

            is UploadPhotoPageAction.ReturnedFromSelectingPicture -> {
                // Example: if a permission was granted and the picker was opened, returning shows
                // the skeleton. If the screen was resumed without a picker launch, the result is
                // null to null and nothing changes.
                val reducerResult = if (isOpenedPhotoSelection) {
                    oldState.copy(
                        isLoadingPhotoSkeleton = true
                    ) to null
                } else {
                    null to null
                }
                // Reset on both paths, so a second resume without a new grant has no effect.
                isOpenedPhotoSelection = false
                reducerResult
            }

            is UploadPhotoPageAction.OnGettingUserSuccess -> {
                // Delete is shown only for an approved photo. A non-empty URL with pending false
                // gives true, while an empty URL or a pending photo gives false.
                val newState = oldState.copy(
                    isVisibleDelete = action.profilePhotoUrl.isNotEmpty() && !action.profilePhotoIsPending,
                    isLoadingPhotoSkeleton = false
                )
                // The success text appears only after a camera or gallery request and only when a
                // photo URL exists. Otherwise it is an empty string.
                val successMessage =
                    if (requestedPermission.isNotEmpty() && action.profilePhotoUrl.isNotEmpty()) {
                        labelHelper.getLabel("mobile.upload_photo.success_message_loaded_photo")
                    } else {
                        ""
                    }

                val photoUrl = action.profilePhotoUrl
                // The pending label is always fetched and sent together with the pending flag and
                // the icon letters, whatever the flag's value is.
                val profilePhotoPendingMessage =
                    labelHelper.getLabel("mobile.upload_photo.photo_pending_label")
                val isProfilePhotoPending = action.profilePhotoIsPending
                val userIconLetters = action.userIconLetters
                val news = ShowSuccessAndUserAvatar(
                    successMessage = successMessage,
                    profilePhotoUrl = photoUrl,
                    profilePhotoPendingLabel = profilePhotoPendingMessage,
                    profilePhotoIsPending = isProfilePhotoPending,
                    userIconLetters = userIconLetters
                )
                newState to news
            }

            is UploadPhotoPageAction.OnGettingUserFailure -> {
                // A failed user load clears the skeleton. It shows the generic error label rather
                // than any details carried by the action.
                val newState = oldState.copy(
                    isLoadingPhotoSkeleton = false
                )
                val errorMessage = labelHelper.getLabel("mobile.error.default")
                val news = ShowError(errorMessage = errorMessage)

                newState to news
            }

            is UploadPhotoPageAction.OnUploadPhotoFailure -> {
                // Upload and delete failures behave the same way: the skeleton is cleared and the
                // action's own message is shown.
                val newState = oldState.copy(
                    isLoadingPhotoSkeleton = false
                )
                val news = ShowError(errorMessage = action.errorMessage)
                newState to news
            }

            is UploadPhotoPageAction.OnDeletePhotoFailure -> {
                val newState = oldState.copy(
                    isLoadingPhotoSkeleton = false
                )
                val news = ShowError(errorMessage = action.errorMessage)
                newState to news
            }

            is UploadPhotoPageAction.ErrorNetworkConnection -> {
                // Network problems are reported as an info message with an icon, not through
                // ShowError. The skeleton is cleared so the screen does not stay in its loading
                // look.
                val newState = oldState.copy(
                    isLoadingPhotoSkeleton = false
                )
                val infoMessage = labelHelper.getLabel("mobile.error.network")
                val news = ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = infoMessage
                )
                newState to news
            }

            else -> null to null
        }
    }
}
