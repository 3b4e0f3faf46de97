/*
 * Runs the profile-photo upload screen: it turns user gestures and system results into view-model
 * actions and draws the state and one-off news the view model sends back. Clicks, permission
 * checks, picker results and Coil load progress all go out through obtainAction. renderState
 * redraws the labels, the delete button, the skeleton and the loader from each state. renderNews
 * runs one-off effects such as navigation, dialogs, permission checks and opening the camera or
 * gallery. Permission and picker results return through two activity-result launchers registered
 * in onViewCreated, and the render helpers write only through the nullable binding, so updates
 * that arrive with no view do nothing.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import android.app.Activity
import extensions.renderLoader
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.FragmentUploadPhotoPageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageAction
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageState
import extensions.setVisibleWithSkeleton
import com.stopwatch.ex.rev.R
import android.os.Bundle
import coil.load
import coil.transform.RoundedCornersTransformation
import extensions.comeBack
import extensions.navigate
import listeners.setOnSingleVibrateClickListener
import extensions.showError
import extensions.showInfo
import extensions.showSuccess
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import transformations.PendingOverlayTransformation

/**
 * The generic arguments fix the state and news types that the renderState and renderNews overrides
 * below receive.
 */
class UploadPhotoPageFragment :
    BaseFragment<
            UploadPhotoPageViewModel,
            FragmentUploadPhotoPageBinding,
            UploadPhotoPageState,
            UploadPhotoPageNews,
            >(FragmentUploadPhotoPageBinding::inflate) {

    override val viewModel by viewModel<UploadPhotoPageViewModel>()

    /**
     * Both launchers stay null until initLaunchers runs, and every launch goes through a safe
     * call, so a launch attempted earlier is skipped silently.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    private var getUserPhotoLauncher: ActivityResultLauncher<Intent>? = null


    //region Lifecycle methods
    override fun onStart() {
        super.onStart()
        // onStart also runs on first display, right after onViewCreated sent OnScreenOpened. It
        // runs again on coming back from the camera, gallery or settings activity, so the view
        // model receives this action each time.
        viewModel.obtainAction(UploadPhotoPageAction.ReturnedFromSelectingPicture)
    }
    //endregion


    //region General methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The launchers must be registered here, before the fragment reaches STARTED, because
        // registerForActivityResult throws once the lifecycle is past that point.
        initLaunchers()
        setupUi()

        // Launchers and click listeners are in place before the view model is bound and told the
        // screen opened, so news it sends in reply already finds a registered launcher.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(UploadPhotoPageAction.OnScreenOpened)
    }
    //endregion

    //region handle News
    override fun renderNews(new: UploadPhotoPageNews) {
        // A news item is a one-off effect, unlike state, which is redrawn in full. OpenNextScreen
        // with null navDirections does nothing.
        when (new) {
            is UploadPhotoPageNews.ComeBack -> comeBack()
            is UploadPhotoPageNews.OpenNextScreen -> new.navDirections?.let { navigate(it) }
            is UploadPhotoPageNews.ShowInfo -> showInfo(new.icon, new.infoMessage)
            is UploadPhotoPageNews.ShowError -> showError(new.errorMessage)
            is UploadPhotoPageNews.ShowSuccessAndUserAvatar -> {
                showSuccess(new.successMessage)
                // The photo is drawn only from this news, not from state, so the avatar changes
                // only when the view model reports a successful change.
                renderPhoto(
                    url = new.profilePhotoUrl,
                    label = new.profilePhotoPendingLabel,
                    isPending = new.profilePhotoIsPending,
                    initials = new.userIconLetters
                )
            }
            is UploadPhotoPageNews.CheckAndRequestPermissions -> checkAndRequestPermissions(permission = new.permission)
            is UploadPhotoPageNews.ShowPermissionRationaleDialog -> {
                showPermissionRationaleDialog(
                    icon = new.icon,
                    dialogHeader = new.dialogHeader,
                    dialogMessage = new.dialogMessage,
                    positiveText = new.positiveText,
                    negativeText = new.negativeText
                )
            }
            is UploadPhotoPageNews.ShowDeleteRequestDialog -> {
                showDeleteRequestDialog(
                    dialogText = new.dialogText,
                    positiveText = new.positiveText,
                    negativeText = new.negativeText
                )
            }
            is UploadPhotoPageNews.OpenAppPermissionsSettings -> startActivity(new.intent)
            is UploadPhotoPageNews.OpenCamera -> openCamera()
            is UploadPhotoPageNews.OpenGallery -> openGallery()

        }
    }
    //endregion

    //region handle State
    override fun renderState(state: UploadPhotoPageState) {
        // Every label, visibility and loader flag is rewritten from each state, so no field
        // depends on a previous state.
        renderToolbar(
            title = state.toolbarTitle,
        )
        renderGuidelineLabel(
            headerLabel = state.guidelineHeaderLabel,
            itemsLabel = state.guidelineItemsLabel,
        )
        renderButtons(
            buttonTakePictureLabel = state.buttonTakePictureLabel,
            buttonOpenGalleryLabel = state.buttonOpenGalleryLabel,
            isVisibleDelete = state.isVisibleDelete,
        )
        renderPrivacyPolicy(
            label = state.privacyPolicyLabel
        )
        renderPhotoSkeleton(isLoading = state.isLoadingPhotoSkeleton)
        renderLoader(state.isLoading)
    }
    //endregion

    //region Renders
    private fun renderToolbar(title: String) {
        binding?.let { con ->
            con.toolbar.titleText.text = title
        }
    }

    private fun renderGuidelineLabel(headerLabel: String, itemsLabel: String) {
        binding?.let { con ->
            con.tvGuidelineHeader.text = headerLabel
            con.tvGuidelineItems.text = itemsLabel
        }
    }

    private fun renderButtons(
        buttonTakePictureLabel: String,
        buttonOpenGalleryLabel: String,
        isVisibleDelete: Boolean,
    ) {
        binding?.let { con ->
            con.tvTakePicture.text = buttonTakePictureLabel
            con.tvSelectFromGallery.text = buttonOpenGalleryLabel
            // The delete button is shown or hidden from state alone, separately from whether a
            // photo URL has loaded.
            con.ivDeleteButton.isVisible = isVisibleDelete
        }
    }

    /**
     * To load a new photo of user to image view using Coil library
     * @param url - to load new user photo
     * @param label - for pending status
     * @param isPending - if is true when using transformation - PendingOverlayTransformation
     */
    private fun renderPhoto(
        url: String,
        label: String,
        isPending: Boolean,
        initials: String,
    ) {
        binding?.let { con ->
            val transformations = when (isPending) {
                true -> {
                    listOf(
                        RoundedCornersTransformation(
                            topLeft = 500f,
                            topRight = 500f,
                            bottomRight = 500f,
                            bottomLeft = 500f
                        ), PendingOverlayTransformation(requireContext())
                    )
                }
                false -> {
                    listOf(
                        RoundedCornersTransformation(
                            topLeft = 500f,
                            topRight = 500f,
                            bottomRight = 500f,
                            bottomLeft = 500f
                        )
                    )
                }
            }
            con.tvIconLetters.text = initials

            // The listener sends true when Coil starts the request and false on cancel, error or
            // success, so the loading flag in the view model clears whatever the outcome.
            con.ivPhoto.load(url) {
                transformations(transformations)
                listener(onStart = {
                    viewModel.obtainAction(UploadPhotoPageAction.OnLoadPhotoStateChanged(true))
                },
                    onCancel = {
                        viewModel.obtainAction(UploadPhotoPageAction.OnLoadPhotoStateChanged(false))
                    },
                    onError = { imageReq, imageResult ->
                        viewModel.obtainAction(UploadPhotoPageAction.OnLoadPhotoStateChanged(false))
                    },
                    onSuccess = { imageReq, imageResult ->
                        viewModel.obtainAction(UploadPhotoPageAction.OnLoadPhotoStateChanged(false))
                    }
                )
            }


            con.tvPhotoPendingLabel.apply {
                // The label text is set even when hidden, so it is already current if a later news
                // item marks the photo as pending.
                isGone = !isPending
                text = label
            }
        }
    }

    private fun renderPhotoSkeleton(isLoading: Boolean) {
        binding?.let { con ->
            setVisibleWithSkeleton(
                skeletonView = con.svPhotoSkeleton,
                view = con.flUserPhotoContainer,
                isVisible = isLoading
            )
        }
    }

    private fun renderPrivacyPolicy(label: String) {
        binding?.let { con ->
            con.tvPrivacyPolicy.text = label
        }
    }
    //endregion

    //region setup UI
    private fun setupUi() {
        binding?.let { con ->
            con.toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // OnSingleClickListener is used on the back arrow and the picture buttons so
                // repeated taps go through its single-click handling instead of raw clicks.
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(UploadPhotoPageAction.OnBackPressed)
                    }
                })
            }
            con.tvTakePicture.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(UploadPhotoPageAction.OnTakePictureClicked)
                }
            })
            con.tvSelectFromGallery.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(UploadPhotoPageAction.OnSelectFromGalleryClicked)
                }
            })
            con.ivDeleteButton.setOnSingleVibrateClickListener {
                viewModel.obtainAction(UploadPhotoPageAction.OnDeletePictureClicked)
            }
        }
    }
    //endregion

    //region Alerts
    private fun showPermissionRationaleDialog(
        @DrawableRes icon: Int,
        dialogHeader: String,
        dialogMessage: String,
        positiveText: String,
        negativeText: String,
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setIcon(icon)
            .setTitle(dialogHeader)
            .setMessage(dialogMessage)
            .setPositiveButton(positiveText) { di, i ->
                viewModel.obtainAction(UploadPhotoPageAction.OnPermissionSettingClicked(requireContext().packageName))
                di.dismiss()
            }
            .setNegativeButton(
                negativeText
            ) { di, _ ->
                di.dismiss()
            }

        val dialog: AlertDialog = builder.create()
        dialog.show()
        // getButton returns the buttons only after show() has created them, so the all-caps
        // override must come after show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    private fun showDeleteRequestDialog(
        dialogText: String,
        positiveText: String,
        negativeText: String,
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(dialogText)
            .setPositiveButton(positiveText) { di, _ ->
                viewModel.obtainAction(UploadPhotoPageAction.DeletePhotoConfirmed)
                di.dismiss()
            }.setNegativeButton(negativeText) { di, _ ->
                di.dismiss()
            }

        val dialog: AlertDialog = builder.create()
        dialog.show()
        // As in the rationale dialog, the buttons exist only after show, so their all-caps
        // override must follow it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }
    //endregion

    //region Permission
    /**
     * checks if permission is granted, then continue
     */
    private fun checkAndRequestPermissions(permission: String) {
        // There are three outcomes. If the permission is already granted, the view model
        // continues. If the user denied it before, Android asks for a rationale, so the view model
        // is told to show one. Otherwise the system request dialog opens, and its answer arrives
        // through requestPermissionLauncher.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.obtainAction(UploadPhotoPageAction.OnPermissionGranted)
        } else if (shouldShowRequestPermissionRationale(permission)) {
            viewModel.obtainAction(UploadPhotoPageAction.OnPermissionNeedRationaleDialog)
        } else {
            requestPermissionLauncher?.launch(permission)
        }
    }
    //endregion

    //region Launchers
    private fun initLaunchers() {
        // Only a grant is forwarded. A denial from the system dialog sends no action, so the
        // screen stays as it was.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                onPermissionResult(isGranted = isGranted)
            }
        }

        // Camera and gallery share this launcher, so handleGetPhotoResult cannot tell which source
        // produced the result.
        getUserPhotoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleGetPhotoResult(result)
            }
    }
    //endregion

    //region Callback methods
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            viewModel.obtainAction(UploadPhotoPageAction.OnPermissionGranted)
        }
    }

    private fun handleGetPhotoResult(result: ActivityResult) {
        // RESULT_OK with a data intent carrying a URI becomes OnGetPhotoSuccess. RESULT_OK with no
        // intent or no URI is reported as a failure. ImagePicker.RESULT_ERROR is also a failure,
        // and RESULT_CANCELED becomes OnGetPhotoCanceled. Any other result code sends no action.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val uri = data?.data

            if (data != null && uri != null) {
                viewModel.obtainAction(UploadPhotoPageAction.OnGetPhotoSuccess(uri))
            } else {
                // The message is read from the "extra.error" string extra. When the intent or
                // extra is missing, the fixed "Unknown Error!" text is used, so the failure action
                // always carries a non-null message.
                val error = data?.getStringExtra("extra.error") ?: "Unknown Error!"
                viewModel.obtainAction(UploadPhotoPageAction.OnGetPhotoFailure(error))
            }
        } else if (result.resultCode == ImagePicker.RESULT_ERROR) {
            val error =  result.data?.getStringExtra("extra.error") ?: "Unknown Error!"
            viewModel.obtainAction(UploadPhotoPageAction.OnGetPhotoFailure(error))
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            viewModel.obtainAction(UploadPhotoPageAction.OnGetPhotoCanceled)
        }
    }
    //endregion


    //region Builder
    private fun openCamera() {
        // The camera result is cropped to a square, capped at 512 by 512 pixels and compressed
        // toward 512 KB, the same limits the gallery path uses.
        ImagePicker.with(this)
            .cameraOnly()
            .cropSquare()
            .maxResultSize(512, 512)
            .compress(512)
            .createIntent { intent ->
                getUserPhotoLauncher?.launch(intent)
            }
    }

    private fun openGallery() {
        // The gallery is limited to PNG, JPG, JPEG and WebP. The picked image then gets the same
        // square crop, 512-pixel cap and compression as a camera shot.
        ImagePicker.with(this)
            .galleryOnly()
            .galleryMimeTypes(
                mimeTypes = arrayOf(
                    "image/png",
                    "image/jpg",
                    "image/jpeg",
                    "image/webp"
                )
            )
            .cropSquare()
            .maxResultSize(512, 512)
            .compress(512)
            .createIntent { intent ->
                getUserPhotoLauncher?.launch(intent)
            }
    }
    //endregion

    companion object {
        /** The negative buttons of the rationale and delete dialogs, as the shared dialog listeners call them. */
        @JvmStatic
        fun dismissRationaleDialog(dialog: android.content.DialogInterface, which: Int) = dialog.dismiss()

        /**
         * Like dismissRationaleDialog, it dismisses the given dialog and ignores which button was
         * pressed.
         */
        @JvmStatic
        fun dismissDeleteDialog(dialog: android.content.DialogInterface, which: Int) = dialog.dismiss()
    }
}
