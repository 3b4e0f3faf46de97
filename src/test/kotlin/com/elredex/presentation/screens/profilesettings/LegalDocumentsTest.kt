package com.elredex.presentation.screens.profilesettings

import app.domain.usecase.UserAccessor
import app.preferences.DefaultPreference
import com.elredex.databinding.FragmentLegalDocumentsBinding
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.LicenseType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.di.module.legalDocumentsStoreModuleDefinition
import com.elredex.presentation.di.module.legalDocumentsViewModuleDefinition
import com.elredex.presentation.screens.account.idle
import com.elredex.presentation.screens.account.testUser
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class LegalDocumentsTest {
    private val users = object : FakeUserRepository() {
        override fun getCachedUser(): Result<UserModel> = Result.Success(testUser().copy(license = LicenseType.SEYCHELLES))
    }

    @Test
    fun rowsOpenTheLicencesDocumentsInTheBrowser() {
        GlobalContext.get().get<DefaultPreference>().saveHost("docs.example")
        val modules = listOf(profileModule(), module {
            single { UserAccessor(users) }
            legalDocumentsStoreModuleDefinition(); legalDocumentsViewModuleDefinition()
        })
        withProfileScreen(modules, R.id.legalDocumentsFragment) { _, fragment ->
            val view = FragmentLegalDocumentsBinding.bind(fragment.requireView())
            assertTrue(view.tvLicense.text.contains("Seychelles Financial Services Authority"))
            val activity = shadowOf(fragment.requireActivity())
            fun opened(row: android.view.View): String {
                row.performClick(); idle(); ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
                return activity.nextStartedActivity.data.toString()
            }
            assertEquals("https://docs.example/uploads/legal-documents/documents/seychelles/jm-sc-client-agreement.pdf", opened(view.tvClientAgreement))
            assertEquals("https://docs.example/uploads/legal-documents/documents/seychelles/jm-sc-risk-disclosure.pdf", opened(view.tvRiskDisclosure))
            assertEquals("https://docs.example/privacy", opened(view.tvApplicationPrivacyPolicy))
        }
    }
}
