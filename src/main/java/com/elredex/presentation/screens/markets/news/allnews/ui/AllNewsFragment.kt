/*
 * Shows a list of news and date rows on a screen driven by an MVI view model. User gestures,
 * lifecycle and network events become AllNewsAction values sent through obtainAction. The view
 * model answers with AllNewsState, which is redrawn in full on each emission, and with one-off
 * AllNewsNews events that replace list items, navigate, show messages or open the filter dialog.
 * The adapter is created lazily, attached and observed in setupUi after the view model is bound,
 * and its observer is detached again when the view is destroyed.
 */
package com.elredex.presentation.screens.markets.news.allnews.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import extensions.setVisibleWithSkeleton
import com.elredex.databinding.FragmentAllNewsBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.NetworkListener
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsAction
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsNews
import com.elredex.presentation.screens.markets.news.allnews.mvi.AllNewsState
import com.elredex.presentation.screens.markets.news.allnews.ui.adapterdelegate.AllNewsDiffUtil
import com.elredex.presentation.screens.markets.news.allnews.ui.adapterdelegate.allNewsAdapterDelegate
import com.elredex.presentation.screens.markets.news.allnews.ui.adapterdelegate.allNewsDateAdapterDelegate
import com.elredex.presentation.screens.markets.news.allnews.ui.model.DisplayableALlNews
import com.elredex.presentation.screens.markets.news.filterdialog.ui.NewsFilterDialogFragment
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsFilterResult
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.stopwatch.ex.rev.R
import extensions.navigateTo
import extensions.popBackStack
import extensions.showDialog
import extensions.showError
import extensions.showInfo
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.OnSingleClickListener

class AllNewsFragment :
  BaseFragment<AllNewsViewModel, FragmentAllNewsBinding, AllNewsState, AllNewsNews>(
    FragmentAllNewsBinding::inflate
  ),
  NetworkListener {
  override val viewModel: AllNewsViewModel by viewModel()

  /**
   * Kept per fragment instance rather than per view, so it outlives view recreation.
   * AllNewsDiffUtil lets AsyncListDiffer compute list changes off the main thread, and the
   * delegates manager picks the date or news delegate for each item.
   */
  private val adapter: AsyncListDifferDelegationAdapter<DisplayableALlNews> by lazy {
    val diffUtil = AllNewsDiffUtil()
    val delegatesManager = AdapterDelegatesManager<List<DisplayableALlNews>>()
    delegatesManager.addDelegate(allNewsDateAdapterDelegate())
    // Row taps come back through onItemNewsClicked as a NewsDetailsArgument.
    delegatesManager.addDelegate(allNewsAdapterDelegate(::onItemNewsClicked))
    AsyncListDifferDelegationAdapter(diffUtil, delegatesManager)
  }

  /**
   * Read by adapterDataObserver to decide whether to jump to the top. It starts true and is
   * overwritten by every UpdateAllNews event with its isUpdatePosition.
   */
  private var isObserverAdapter = true

  // Scrolls the list back to the top on item changes unless the last update disabled it.
  private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
    // Only inserts and removals scroll; item content changes and moves leave the position alone.
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      if (isObserverAdapter) {
        binding?.rvAllNews?.scrollToPosition(0)
      }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
      if (isObserverAdapter) {
        binding?.rvAllNews?.scrollToPosition(0)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bound before any action is sent, so the state and news produced by the actions below reach
    // this view's lifecycle.
    viewModel.bind(viewLifecycleOwner, this)
    // Sent on every view creation, including a return from the back stack, not only on the first
    // open.
    viewModel.obtainAction(AllNewsAction.OnScreenOpened)
    setupUi()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter survives the view, so without this the next setupUi would register the same
    // observer again, which RecyclerView's observable rejects with an exception.
    adapter.unregisterAdapterDataObserver(adapterDataObserver)
  }

  override fun onResume() {
    super.onResume()
    // Sent on each resume, so a screen opened for the first time sends both OnScreenOpened and
    // OnScreenResume.
    viewModel.obtainAction(AllNewsAction.OnScreenResume)
  }

  /**
   * Network changes are only forwarded; the view model decides what to reload or show.
   */
  override fun onLostNetwork() {
    viewModel.obtainAction(AllNewsAction.OnNetworkLost)
  }

  override fun onAvailableNetwork() {
    viewModel.obtainAction(AllNewsAction.OnNetworkAvailable)
  }

  override fun renderNews(news: AllNewsNews) {
    when (news) {
      is AllNewsNews.ShowInfo -> showInfo(
        icon = news.icon,
        fragment = this,
        message = news.infoMessage
      )

      is AllNewsNews.UpdateAllNews -> {
        // Setting items starts an asynchronous diff. The flag is assigned right after submission,
        // and the observer reads it once the differ dispatches the change callbacks.
        updateAdapter(news.displayableAllNews)
        isObserverAdapter = news.isUpdatePosition
      }

      is AllNewsNews.ComeBack -> popBackStack(this)
      is AllNewsNews.OpenScreen -> news.navDirections?.let { navigateTo(this, it) }
      is AllNewsNews.ShowError -> showError(
        fragment = this,
        message = news.errorMessage
      )

      is AllNewsNews.ShowFiltersDialog -> showNewsFilterDialogFragment(filterResult = news.filterResult)
    }
  }

  /**
   * Every field is applied on each state, so the screen always matches the latest state, whatever
   * was shown before.
   */
  override fun renderState(state: AllNewsState) {
    renderToolbar(state.toolbarTitle)
    renderTopNewsSkeleton(state.isSkeletonLoading)
    renderStub(state)
    binding?.let {
      it.ivFilter.setImageResource(state.filterIconResourceId)
      // Runs after renderTopNewsSkeleton, which also receives rvAllNews, so isNewsShow has the
      // final say on the list's visibility.
      it.rvAllNews.isVisible = state.isNewsShow
    }
  }

  private fun setupUi() {
    binding?.let {
      with(it.rvAllNews) {
        // The qualified reference is needed because inside with(rvAllNews) a bare adapter means
        // the RecyclerView's own property.
        adapter = this@AllNewsFragment.adapter
        layoutManager = LinearLayoutManager(requireContext())
        addOnScrollListener(allNewsAdapterScrollListener())
      }
      // Paired with the unregister in onDestroyView, keeping one registration per view.
      adapter.registerAdapterDataObserver(adapterDataObserver)
      with(it.toolbar) {
        toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbarMain.setNavigationOnClickListener(object : OnSingleClickListener() {
          override fun onSingleClick(v: View) {
            viewModel.obtainAction(AllNewsAction.OnBackPressed)
          }
        })
      }
      with(it.swipeRefresh) {
        setColorSchemeResources(R.color.blue_400)
        setOnRefreshListener { onSwipeRefresh() }
      }
      it.ivFilter.setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
          viewModel.obtainAction(AllNewsAction.OnFiltersIconClicked)
        }
      })
      it.tvStubButton.setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
          // The tag holds whatever renderStub last stored from state.stubButtonTag, which lets the
          // view model tell which stub action the button stands for.
          val stubButtonTag = it.tvStubButton.tag as String
          viewModel.obtainAction(AllNewsAction.OnStubButtonClicked(stubButtonTag))
        }
      })
    }
  }

  private fun renderToolbar(title: String) {
    binding?.toolbar?.titleText?.text = title
  }

  /**
   * The spinner is cleared as soon as the action is sent and does not wait for the reload; loading
   * feedback comes from state rendering instead.
   */
  private fun onSwipeRefresh() {
    viewModel.obtainAction(AllNewsAction.OnSwipeRefreshUsed)
    hideSwipeRefreshLoader()
  }

  private fun hideSwipeRefreshLoader() {
    binding?.swipeRefresh?.isRefreshing = false
  }

  private fun renderTopNewsSkeleton(isLoading: Boolean) {
    binding?.let {
      val skeletonViews = listOf(
        it.iSkeleton.skeletonMainTitle,
        it.iSkeleton.skeletonTitle,
        it.iSkeleton.skeletonTime,
        it.iSkeleton.skeletonIndicator,
        it.iSkeleton.skeletonIconTwo,
        it.iSkeleton.skeletonTitleTwo,
        it.iSkeleton.skeletonTimeTwo,
        it.iSkeleton.skeletonIndicatorTwo,
        it.iSkeleton.skeletonIconThree,
        it.iSkeleton.skeletonTitleThree,
        it.iSkeleton.skeletonTimeThree,
        it.iSkeleton.skeletonIndicatorThree,
        it.iSkeleton.skeletonIconFour,
        it.iSkeleton.skeletonTitleFour,
        it.iSkeleton.skeletonTimeFour,
        it.iSkeleton.skeletonIndicatorFour,
        it.iSkeleton.skeletonIconFive,
        it.iSkeleton.skeletonTitleFive,
        it.iSkeleton.skeletonTimeFive,
        it.iSkeleton.skeletonIndicatorFive,
        it.iSkeleton.skeletonIconSix,
        it.iSkeleton.skeletonTitleSix,
        it.iSkeleton.skeletonTimeSix,
        it.iSkeleton.skeletonIndicatorSix,
        it.iSkeleton.skeletonIconSeven,
        it.iSkeleton.skeletonTitleSeven,
        it.iSkeleton.skeletonTimeSeven,
        it.iSkeleton.skeletonIndicatorSeven,
        it.iSkeleton.skeletonIconEight,
        it.iSkeleton.skeletonTitleEight,
        it.iSkeleton.skeletonTimeEight,
        it.iSkeleton.skeletonIndicatorEight,
        it.iSkeleton.skeletonIconNine,
        it.iSkeleton.skeletonTitleNine,
        it.iSkeleton.skeletonTimeNine,
        it.iSkeleton.skeletonIndicatorNine
      )
      // The item and list views are handed to the shared extension together with the loading flag.
      setVisibleWithSkeleton(skeletonViews, it.rvAllNews, isLoading)
      // The skeleton container itself follows the same flag.
      it.iSkeleton.root.isVisible = isLoading
    }
  }

  private fun allNewsAdapterScrollListener(): RecyclerView.OnScrollListener {
    return object : RecyclerView.OnScrollListener() {
      private var previewsScrollY = 0
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) is false only at the bottom. Requiring the idle state sends
        // OnScrolledToEnd once when scrolling settles there, not on every scroll frame.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
          viewModel.obtainAction(AllNewsAction.OnScrolledToEnd)
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrollY = recyclerView.computeVerticalScrollOffset()
        // The offset is stored only after it moves more than 30 from the last stored value.
        // Starting from 0, an offset of 25 is ignored and 40 is stored.
        if (abs(scrollY - previewsScrollY) > 30) {
          previewsScrollY = scrollY
        }
      }
    }
  }

  private fun updateAdapter(list: List<DisplayableALlNews>) {
    // AsyncListDiffer compares the new list with the current one and dispatches inserts and
    // removals to adapterDataObserver.
    adapter.items = list
  }

  /**
   * Texts and the tag are set even when the stub is hidden, so the container only needs its
   * visibility flipped.
   */
  private fun renderStub(state: AllNewsState) {
    binding?.let {
      it.clStubContainer.isVisible = state.showStub
      it.tvStubTitle.text = state.stubTitle
      it.tvStubDescription.text = state.stubDescription
      with(it.tvStubButton) {
        text = state.stubButtonLabel
        tag = state.stubButtonTag
      }
    }
  }

  /**
   * Public so it can be passed as a function reference to the news delegate.
   */
  fun onItemNewsClicked(news: NewsDetailsArgument) {
    viewModel.obtainAction(AllNewsAction.OnItemNewsClicked(news))
  }

  /**
   * Choices made in the dialog come back through resetAllFilter and selectedFilters as actions, so
   * the view model keeps the filter state.
   */
  private fun showNewsFilterDialogFragment(filterResult: NewsFilterResult) {
    showDialog(
      dialog = NewsFilterDialogFragment.newInstance(
        getFiltersResult = filterResult,
        resetAllFilter = ::resetAllFilter,
        selectedFilters = ::selectedFilters,
      ),
      fragment = this,
    )
  }

  fun resetAllFilter() {
    viewModel.obtainAction(AllNewsAction.OnResetAllFiltersClicked)
  }

  /**
   * The dialog's result is forwarded unchanged; the view model applies it and emits the new list
   * and filter icon.
   */
  fun selectedFilters(newsFilterResult: NewsFilterResult) {
    viewModel.obtainAction(AllNewsAction.OnNewFiltersSelected(selectedFilters = newsFilterResult))
  }
}
