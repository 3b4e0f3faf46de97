/*
 * Builds the upload photo screen's store from a single middleware, given the context, the user
 * accessor and the upload and delete photo use cases, and a reducer that gets the label helper.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi

import android.content.Context

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.uploadphotopage.middleware.UploadPhotoPageMiddleware

import labels.LabelHelper

import app.domain.usecase.UserAccessor

import profilephoto.DeleteUserProfilePhotoUseCase
import profilephoto.UploadPhotoToProfileUseCase

open class UploadPhotoPageStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    uploadPhotoToProfileUseCase: UploadPhotoToProfileUseCase,
    deleteUserProfilePhotoUseCase: DeleteUserProfilePhotoUseCase,
) : Store<UploadPhotoPageState, UploadPhotoPageAction, UploadPhotoPageNews>() {

    init {
        // Only one middleware is registered, and it alone receives the context and all three use
        // cases; the reducer below sees only the label helper.
        setMiddlewares(
            listOf(
                UploadPhotoPageMiddleware(
                    context,
                    getUserDataUseCase,
                    uploadPhotoToProfileUseCase,
                    deleteUserProfilePhotoUseCase
                )
            )
        )
        reducer = UploadPhotoPageReducer(labelHelper)
    }
}
