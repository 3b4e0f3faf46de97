/*
 * Drives the auth screens' view models, taken from the app's Koin graph, with user actions through
 * newsOf, then checks the news they emit, the text in their state and where the nav graph sends
 * their directions. Expected text is always read through labels, so the checks follow whatever
 * labels the graph holds. Two kinds of test build a real AppCompatActivity with a NavHostFragment
 * over nav_graph instead, click or lay out its views, and idle the main looper after each step so
 * fragment transactions and navigation settle before the next assert.
 */
package com.elredex.presentation.screens.auth

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinAction
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinNews
import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinViewModel
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.screens.createaccount.fixedrate.ui.FixedRateFragmentArgs
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import org.koin.androidx.viewmodel.dsl.viewModel
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.signin.mvi.SignInAction
import com.elredex.presentation.screens.authorization.signin.ui.SignInViewModel
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.mvi.CreatePinNews
import com.elredex.presentation.screens.createpin.ui.CreatePinViewModel
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageAction
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageNews
import com.elredex.presentation.screens.welcomepage.ui.WelcomePageViewModel
import com.stopwatch.ex.rev.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The auth screens' stores as the app's Koin graph holds them, driven by the user's actions; no server is reached by the checks. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest : AuthScreenTest() {
    @Test
    fun welcomeButtonsOpenAuthMainInTheirFlow() {
        val viewModel: WelcomePageViewModel = getKoin().get()
        // The three actions are sent in order, so the sign-in news comes before the sign-up news,
        // and the destructuring below depends on that order.
        val news = viewModel.newsOf(WelcomePageAction.OnScreenOpened(false), WelcomePageAction.SignInClicked, WelcomePageAction.SignUpClicked)

        assertEquals(labels.getLabel("mobile.welcome.sign_in"), viewModel.stateFlow.value.signInText)
        // Every news entry must be OpenNextScreen with non-null directions, or the cast or the !!
        // fails the test; the destructuring then takes only the first two.
        val (signIn, signUp) = news.map { (it as WelcomePageNews.OpenNextScreen).navDirections!! }
        // "authMainType" has to be the key the generated directions use in their bundle, or
        // getSerializable returns null.
        assertEquals(AuthMainType.SIGN_IN_FLOW, signIn.arguments.getSerializable("authMainType"))
        assertEquals(AuthMainType.CREATE_ACCOUNT_FLOW, signUp.arguments.getSerializable("authMainType"))
        // Only the sign-in directions are traced through the graph: graphTarget inflates nav_graph
        // and follows their action id out of welcomePageFragment.
        assertEquals(R.id.authMainFragment, graphTarget(R.id.welcomePageFragment, signIn))
    }

    @Test
    fun signInChecksEmailAndPasswordBeforeAnyRequest() {
        val viewModel: SignInViewModel = getKoin().get()
        // The same view model serves every call, so each call starts from the state the previous
        // one left. For that reason every expected pair names both error fields, including the one
        // that has to be cleared again.
        fun check(email: String, password: String): Pair<String, String> {
            viewModel.newsOf(SignInAction.OnSignInClicked(email, password))
            return viewModel.stateFlow.value.run { emailErrorText to passwordErrorText }
        }

        // With both fields empty, one click sets both errors at once.
        assertEquals(labels.getLabel("mobile.sign_in.error_empty_email") to labels.getLabel("mobile.sign_in.error_password_is_empty"), check("", ""))
        // An address without '@' gets the invalid-email error, while the non-empty password leaves
        // passwordErrorText empty.
        assertEquals(labels.getLabel("mobile.sign_in.error_invalid_email") to "", check("jane.example.com", "secret"))
        // A valid address clears the email error left by the previous call, and only the password
        // error is set.
        assertEquals("" to labels.getLabel("mobile.sign_in.error_password_is_empty"), check("jane@example.com", ""))
        // Typing again clears the field's error
        viewModel.newsOf(SignInAction.OnPasswordChanged)
        // OnPasswordChanged carries no text, so the clearing depends on the action alone.
        assertEquals("", viewModel.stateFlow.value.passwordErrorText)
    }

    @Test
    fun createPinOpensRepeatPinWithTheFourDigits() {
        val viewModel: CreatePinViewModel = getKoin().get()
        // Trace: 1 and 9 are typed, the remove action takes back the 9, and then 2, 3 and 4
        // complete "1234"; navigation is expected only once the fourth digit is in.
        val news = viewModel.newsOf(
            CreatePinAction.OnScreenOpened(CreatePinType.CREATE_PIN_FROM_AUTHORIZATION),
            CreatePinAction.OnPinClicked("1"), CreatePinAction.OnPinClicked("9"), CreatePinAction.OnRemoveButtonClicked,
            CreatePinAction.OnPinClicked("2"), CreatePinAction.OnPinClicked("3"), CreatePinAction.OnPinClicked("4"),
        )

        // single() fails if the removal or any earlier digit also emitted news.
        val repeat = (news.single() as CreatePinNews.OpenScreen).navDirections!!
        assertEquals("1234", repeat.arguments.getString("pin"))
        assertEquals(CreatePinType.CREATE_PIN_FROM_AUTHORIZATION, repeat.arguments.getSerializable("createPinType"))
        assertEquals(R.id.createRepeatPinFragment, graphTarget(R.id.createPinFragment, repeat))
        // The header follows the type passed in OnScreenOpened, here the from-authorization one.
        assertEquals(labels.getLabel("mobile.create_pin.from_auth.header"), viewModel.stateFlow.value.headerTitle)
    }

    @Test
    fun repeatedPinThatDiffersIsRefusedWithoutARequest() {
        val viewModel: CreateRepeatPinViewModel = getKoin().get()
        // The spread turns "1235" into four OnPinClicked actions, one per character, sent after
        // the screen opens with "1234".
        val news = viewModel.newsOf(
            CreateRepeatPinAction.OnScreenOpened("1234", CreatePinType.CREATE_PIN_FROM_REGISTRATION),
            *"1235".map { CreateRepeatPinAction.OnPinClicked(it.toString()) }.toTypedArray(),
        )

        // The mismatch must produce exactly one ShowError and no navigation; list equality needs
        // ShowError to compare equal when the message is the same.
        assertEquals(listOf(CreateRepeatPinNews.ShowError(labels.getLabel("mobile.error.wrong_repeat_pin"))), news)
        // After the refusal the filled count reads -1, the value the state holds once a wrong
        // repeat is refused.
        assertEquals(-1, viewModel.stateFlow.value.countFilledPins)
        // Even with the registration type, the header is the from-auth repeat label.
        assertEquals(labels.getLabel("mobile.create_pin.from_auth.repeat.header"), viewModel.stateFlow.value.headerTitle)
    }

    @Test
    fun welcomeSignInLeadsByEmailToSignInAndResetPasswordWhichRefuseAnInvalidEmail() {
        // The theme is set before setup() runs onCreate, so the fragments' views inflate under the
        // app's theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController already exists on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The start destination is forced to the welcome page, whatever nav_graph declares as its
        // start.
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.welcomePageFragment) }, null)
        // findViewById searches the current hierarchy, so a view id from a screen that isn't
        // showing fails the !! here.
        fun click(id: Int) = activity.findViewById<View>(id)!!.performClick().also { shadowOf(Looper.getMainLooper()).idle() }

        // This first idle lets the welcome fragment create its view and render its state.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(labels.getLabel("mobile.welcome.sign_in"), activity.findViewById<TextView>(R.id.tvSignIn)!!.text.toString())
        // The sign-in form's button uses the same id, tvSignIn, and it is clicked again after
        // navigation.
        click(R.id.tvSignIn)
        assertEquals(R.id.authMainFragment, host.navController.currentDestination?.id)
        click(R.id.clContinueEmail)
        assertEquals(R.id.signInFragment, host.navController.currentDestination?.id)

        // Invalid address, valid-looking password: the error shows on tilEmailLayout, and the
        // destination stays put, so no navigation happened.
        activity.findViewById<TextView>(R.id.etEmail)!!.text = "jane.example.com"
        activity.findViewById<TextView>(R.id.etPassword)!!.text = "secret"
        click(R.id.tvSignIn)
        assertEquals(labels.getLabel("mobile.sign_in.error_invalid_email"), activity.findViewById<TextInputLayout>(R.id.tilEmailLayout)!!.error.toString())
        assertEquals(R.id.signInFragment, host.navController.currentDestination?.id)

        // Forgot password: the reset screen checks the e-mail the same way before sending
        click(R.id.tvForgotPassword)
        assertEquals(R.id.resetPasswordEmailFragment, host.navController.currentDestination?.id)
        // "jane@" has no domain; the reset screen rejects it with the registration label, not the
        // sign-in one.
        activity.findViewById<TextView>(R.id.etEmail)!!.text = "jane@"
        click(R.id.tvSend)
        assertEquals(labels.getLabel("mobile.registration.account.error_invalid_email"), activity.findViewById<TextInputLayout>(R.id.tilEmailLayout)!!.error.toString())

        // Its toolbar's title stays; its back arrow goes back to sign in
        val toolbar = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        // A click on the toolbar body is not navigation, so the destination stays the same.
        toolbar.performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(R.id.resetPasswordEmailFragment, host.navController.currentDestination?.id)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // The back arrow is the toolbar's first ImageButton child; clicking it and idling pops
        // back to sign-in.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.signInFragment, host.navController.currentDestination?.id)
    }

    /** Opens [destination] over the welcome page as the nav graph does; gives its rows and the page the result goes back to. */
    private fun openPicker(destination: Int, arguments: android.os.Bundle, list: Int): Pair<RecyclerView, androidx.navigation.NavBackStackEntry> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.welcomePageFragment) }, null)
        // Navigating by destination id rather than by an action lets any graph destination be
        // opened directly over the welcome page.
        host.navController.navigate(destination, arguments)
        // The welcome page's entry is taken before idling; its savedStateHandle is where the
        // picker's result is read back.
        val previous = host.navController.previousBackStackEntry!!
        shadowOf(Looper.getMainLooper()).idle()
        // Without a measure and layout pass the list has no child views. Laying it out in a 1000
        // by 1000 box makes the visible rows exist.
        return activity.findViewById<RecyclerView>(list)!!.apply { measure(0, 0); layout(0, 0, 1000, 1000) } to previous
    }

    /**
     * Reads only rows that are laid out, and every row must contain tvText or the !! fails.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvText)!!.text.toString() }
    /**
     * The row index counts laid-out children, which matches the list position only while every row
     * fits in the box.
     */
    private fun RecyclerView.tap(row: Int) = getChildAt(row).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
    /**
     * The result key is written out as a literal; the picker has to store its result under exactly
     * this string.
     */
    private val formResultKey = "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY"

    @Test
    fun fixedRatePickerListsItsChoicesAndHandsTheTappedOneBack() {
        // Two choices: "None" starts out selected, and the rate with id "7" does not.
        val rates = listOf(FixedRateUiModel("-1", "None", true), FixedRateUiModel("7", "1USD:3.5PLN", false))
        val (rateRows, form) = openPicker(R.id.fixedRateFragment, FixedRateFragmentArgs(FixedRateArgument(rates)).toBundle(), R.id.rvListOfFixedRate)
        // Rows show each model's second value, in list order.
        assertEquals(listOf("None", "1USD:3.5PLN"), rateRows.texts())
        rateRows.tap(1)
        // Tapping row 1 stores a value equal to the second rate with its selected flag set to
        // true, on the welcome page's entry.
        assertEquals(FixedRateUiModel("7", "1USD:3.5PLN", true), form.savedStateHandle.get<FixedRateUiModel>(formResultKey))
    }
}
