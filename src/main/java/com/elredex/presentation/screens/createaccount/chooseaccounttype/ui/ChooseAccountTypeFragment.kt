/*
 * Shows account types on two swipeable pages in a ViewPager2 with a two-tab header, driven by an
 * MVI view model that receives actions and answers with state and one-off news. Opening the
 * screen, back, card clicks and pager scrolls become actions. State drives the labels, tab
 * highlight, skeleton and loader. News drives navigation, dialogs and errors, and delivers the two
 * lists that fill the adapter. The adapter lives from onViewCreated to onDestroyView, and tab taps
 * only move the pager, whose scroll callback then reports the page back to the view model.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import extensions.setVisibleWithSkeleton
import app.binding.FragmentChooseAccountTypeBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeNews
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeState
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.adapter.ChooseAccountTypeAdapter
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.stopwatch.ex.rev.R
import extensions.navigate
import extensions.navigateBack
import extensions.renderLoader
import extensions.showError
import extensions.showInfoDialog
import listeners.OnSingleClickListener
import listeners.setOnSingleVibrateClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseAccountTypeFragment :
    BaseFragment<ChooseAccountTypeViewModel, FragmentChooseAccountTypeBinding, ChooseAccountTypeState, ChooseAccountTypeNews>(
        FragmentChooseAccountTypeBinding::inflate
    ) {

    override val viewModel: ChooseAccountTypeViewModel by viewModel<ChooseAccountTypeViewModel>()
    private val args: ChooseAccountTypeFragmentArgs by navArgs()
    /**
     * Null outside the view's lifetime; setupData then skips filling items and attaches a null
     * adapter to the pager.
     */
    private var adapter: ChooseAccountTypeAdapter? = null

    /**
     * Passed as a function reference to the adapter, it renames the click data onto the action:
     * accountId to groupSetId, accountName to platform, description to accountType and
     * isAccountOpeningAllowed to isWelcomeAccount.
     */
    private fun onAccountsTypeClicked(
        accountId: String,
        accountName: String,
        description: String,
        isAccountOpeningAllowed: Boolean
    ) =
        viewModel.obtainAction(
            ChooseAccountTypeAction.OnAccountTypeClicked(
                groupSetId = accountId,
                platform = accountName,
                accountType = description,
                isWelcomeAccount = isAccountOpeningAllowed
            )
        )

    private fun onMt4Selected() {
        binding?.run {
            with(iTabLayout) {
                // Slides the indicator over 100 ms to an x equal to the tab-two container's width,
                // so the highlight lands on the second tab.
                indicator.animate().x(clTabTwoContainer.width.toFloat()).setDuration(100)
                tabTwoLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
                tabOneLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
            }
        }
    }

    private fun onMt5Selected() {
        binding?.run {
            with(iTabLayout) {
                // Returns the indicator to x 0, the start of the first tab, with the same 100 ms
                // timing as the other tab.
                indicator.animate().x(0F).setDuration(100)
                tabOneLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
                tabTwoLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
            }
        }
    }

    private fun renderLabels(toolbarTitle: String, tabLabelOne: String, tabLabelTwo: String) {
        binding?.run {
            toolbar.titleText.text = toolbarTitle
            iTabLayout.tabOneLabel.text = tabLabelOne
            iTabLayout.tabTwoLabel.text = tabLabelTwo
        }
    }

    /**
     * Hands sixteen placeholder views, two matching sets of eight for the current card and the
     * next one, to the extension together with the pager and the loading flag.
     */
    private fun renderSkeleton(isLoadingSkeleton: Boolean) {
        binding?.run {
            with(skeleton) {
                setVisibleWithSkeleton(
                    listOf(
                        skeletonAccountTypeContainer,
                        skeletonAccountTypeLabelOne,
                        skeletonAccountTypeLabelTwo,
                        skeletonAccountDescription,
                        skeletonAccountLeverageLabel,
                        skeletonAccountLeverageValue,
                        skeletonAccountCommissionLabel,
                        skeletonAccountCommissionValue,

                        skeletonAccountTypeContainerNext,
                        skeletonAccountTypeLabelOneNext,
                        skeletonAccountTypeLabelTwoNext,
                        skeletonAccountDescriptionNext,
                        skeletonAccountLeverageLabelNext,
                        skeletonAccountLeverageValueNext,
                        skeletonAccountCommissionLabelNext,
                        skeletonAccountCommissionValueNext
                    ),
                    viewPagerOfAccountTypes,
                    isLoadingSkeleton
                )
            }
        }
    }

    /**
     * The MT5 flag wins when both are true; when neither is true nothing is redrawn and the
     * indicator stays where it last was.
     */
    private fun renderTabs(isMt5: Boolean, isMt4: Boolean) {
        if (isMt5) onMt5Selected()
        else if (isMt4) onMt4Selected()
    }

    private fun setupData(
        listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel>,
        listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel>
    ) {
        // Fills both platform lists before the adapter is attached, so the pager's first layout
        // already has data.
        adapter?.run {
            setMt5Items(listOfMt5AccountsTypes)
            setMt4Items(listOfMt4AccountsTypes)
        }
        binding?.run {
            viewPagerOfAccountTypes.adapter = adapter
            viewPagerOfAccountTypes.run {
                // A new callback is registered on every call to setupData.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // During a drag this fires many times with the leftmost visible page, so
                        // the view model receives repeated positions: dragging from page 0 to 1
                        // reports 0 until the page settles, then 1.
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        viewModel.obtainAction(
                            ChooseAccountTypeAction.OnAccountTypePlatformChanged(position = position)
                        )
                    }
                })
            }
        }
    }

    private fun setupUi() {
        binding?.run {
            toolbar.toolbar.run {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(ChooseAccountTypeAction.OnBackPressed)
                    }
                })
            }
            with(iTabLayout) {
                // Tab one maps to page 0 and tab two to page 1; the highlight follows later,
                // through the scroll callback and the next state.
                clTabOneContainer.setOnSingleVibrateClickListener {
                    viewPagerOfAccountTypes.setCurrentItem(0, /*smooth*/ true)
                }
                clTabTwoContainer.setOnSingleVibrateClickListener {
                    viewPagerOfAccountTypes.setCurrentItem(1, /*smooth*/ true)
                }
            }
        }
    }

    /**
     * Drops the adapter, which was built with this fragment and its click callback, so it is not
     * kept past the view; onViewCreated builds a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first, so this fragment is registered as the renderer before the opening
        // action is sent with the navigation argument.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(ChooseAccountTypeAction.OnScreenOpened(args.chooseAccountType))
        adapter = ChooseAccountTypeAdapter(this, ::onAccountsTypeClicked)
        setupUi()
    }

    /**
     * Each error-carrying news shows its message before acting; SetupDataAndError is the only path
     * that fills the adapter, and OpenNextScreenWithError navigates only when directions are
     * present.
     */
    override fun renderNews(news: ChooseAccountTypeNews) {
        when (news) {
            is ChooseAccountTypeNews.ComeBack -> navigateBack()
            is ChooseAccountTypeNews.ShowInfo -> showInfoDialog(
                icon = news.icon,
                message = news.infoMessage
            )

            is ChooseAccountTypeNews.SetupDataAndError -> {
                showError(news.errorMessage)
                setupData(
                    listOfMt5AccountsTypes = news.listOfMt5AccountsTypes,
                    listOfMt4AccountsTypes = news.listOfMt4AccountsTypes
                )
            }

            is ChooseAccountTypeNews.OpenNextScreenWithError -> {
                showError(news.errorMessage)
                news.navDirections?.let { navigate(it) }
            }
        }
    }

    /**
     * Every state is rendered in full: labels, tab highlight, skeleton and the loader are each
     * redrawn from their own fields.
     */
    override fun renderState(state: ChooseAccountTypeState) {
        renderLabels(
            toolbarTitle = state.toolbarTitle,
            tabLabelOne = state.tabOneLabel,
            tabLabelTwo = state.tabTwoLabel
        )
        renderTabs(
            isMt5 = state.isSelectedMt5Tab,
            isMt4 = state.isSelectedMt4Tab
        )
        renderSkeleton(isLoadingSkeleton = state.isLoadingSkeleton)
        renderLoader(state.isLoadingLoader)
    }
}
