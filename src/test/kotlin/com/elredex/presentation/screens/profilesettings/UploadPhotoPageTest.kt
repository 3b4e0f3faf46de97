package com.elredex.presentation.screens.profilesettings

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.binding.FragmentUploadPhotoPageBinding
import app.domain.usecase.UserAccessor
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.di.module.uploadPhotoPageStoreModuleDefinition
import com.elredex.presentation.di.module.uploadPhotoPageViewModuleDefinition
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.testUser
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import profilephoto.DeleteUserProfilePhotoUseCase
import profilephoto.UploadPhotoToProfileUseCase

@RunWith(RobolectricTestRunner::class)
class UploadPhotoPageTest {
    private val calls = mutableListOf<String>()
    private val users = object : FakeUserRepository() {
        override fun getCachedUser(): Result<UserModel> = Result.Success(testUser())
        override suspend fun uploadPhotoToProfile(uri: Uri): Result<Boolean> = Result.Success(true).also { calls += "upload $uri" }
        override suspend fun deleteProfilePhoto(): Result<Boolean> = Result.Success(true).also { calls += "delete" }
    }

    @Test
    fun aPickedPhotoIsUploadedAndTheDeleteAsksFirst() {
        setOnline(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val modules = listOf(profileModule(), module {
            single { UserAccessor(users) }; single { UploadPhotoToProfileUseCase(users) }; single { DeleteUserProfilePhotoUseCase(users) }
            uploadPhotoPageStoreModuleDefinition(); uploadPhotoPageViewModuleDefinition()
        })
        withProfileScreen(modules, R.id.uploadPhotoPageFragment) { _, fragment ->
            val view = FragmentUploadPhotoPageBinding.bind(fragment.requireView())
            fun tap(v: android.view.View) { v.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }

            // the picker (stand-in) opens once the permission is held, and its photo is uploaded
            tap(view.tvSelectFromGallery)
            val activity = shadowOf(fragment.requireActivity())
            val picker = activity.nextStartedActivityForResult
            activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///tmp/me.jpg")))
            idleUntil { calls.isNotEmpty() }
            assertEquals(listOf("upload file:///tmp/me.jpg"), calls)

            tap(view.ivDeleteButton)
            assertEquals(1, calls.size)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { calls.size > 1 }
            assertEquals("delete", calls.last())
        }
    }
}
