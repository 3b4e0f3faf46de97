/*
 * Hosts the account, trade and markets pages as child fragments in flContainer and switches
 * between them through the child fragment manager. The page fragments are built once in onCreate
 * with callbacks that point back to this fragment's handlers, and almost every handler turns a
 * click into a MainPageAction for MainPageViewModel. The view model answers with MainPageState,
 * which only fills toolbar, stub and container views, and with one-shot MainPageNews, which drives
 * navigation, dialogs, page switches and the bottom navigation menu. Lifecycle and network
 * callbacks are forwarded as actions too, with OnScreenOpened carrying any deeplink arguments once
 * per set of arguments.
 */
package com.elredex.presentation.screens.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.binding.FragmentMainPageBinding
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.NetworkListener
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.AccountFragment
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogFragment
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.ClosingAllPositionsDialogFragment
import com.elredex.presentation.screens.error.ErrorActivity
import com.elredex.presentation.screens.main.mvi.MainPageAction
import com.elredex.presentation.screens.main.mvi.MainPageNews
import com.elredex.presentation.screens.main.mvi.MainPageState
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogFragment
import com.elredex.presentation.screens.main.ui.model.MainPageAccountInfoType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.main.ui.model.MainPageBottomNavigationUiModel
import com.elredex.presentation.screens.markets.main.ui.MarketsFragment
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.elredex.presentation.screens.trade.main.ui.TradeFragment
import app.domain.grace.RateAppDialogLauncher
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.ui.MainRateAppDialogFragment
import com.onesignal.openMt4App
import com.onesignal.isDarkModeEnabled
import com.stopwatch.ex.rev.R
import app.navigation.ClickSource
import extensions.isFragmentAdded
import extensions.navigate
import listeners.setOnSingleVibrateClickListener
import extensions.showError
import extensions.showIn
import extensions.showInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * BaseFragment is given the binding inflater and the state and news types that renderState and
 * renderNews receive; NetworkListener supplies the network availability callbacks forwarded below.
 */
class MainPageFragment :
    BaseFragment<MainPageViewModel, FragmentMainPageBinding, MainPageState, MainPageNews>(
        bindingInflater = FragmentMainPageBinding::inflate
    ),
    NetworkListener {

    override val viewModel: MainPageViewModel by viewModel()

    /**
     * These page instances are created once per fragment instance and reused by every loadFragment
     * call, which compares them by identity with the fragment found under the same tag.
     */
    private lateinit var accountPageFragment: AccountFragment
    private lateinit var marketsPageFragment: MarketsFragment
    private lateinit var tradePageFragment: TradeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The final lambda sends OpenTradePage directly instead of going through a named handler.
        accountPageFragment = AccountFragment.newInstance(
            ::onShowAccountsClicked,
            { onShowAccountInfoClicked(MainPageAccountInfoType.ACCOUNT) },
            ::onTradeButtonFromAccountClicked,
            ::onTransferButtonClicked,
            ::onChangeBalanceButtonClicked,
            ::onDepositButtonClicked,
            ::onWithdrawButtonClicked,
            ::onAccountSettingsButtonClicked,
            ::onMoreButtonClicked,
            ::onAccountInvokeRequested,
            { viewModel.obtainAction(MainPageAction.OpenTradePage) }
        )

        marketsPageFragment = MarketsFragment.newInstance(
            ::onShowAccountsClicked,
            ::openEconomicCalendar,
            { onShowAccountInfoClicked(MainPageAccountInfoType.MARKETS) },
            ::onMarketsInvokeRequested,
            ::openAllNews,
            ::onItemNewsClicked
        )

        tradePageFragment = TradeFragment.newInstance(
            ::onInstrumentClicked,
            ::onShowAccountsClicked,
            { onShowAccountInfoClicked(MainPageAccountInfoType.TRADE) },
            ::onTradeButtonFromTradeClicked
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()

        // Binding uses viewLifecycleOwner, so the binding follows the view and is made again each
        // time the view is recreated.
        viewModel.bind(viewLifecycleOwner, this)
        // The light-theme flag is sent unchanged as isEnabledLightMode.
        val isColdStart = !requireActivity().isDarkModeEnabled()
        // The value is nullable; when no deeplink was passed, null is sent as
        // initialMainPageArguments.
        val deeplinkArguments =
            requireArguments().getParcelable<MainPageArgumentsModel>("mainPageArguments")

        viewModel.obtainAction(
            MainPageAction.OnScreenOpened(
                isEnabledLightMode = isColdStart,
                initialMainPageArguments = deeplinkArguments
            )
        )
        // Removing the key after sending means a later onViewCreated on this same fragment reads
        // null and does not repeat the deeplink.
        requireArguments().remove("mainPageArguments")
    }

    override fun onStart() {
        super.onStart()
        viewModel.obtainAction(MainPageAction.OnScreenStarted)
    }

    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(MainPageAction.OnScreenStopped)
    }

    /**
     * All three renderers read the same state, so one state decides the container, the no-account
     * stub and the not-tradable stub together.
     */
    override fun renderState(state: MainPageState) {
        renderUi(state)
        renderNoAccountStub(state)
        renderNoTradableStub(state)
    }

    override fun renderNews(news: MainPageNews) {
        when (news) {
            is MainPageNews.OpenScreen -> {
                // News with null navDirections is dropped with no navigation.
                news.navDirections?.let { navigate(it) }
            }

            is MainPageNews.ReplaceBottomNavigation -> {
                replaceBottomNavigationMenu(
                    news.items,
                    news.currentSelectedItemId,
                    news.tradeSymbol
                )
            }

            is MainPageNews.OpenErrorScreen -> {
                // The host activity is finished right after ErrorActivity starts, so back does not
                // return to this screen.
                with(requireActivity()) {
                    startActivity(Intent(applicationContext, ErrorActivity::class.java))
                    finish()
                }
            }

            is MainPageNews.OpenPage -> {
                loadFragment(news.page)
            }

            is MainPageNews.OpenPageWithError -> {
                // The page is switched before the error is shown.
                loadFragment(news.page)
                showError(news.error)
            }

            is MainPageNews.ShowAccountsDialog -> {
                showAccountsDialogFragment(news.activeAccountId)
            }

            is MainPageNews.ShowMoreDialog -> {
                showMoreDialogFragment(news.account)
            }

            is MainPageNews.ShowGracePeriodNotifiersDialog -> {
                GracePeriodNotifierDialogFragment.newInstance() showIn this
            }

            is MainPageNews.ShowInfoDialog -> {
                showInfoDialogFragment(news.account, news.type)
            }

            is MainPageNews.OpenMt4App -> {
                with(requireActivity()) {
                    openMt4App(news.login, news.server)
                }
            }

            is MainPageNews.ShowError -> {
                showError(news.errorMessage)
            }

            is MainPageNews.ShowTransferDialog -> {
                showTransferDialogFragment()
            }

            is MainPageNews.ShowInfo -> {
                showInfo(news.icon, news.infoMessage)
            }

            is MainPageNews.OpenMainRateAppDialog -> {
                with(requireActivity()) {
                    // The launcher receives this fragment, while the dialog is shown through the
                    // same showIn call the other dialogs use.
                    MainRateAppDialogFragment.newInstance(news.infoMessage, RateAppDialogLauncher(this@MainPageFragment)) showIn this@MainPageFragment
                }
            }
        }
    }

    override fun onAvailableNetwork() {
        viewModel.obtainAction(MainPageAction.OnNetworkAvailable)
    }

    override fun onLostNetwork() {
        viewModel.obtainAction(MainPageAction.OnNetworkLost)
    }

    private fun setupUi() {
        // binding is nullable, so when no view binding exists none of the listeners are set.
        binding?.run {
            with(toolbar.toolbar) {
                setNavigationIcon(R.drawable.ic_account_menu)

                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(MainPageAction.OnProfileMenuClicked)
                    }
                })
            }

            ivNotification.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(MainPageAction.OnNotificationsClicked)
                }
            })
            tvStubButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(MainPageAction.OnPartnerAreaClicked)
                }
            })
            // Creating an account is reachable both from these stub buttons and from the accounts
            // dialog, and both routes send the same actions.
            clCreateRealAccount.setOnSingleVibrateClickListener {
                onCreateNewRealAccountClicked()
            }
            clCreateDemoAccount.setOnSingleVibrateClickListener {
                onCreateNewDemoAccountClicked()
            }
        }
    }

    private fun renderUi(state: MainPageState) {
        binding?.run {
            // The container visibility comes from state, so the page area can stay hidden while a
            // stub is shown.
            flContainer.isVisible = state.needShowMainPageContainer
            toolbar.titleText.text = state.toolbarTitle
            ivNotification.apply {
                setImageResource(state.notificationIconResourceId)
            }
        }
    }

    private fun renderNoAccountStub(state: MainPageState) {
        binding?.run {
            clNoAccountStub.isVisible = state.needShowNoAccountStub
            tvNoAccTitle.text = state.noAccountTitleText
            tvNoAccDescription.text = state.noAccountDescriptionText
            tvCreateRealAccount.text = state.createRealAccountText
            tvCreateDemoAccount.text = state.createDemoAccountText
        }
    }

    private fun renderNoTradableStub(state: MainPageState) {
        binding?.run {
            clNoTradableStub.isVisible = state.needShowNoTradableStub
            tvStubTitle.text = state.notTradableTitle
            tvStubDescription.text = state.notTradableDescription
            tvStubButton.text = state.notTradableButtonLabel
        }
    }

    private fun replaceBottomNavigationMenu(
        items: List<MainPageBottomNavigationUiModel>,
        currentSelectedItemId: Int,
        tradeSymbol: String
    ) {
        // The page is switched before the menu is touched, so a trade symbol reaches the trade
        // page even when binding is null.
        loadFragment(currentSelectedItemId, tradeSymbol)
        binding?.bottomNavigationView?.run {
            // An empty menu is filled with items using the model ids; on later calls the existing
            // items only get new titles and icons, so no duplicates are added.
            if (menu.size() == 0) {
                items.forEach {
                    val item = menu.add(Menu.NONE, it.id, Menu.NONE, it.title)
                    item.icon = ResourcesCompat.getDrawable(resources, it.icon, null)
                }
            } else {
                items.forEach {
                    val item = menu.getItem(it.id)
                    item.title = it.title
                    item.icon = ResourcesCompat.getDrawable(resources, it.icon, null)
                }
            }

            // On the first call no listener is registered yet when selectedItemId is set, so that
            // initial selection sends no action; the listener set afterwards replaces any earlier
            // one.
            selectedItemId = currentSelectedItemId
            setOnItemSelectedListener { item ->
                viewModel.obtainAction(MainPageAction.OnBottomNavigationItemClicked(item.itemId))
                // Returning true lets the view show the tapped item as selected, while the page
                // switch itself waits for the view model's news.
                true
            }
        }
    }

    /**
     * Page 0 is the account page, 1 is the trade page and every other value, for example 2 or -1,
     * falls through to markets. tradeSymbol defaults to empty, so OpenPage and OpenPageWithError
     * never open a symbol.
     */
    private fun loadFragment(page: Int, tradeSymbol: String = "") {
        val fragment = when (page) {
            0 -> Pair(accountPageFragment, accountPageFragment.fragmentTag)

            1 -> Pair(
                tradePageFragment,
                tradePageFragment.fragmentTag
            )

            else -> Pair(
                marketsPageFragment,
                marketsPageFragment.fragmentTag
            )
        }

        // One transaction detaches the current page and either re-attaches the target instance or
        // adds it; detach keeps a fragment in the manager, so a page's instance survives switching
        // away from it.
        childFragmentManager.commit {
            var fragmentCommitToReplace: Fragment = fragment.first
            val tag: String = fragment.second
            var existingFragment = childFragmentManager.findFragmentByTag(tag)
            val currentFragment = childFragmentManager.primaryNavigationFragment

            // The primary navigation fragment is the page shown last, because every call to this
            // method sets it at the end of the transaction.
            currentFragment?.let { detach(it) }

            // A fragment under the tag that is not the instance held in the fields, for instance
            // one the manager restored after recreation, is removed and the held instance added in
            // its place; if nothing is under the tag the held instance is simply added.
            if (existingFragment == null || existingFragment != fragmentCommitToReplace) {
                if (existingFragment != null) {
                    remove(existingFragment)
                }
                add(
                    R.id.flContainer,
                    fragmentCommitToReplace,
                    tag
                )
            } else {
                // The instance already in the manager is attached again, and it becomes the
                // primary navigation fragment below.
                attach(existingFragment)
                fragmentCommitToReplace = existingFragment
            }
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // Setting the primary fragment is what onAccountInvokeRequested and
            // onMarketsInvokeRequested check, and it is what the next call detaches.
            setPrimaryNavigationFragment(fragmentCommitToReplace)
            setReorderingAllowed(true)
        }

        when {
            // These branches compare the tag with string literals, so they fire only while
            // fragmentTag returns exactly these values.
            fragment.second is String && fragment.second == "MARKETS_SCREEN_TAG" -> {
                // commit() runs asynchronously, so the page may not be added yet at this point.
                // marketsSelected acts only when isFragmentAdded reports the page present.
                marketsSelected()
            }

            fragment.second is String && fragment.second == "TRADE_SCREEN_TAG" -> {
                // A blank symbol, such as the default empty string, skips both running pending
                // transactions and the symbol hand-off.
                if (tradeSymbol.isNotBlank()) {
                    // The commit is run first, so the trade page is added when the symbol reaches it.
                    childFragmentManager.executePendingTransactions()
                    openTradeSymbol(tradeSymbol)
                }
            }

            else -> {}
        }
    }

    /**
     * The markets page is told it was selected only while isFragmentAdded reports it present under
     * its tag.
     */
    private fun marketsSelected() {
        val tag = marketsPageFragment.fragmentTag
        if (childFragmentManager.isFragmentAdded(marketsPageFragment, tag)) {
            marketsPageFragment.onMarketsScreenSelected()
        }
    }

    /**
     * These one-line handlers are the callbacks handed to the page fragments and dialogs; each
     * sends a single action and leaves the outcome to the view model's news.
     */
    private fun onAccountSettingsButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnAccountSettingsButtonClicked)
    }

    private fun onInstrumentClicked(symbol: String) {
        viewModel.obtainAction(MainPageAction.OnTradeInstrumentClicked(symbol))
    }

    private fun onMoreButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnMoreButtonClicked)
    }

    private fun onChangeBalanceButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnChangeBalanceClicked)
    }

    private fun onTradeButtonFromAccountClicked() {
        // Both trade buttons send OnTradeClicked, and only the ClickSource tells the view model
        // which page it came from.
        viewModel.obtainAction(MainPageAction.OnTradeClicked(ClickSource.CLICK_FROM_ACCOUNT))
    }

    private fun onTradeButtonFromTradeClicked() {
        viewModel.obtainAction(MainPageAction.OnTradeClicked(ClickSource.CLICK_FROM_TRADE))
    }

    private fun onTransferButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnTransferClicked)
    }

    private fun onDepositButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnDepositClicked)
    }

    private fun onWithdrawButtonClicked() {
        viewModel.obtainAction(MainPageAction.OnWithdrawClicked)
    }

    private fun onShowAccountsClicked() {
        viewModel.obtainAction(MainPageAction.OnAccountsClicked)
    }

    private fun onCreateNewRealAccountClicked() {
        viewModel.obtainAction(MainPageAction.OnCreateNewRealAccountClicked)
    }

    private fun onCreateNewDemoAccountClicked() {
        viewModel.obtainAction(MainPageAction.OnCreateNewDemoAccountClicked)
    }

    /**
     * The type records whether the account, markets or trade page asked for the info dialog,
     * matching the lambdas passed in onCreate.
     */
    private fun onShowAccountInfoClicked(type: MainPageAccountInfoType) {
        viewModel.obtainAction(MainPageAction.OnAccountInfoClicked(type))
    }

    /**
     * The dialog receives the active account id plus callbacks for selection, account creation,
     * info and error, so results flow back through this fragment rather than through the dialog.
     */
    private fun showAccountsDialogFragment(activeAccountId: String) {
        AccountsDialogFragment.newInstance(
            this::accountSelected,
            activeAccountId,
            this::onCreateNewRealAccountClicked,
            this::onCreateNewDemoAccountClicked,
            this::onShowInfoFromDialogFragment,
            this::onShowErrorFromDialogFragment
        ) showIn this
    }

    private fun onShowInfoFromDialogFragment(actionId: Int, info: String) {
        showInfo(actionId, info)
    }

    private fun onShowErrorFromDialogFragment(message: String) {
        showError(message)
    }

    /**
     * The requested action runs only while the account page is the primary navigation fragment,
     * that is the page shown last; otherwise it is dropped without being queued.
     */
    private fun onAccountInvokeRequested(action: () -> Unit) {
        if (childFragmentManager.primaryNavigationFragment == accountPageFragment) {
            action.invoke()
        }
    }

    private fun onMarketsInvokeRequested(action: () -> Unit) {
        if (childFragmentManager.primaryNavigationFragment == marketsPageFragment) {
            action.invoke()
        }
    }

    /**
     * The account and trade pages are told about the new account only if they are currently added;
     * the markets page is not told here. The view model is notified after the pages in every case.
     */
    private fun accountSelected(accountId: String) {
        val fragmentManager = childFragmentManager

        if (fragmentManager.isFragmentAdded(accountPageFragment, accountPageFragment.fragmentTag)) {
            accountPageFragment.onNewAccountSelected()
        }

        if (fragmentManager.isFragmentAdded(tradePageFragment, tradePageFragment.fragmentTag)) {
            tradePageFragment.onNewAccountSelected()
        }

        viewModel.obtainAction(MainPageAction.OnNewAccountSelected(accountId))
    }

    /**
     * The chosen transfer item type is passed to the view model as OnAccountTransferItemClicked.
     */
    private fun showTransferDialogFragment() {
        AccountTransferDialogFragment.newInstance(itemMenuSelected = { type ->
            viewModel.obtainAction(MainPageAction.OnAccountTransferItemClicked(type))
        }) showIn this
    }

    /**
     * Action button clicks go to the view model, but the close-all-positions callback opens the
     * next dialog directly without an action.
     */
    private fun showInfoDialogFragment(account: Account, type: String) {
        AccountInfoDialogFragment.newInstance(
            account,
            type,
            actionButtonClicked = { type ->
                viewModel.obtainAction(MainPageAction.OnAccountInfoButtonClicked(type))
            },
            onCloseAllOpenPositionsClicked = { positionsList, currency ->
                showClosingAllPositionsDialogFragment(positionsList, currency)
            }
        ) showIn this
    }

    private fun showMoreDialogFragment(account: Account) {
        AccountMoreDialogFragment.newInstance(
            account = account,
            itemMenuSelected = { type ->
                viewModel.obtainAction(MainPageAction.OnAccountMoreItemClicked(type))
            }
        ) showIn this
    }

    /**
     * The positions list and currency come straight from the info dialog callback and are given to
     * the new dialog as its initial values.
     */
    private fun showClosingAllPositionsDialogFragment(
        positionsList: List<SocketOrderPosition>,
        currency: String
    ) {
        ClosingAllPositionsDialogFragment.newInstance(
            initialOpenPositionsList = positionsList,
            initialCurrency = currency
        ) showIn this
    }

    private fun openEconomicCalendar() {
        viewModel.obtainAction(MainPageAction.OnOpenEconomicCalendarClicked)
    }

    private fun openAllNews() {
        viewModel.obtainAction(MainPageAction.OnShowAllNewsClicked)
    }

    private fun onItemNewsClicked(news: NewsDetailsArgument) {
        viewModel.obtainAction(MainPageAction.OnItemNewsClicked(news))
    }

    /**
     * Without the isFragmentAdded check the symbol would reach a trade page not yet in the
     * manager; loadFragment runs pending transactions first so the check can pass.
     */
    private fun openTradeSymbol(tradeSymbol: String) {
        val fragmentManager = childFragmentManager
        if (fragmentManager.isFragmentAdded(tradePageFragment, tradePageFragment.fragmentTag)) {
            tradePageFragment.openTradeSymbol(tradeSymbol)
        }
    }
}
