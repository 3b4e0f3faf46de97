/*
 * Hosts the app's navigation container and turns app-wide event bus events into navigation,
 * external intents or calls on the fragment on screen. Each onStart creates a main-thread scope
 * that collects bus events, resolves a deferred deep link and, on every start after the first,
 * refreshes config; onStop cancels that scope. onResume and onPause register and unregister
 * network callbacks through ConnectivityHelper, which gets a new IO scope each resume, and forward
 * availability to the top fragment. onPause also stops the socket connection and date-time
 * updates. Deep links from new intents are stored in preferences and resolved at once or on the
 * next onStart.
 */
package com.elredex.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.binding.FragmentContainerBinding
import app.deeplink.DeepLinkResolver
import config.DownloadConfigUseCase
import datetime.DateTimeHelper
import app.eventbus.EventBusHandler
import app.graphql.ActionGlobalFragmentMainPage
import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import androidx.navigation.ActionOnlyNavDirections
import app.network.ConnectivityHelper
import app.network.NetworkStateListener
import app.preferences.DefaultPreference
import app.domain.grace.AppUtils
import socket.StopSocketConnectionUseCase
import org.koin.java.KoinJavaComponent.inject
import com.elredex.domain.model.appearance.ThemeType
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.base.NetworkListener
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.SpaFragment
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import com.onesignal.isLightModeEnabled
import com.onesignal.openMt4App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.google.firebase.perf.FirebasePerformance
import androidx.appcompat.app.AppCompatDelegate

class MainActivity : AppCompatActivity(), NetworkStateListener {

    private val eventBus: EventBusHandler by inject(EventBusHandler::class.java)
    private val defaultPreference: DefaultPreference by inject(DefaultPreference::class.java)
    private val dateTimeHelper: DateTimeHelper by inject(DateTimeHelper::class.java)
    private val downloadConfigUseCase: DownloadConfigUseCase by inject(DownloadConfigUseCase::class.java)
    private val deepLinkHelper: DeepLinkResolver by inject(DeepLinkResolver::class.java)
    private val stopSocketConnectionUseCase: StopSocketConnectionUseCase by inject(StopSocketConnectionUseCase::class.java)
    /**
     * Replaced on every onStart and cancelled in onStop, so anything launched in it lives only
     * between those two callbacks.
     */
    private lateinit var scope: CoroutineScope

    /**
     * Lazy, so the helper is first built in onResume, once the activity exists.
     */
    private val connectivityHelper by lazy {
        ConnectivityHelper(this@MainActivity, this@MainActivity)
    }

    private lateinit var binding: FragmentContainerBinding
    /**
     * Cleared by the first updateConfig call, so the first onStart skips the config download.
     */
    private var isAppFirstOpened: Boolean = true

    // Set when a new intent arrives while scope is cancelled; the stored deep link is resolved in onStart.
    private var isDeepLinkPending: Boolean = false

    /**
     * Runs on the main dispatcher because the collector is launched in scope; subtypes not matched
     * here fall through with no effect.
     */
    private fun handleBusEvent(model: EventBusModel) {
        if (model is EventBusModel.SessionExpired) {
            navigateTo(ActionOnlyNavDirections(R.id.action_global_fragment_splash))
        } else if (model is EventBusModel.UserBlocked) {
            navigateTo(
                BlockedUserNavigationAction(
                    BlockedUserArgument(
                        isBlocked = model.isBlocked,
                        isBlockedDuplicated = model.isBlockedDuplicate,
                        isFromSpa = model.isFromSpa
                    )
                )
            )
        } else if (model is EventBusModel.OpenExternalUrl) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.url)))
        } else if (model is EventBusModel.OpenMt4App) {
            openMt4App(model.login, model.server)
        } else if (model is EventBusModel.OpenMt5Terminal) {
            navigateTo(
                TerminalNavigationAction(
                    TerminalArgument(model.url, model.title)
                )
            )
        } else if (model is EventBusModel.OpenSpaPage) {
            // Takes the first child of the nav host's fragment manager; an existing SpaFragment
            // gets the new arguments instead of a new destination being pushed.
            val activeFragment = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
            val spaArgument = model.spaArgument
            if(activeFragment == null){
                navigateTo(SpaNavigationAction(spaArgument))
            }else{
                when (activeFragment) {
                    is SpaFragment -> {
                        activeFragment.openSpaScreen(spaArguments = spaArgument)
                    }
                    else -> {
                        navigateTo(SpaNavigationAction(spaArgument))
                    }
                }
            }
        } else if (model is EventBusModel.OpenTradingViewTerminal) {
            navigateTo(ActionGlobalFragmentMainPage(MainPageArgumentsModel(mainPageItemID = "1", tradeSymbol = model.symbolName)))
        } else if(model is EventBusModel.OpenSignInPage){
            navigateTo(ActionGlobalFragmentSignIn(email = model.email))
        }else if (model is EventBusModel.ResolveDeepLinkFailed) {
            // No action is taken here
        }
    }

    /**
     * Looks up the NavController from the nav host view, so it needs binding to be set in
     * onCreate.
     */
    private fun navigateTo(directions: NavDirections) {
        Navigation.findNavController(binding.navHostFragment)
            .navigate(directions = directions)
    }

    private fun notifyNetworkFragments(isAvailable: Boolean) {
        // Only the last child fragment of the nav host is told, and only when it implements
        // NetworkListener.
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()?.apply {
            if (this is NetworkListener) {
                if (isAvailable) {
                    this.onAvailableNetwork()
                } else {
                    this.onLostNetwork()
                }
            }
        }
    }

    // Keeps text size independent of the system font scale
    private fun overrideSystemConfiguration(context: Context?) {
        val configuration = context?.resources?.configuration
        // Copies the incoming configuration, so only the font scale differs from the system
        // values.
        val newConfiguration = Configuration(configuration)
        newConfiguration.fontScale = 1f
        applyOverrideConfiguration(newConfiguration)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // applyOverrideConfiguration has to run before the activity's resources are first used,
        // which is why it happens here, ahead of onCreate.
        overrideSystemConfiguration(newBase)
    }

    private fun setCurrentThemeMode() {
        // 2, 1 and -1 are AppCompat's night-yes, night-no and follow-system modes; they are set
        // before super.onCreate so the first inflation uses them.
        when (defaultPreference.getThemeMode()) {
            ThemeType.DARK_MODE -> AppCompatDelegate.setDefaultNightMode(2)
            ThemeType.LIGHT_MODE -> AppCompatDelegate.setDefaultNightMode(1)
            ThemeType.DEVICE_MODE -> AppCompatDelegate.setDefaultNightMode(-1)
        }
    }

    override fun onAvailableNetwork() {
        notifyNetworkFragments(isAvailable = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The trace covers theme setup, super.onCreate and layout inflation.
        val myTrace = FirebasePerformance.startTrace("onCreateActivityTrace")
        setCurrentThemeMode()
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)

        setContentView(binding.root)

         myTrace.stop()
    }

    override fun onLostNetwork() {
        notifyNetworkFragments(isAvailable = false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val dataString = intent?.data?.toString()
        // Only a non-blank data string replaces the stored link; an intent with no data resolves
        // whatever link was saved before.
        if (dataString?.isNotBlank() == true)
            defaultPreference.setDeepLink(intent?.data?.toString() ?: "")

        // After onStop the scope is cancelled and cannot launch, so resolution is deferred to the
        // next onStart through the flag.
        if (scope.isActive) {
            scope.launch {
                deepLinkHelper.resolve(defaultPreference.getDeepLink(), isLightModeEnabled())
            }
        } else {
            isDeepLinkPending = true
        }
    }

    override fun onPause() {
        super.onPause()
        // scope is still active here because it is cancelled only in onStop.
        stopSocketConnection()
        // Unregistering and cancelling here pairs with the registration and collector set up in
        // onResume.
        connectivityHelper.connectivityManager.value.unregisterNetworkCallback(connectivityHelper.networkCallback)
        connectivityHelper.scope.cancel()
        dateTimeHelper.stopUpdates()
    }

    private fun stopSocketConnection() {
        scope.launch(Dispatchers.IO) {
            stopSocketConnectionUseCase.execute()
        }
    }

    override fun onResume() {
        super.onResume()
        // A cancelled scope cannot launch again, so each resume needs a new one after onPause
        // cancelled the old one.
        connectivityHelper.scope = CoroutineScope(Dispatchers.IO)
        connectivityHelper.networkState
            .onEach { connectivityHelper.updateNetworkState(it) }
            .launchIn(connectivityHelper.scope)
        connectivityHelper.connectivityManager.value.registerNetworkCallback(connectivityHelper.networkRequest, connectivityHelper.networkCallback)
        // Launched after the callback is registered, in the same new scope as the collector.
        connectivityHelper.scope.launch {
            connectivityHelper.emitNetworkState()
        }
    }

    override fun onStart() {

        val myTrace = FirebasePerformance.startTrace("onStartActivityTrace")
        super.onStart()
        // Created before the event collection and deep-link launch below, since both need a live
        // scope after the previous onStop cancelled the old one.
        scope = CoroutineScope(Dispatchers.Main)
        eventBus.getEvents()
            .onEach { event ->
                handleBusEvent(event)
            }
            .launchIn(scope)
        if (isDeepLinkPending) {
            // Cleared before launching so the stored link is resolved once per deferred intent.
            isDeepLinkPending = false
            scope.launch {
                deepLinkHelper.resolve(defaultPreference.getDeepLink(), isLightModeEnabled())
            }
        }
        updateConfig()
         myTrace.stop()
    }

    override fun onStop() {

    val myTrace = FirebasePerformance.startTrace("onStopActivityTrace")
        super.onStop()
        // Stops event collection and cancels any deep-link or config job still running in this
        // scope.
        scope.cancel()
    myTrace.stop()
    }

    private fun updateConfig() {
        // Example: the first onStart finds true, downloads nothing and sets it false; after a stop
        // and a later start the download runs if a network is connected.
        if (!isAppFirstOpened) {
            scope.launch(Dispatchers.IO) {
                if (AppUtils.isNetworkConnected(this@MainActivity)) {
                    try {
                        // Any exception from the download is swallowed, so a failed refresh leaves
                        // the previously saved config in place and does not crash the start.
                        downloadConfigUseCase.repository.downloadAndSaveConfig()
                    } catch (_: Exception) {
                        // Config refresh failures are ignored
                    }
                }
            }
        }
        isAppFirstOpened = false
    }
}
