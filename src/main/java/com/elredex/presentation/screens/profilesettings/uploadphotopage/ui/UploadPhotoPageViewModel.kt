/*
 * Hands the upload photo store to the base view model, along with the three flows it overrides:
 * state starting from the default page state, a news flow and an action flow.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageAction
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageNews
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageState
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class UploadPhotoPageViewModel(
    uploadPhotoPageStore: UploadPhotoPageStore,
) : BaseViewModel<UploadPhotoPageState, UploadPhotoPageAction, UploadPhotoPageNews>() {

    override val stateFlow = MutableStateFlow(UploadPhotoPageState())
    /**
     * Created with no replay and no buffer, so an emit suspends until every current collector
     * takes the value, and values emitted while nothing collects are dropped.
     */
    override val newsFlow: MutableSharedFlow<UploadPhotoPageNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<UploadPhotoPageAction> = MutableSharedFlow()
    override val store: UploadPhotoPageStore = uploadPhotoPageStore
}
