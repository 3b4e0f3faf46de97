package app.auth

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.presentation.screens.authorization.authmain.ui.AuthMainFragmentArgs
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.facebook.login.LoginManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stopwatch.ex.rev.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Facebook sign-in from the auth screen of the app's nav graph, the Facebook stand-in holding a run's token, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    private val server = StubServer().apply { start() }

    @After fun stop() { LoginManager.accessToken = null; server.stop() }

    @Test
    fun aFacebookAccountOfAKnownUserIsAskedToLink_noAccountLeavesTheScreen() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("baseUrl" to server.baseUrl))
        runBlocking { getKoin().get<AuthApi>().register(RegistrationModel("fb@example.com", "Secret-pass1!", "CY", true, null, null, null, "", "", "cy", "device")) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.findNavController()
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.authMainFragment) },
            AuthMainFragmentArgs(AuthMainType.SIGN_IN_FLOW).toBundle())
        fun tapFacebook(until: () -> Boolean) {
            // the button the build's variant hides; its click is the user's
            activity.findViewById<View>(R.id.clContinueFacebook)!!.performClick()
            repeat(200) { if (!until()) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        // no Facebook account on the device: the login fails and the screen stays
        tapFacebook { false }
        assertEquals(R.id.authMainFragment, nav.currentDestination?.id)

        // the device's account belongs to a registered user not yet linked: the link screen opens with the user's e-mail
        LoginManager.accessToken = "fb-token"; server.facebookAccounts["fb-token"] = "fb@example.com"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tapFacebook { nav.currentDestination?.id != R.id.authMainFragment }
        assertEquals(R.id.linkSocialNetworkPageFragment, nav.currentDestination?.id)
        val link = nav.currentBackStackEntry!!.arguments!!.getParcelable<LinkSocialNetworkPageArguments>("linkSocialNetworkPageArguments")!!
        assertEquals("fb@example.com" to "fb-token", link.email to link.facebookAccessToken)
    }
}
