/*
 * Takes the profile photo page through a whole upload-and-delete cycle against a StubServer. The
 * photo comes from the image picker library's activity and is uploaded. The server then marks it
 * active, and it is deleted after a confirmation dialog. avatar() reloads the user from the server
 * on each call, so each check sees the server's current state. The page is opened twice because
 * the delete button is hidden while the upload is pending and shown once the avatar is active.
 */
package com.elredex.presentation.screens.profilesettings

import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.binding.FragmentUploadPhotoPageBinding
import app.profile.UserRepositoryContract
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.idle
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubserver.StubServer

/** The profile photo page on the app's own Koin graph, signed in on the stand-in, with the picker's stand-in. */
@RunWith(RobolectricTestRunner::class)
class UploadPhotoPageTest {
    private val server = StubServer().apply { start() }

    @After fun stop() = server.stop()

    @Test
    fun aPickedPhotoIsUploadedToTheServerAndDeletedAfterConfirming() {
        server.signedInUser("u@example.com")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val users = GlobalContext.get().get<UserRepositoryContract>()
        fun avatar() = runBlocking { users.updateUserData() }.let { (users.getCachedUser() as Result.Success).value.avatarUrl }
        // Moves the clock on two seconds after each click, so the next click on the page is not
        // dropped as a repeated tap.
        fun tap(v: android.view.View) { v.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)) }
        withProfileScreen(R.id.uploadPhotoPageFragment) { _, fragment ->
            val view = FragmentUploadPhotoPageBinding.bind(fragment.requireView())
            // the picker (stand-in) opens once the permission is held; its photo goes to the server and shows, pending
            tap(view.tvSelectFromGallery)
            val activity = shadowOf(fragment.requireActivity())
            val pick = activity.nextStartedActivityForResult
            val picker = shadowOf(Robolectric.buildActivity(ImagePickerActivity::class.java, pick.intent).setup().get())
            // The page started the picker for a result. Building the picker's activity from that
            // intent and passing its result code and intent back to the page gives the page the
            // result it asked for.
            activity.receiveResult(pick.intent, picker.resultCode, picker.resultIntent)
            idleUntil { avatar().isNotEmpty() && view.ivPhoto.drawable != null }
            // A pending upload has an avatar URL and a drawn photo but no delete button.
            assertEquals(listOf(true, true, false), listOf(avatar().isNotEmpty(), view.ivPhoto.drawable != null, view.ivDeleteButton.isShown))
        }
        // the server's staff approve it: the page opened again offers to delete it, and asks first
        server.user("u@example.com").avatarStatus = "active"
        // Marking the avatar active does not clear its URL.
        assertEquals(true, avatar().isNotEmpty())
        withProfileScreen(R.id.uploadPhotoPageFragment) { _, fragment ->
            val view = FragmentUploadPhotoPageBinding.bind(fragment.requireView())
            idleUntil { view.ivDeleteButton.isShown }
            assertEquals(true, view.ivDeleteButton.isShown && view.ivDeleteButton.drawable != null)
            tap(view.ivDeleteButton)
            // The first tap only opens the dialog, so the avatar stays until the positive button
            // is clicked.
            assertEquals(true, avatar().isNotEmpty())
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { avatar().isEmpty() }
            // After deletion the server reports an empty avatar URL.
            assertEquals("", avatar())
        }
    }
}
