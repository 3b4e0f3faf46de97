/*
 * Holds what the upload photo screen displays: six text labels, all empty by default, and three
 * flags for the delete option and the two loading indicators, all false at first.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import com.elredex.presentation.base.mvi.State

data class UploadPhotoPageState(
    val toolbarTitle: String = "",
    val guidelineHeaderLabel: String = "",
    val guidelineItemsLabel: String = "",
    val buttonTakePictureLabel: String = "",
    val buttonOpenGalleryLabel: String = "",
    val privacyPolicyLabel: String = "",
    val isVisibleDelete: Boolean = false,
    val isLoadingPhotoSkeleton: Boolean = false,
    val isLoading: Boolean = false,
    ) : State
