/*
 * Shows one slide of positions: a RecyclerView of loader, date and position items under a
 * total-profit header, or a stub with title, description and button in its place. The host pushes
 * models through updateItemsPositionsAndStub, which stores them and renders both list and stub,
 * and onViewCreated replays the stored models so data pushed before the view exists still shows.
 * Clicks, swipes and end-of-list scrolls go back out through the lateinit callback properties. One
 * SwipeBinderHelper is shared by the adapter and the scroll listener, which close open swipe rows
 * on close-click and on scrolling.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import swipe.SwipeBinderHelper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.model.ChangePositionsItemPayload
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate.PositionsDiffUtil
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate.positionsAdapterDelegate
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate.positionsDateAdapterDelegate
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate.positionsLoaderDelegate
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import app.binding.FragmentPositionsFlowSlideBinding
import kotlin.math.abs
import listeners.OnSingleClickListener

open class PositionsFlowSlideFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding stays nullable, so render
     * calls made without a view skip all view work.
     */
    private var _binding: FragmentPositionsFlowSlideBinding? = null
    private val binding get() = _binding

    /**
     * Lazy and held by the fragment, not the view, so items set before the view exists or across
     * view recreation stay in the adapter. Position rows report clicks, close-clicks and their
     * swipe layouts back into this fragment.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(
            PositionsDiffUtil(),
            AdapterDelegatesManager<List<DisplayablePositions>>()
                .addDelegate(positionsLoaderDelegate())
                .addDelegate(positionsDateAdapterDelegate())
                .addDelegate(
                    positionsAdapterDelegate(
                        { ticket, position -> onPositionClicked(ticket, position) },
                        { onClosePositionClicked(it) },
                        { swipeToActionLayout, ticket ->
                            handleSwipeToActionFromAdapter(swipeToActionLayout, ticket)
                        }
                    )
                )
        )
    }

    /**
     * Shared by every bound row and the scroll listener, so any of them can close whichever row is
     * open.
     */
    private val swipeBinderHelper = SwipeBinderHelper()

    /**
     * Kept here so the stub button listener reports the type from the latest push at click time.
     */
    private var stubButtonType = AccountDealsStubButtonType.NOTHING

    /**
     * These must be assigned before anything invokes them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onScrolledPositionsToEnd: () -> Unit
    lateinit var hidePositionsSkeleton: (PositionsType) -> Unit
    lateinit var onClosePositionClicked: (Long) -> Unit
    lateinit var onPositionClicked: (Long, Int?) -> Unit
    lateinit var onPositionStubButtonClicked: (AccountDealsStubButtonType) -> Unit

    private fun handleSwipeToActionFromAdapter(swipeToActionLayout: SwipeToActionLayout, ticket: Long) {
        // Each row is bound under its ticket as a string key, so the helper can match rows by
        // ticket when views are recycled and rebound.
        swipeBinderHelper.bind(
            swipeToActionLayout,
            ticket.toString()
        )
    }

    private fun onClosePositionClicked(ticket: Long) {
        // The open swipe row is closed before the host is told, so it does not stay open over the
        // position being closed.
        swipeBinderHelper.close()
        onClosePositionClicked.invoke(ticket)
    }

    private fun onPositionClicked(ticket: Long, position: Int?) {
        onPositionClicked.invoke(ticket, position)
    }

    /** The last list and stub pushed, shown again when the view comes (data may arrive before it). */
    private var lastPushed = Triple(PositionsType.OPEN_POSITIONS, PositionsListUiModel(), PositionsStubUiModel())

    fun updateItemsPositionsAndStub(
        currentTypeOfPositionsList: PositionsType,
        currentPositionsList: PositionsListUiModel,
        positionsStub: PositionsStubUiModel,
    ) {
        // Stored before rendering, so onViewCreated can replay the same models if the view does
        // not exist yet.
        lastPushed = Triple(currentTypeOfPositionsList, currentPositionsList, positionsStub)
        stubButtonType = positionsStub.stubButtonType
        renderPositions(currentTypeOfPositionsList, currentPositionsList)
        renderPositionsStub(currentTypeOfPositionsList, positionsStub)
    }

    private fun renderPositions(type: PositionsType, model: PositionsListUiModel) {

        // toList hands the differ a fresh list instance, so a model that reuses its list is still
        // diffed instead of ignored as an identical submit.
        adapter.setItems(model.listOfCurrentPositions.toList())
        binding?.apply {
            tvTotalProfitLabel.isVisible = model.isTotalProfitVisible
            tvTotalProfitValue.isVisible = model.isTotalProfitVisible

            if (model.isTotalProfitVisible) {
                tvTotalProfitLabel.text = model.totalProfitLabel
                tvTotalProfitValue.text = model.totalProfitValue
                tvTotalProfitValue.setTextColor(
                    getColor(
                        tvTotalProfitValue.context,
                        model.totalProfitColorId
                    )
                )
            }
            vPositionsListDivider.visibility = if (model.needShowDividerOfPositionsList) View.VISIBLE else View.GONE
            if (model.needScrollPositionsToEnd) {
                // Jumps to the last index, for example index 4 for five items.
                rvPositionsList.scrollToPosition(model.listOfCurrentPositions.size - 1)
            }
        }

        // An empty list leaves the skeleton alone; in that case only a shown stub hides it.
        if (model.listOfCurrentPositions.isNotEmpty()) {
            hidePositionsSkeleton.invoke(type)
        }
    }

    private fun renderPositionsStub(type: PositionsType, model: PositionsStubUiModel) {
        binding?.apply {
            tvPositionsStubTitle.text = model.stubTitle
            tvPositionsStubDescription.text = model.stubDescription
            tvPositionsStubButton.apply {
                isVisible = model.needShowButton
                text = model.stubButton
            }

            // The stub and the list root are shown exclusively, one replacing the other.
            llPositionsStubRoot.isVisible = model.needShowStub
            clPositionsListRoot.isVisible = !model.needShowStub

            if (model.needShowStub) {
                hidePositionsSkeleton.invoke(type)
            }
        }
    }

    private fun setupUi() {
        binding?.apply {
            swipeBinderHelper.openOnlyOne = true

            rvPositionsList.apply {
                adapter = this@PositionsFlowSlideFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
                addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // canScrollVertically(1) is false once the bottom is reached, and
                            // checking only the idle state fires once per settled scroll, not on
                            // every frame.
                            if (!recyclerView.canScrollVertically(1) &&
                                newState == RecyclerView.SCROLL_STATE_IDLE
                            ) {
                                onScrolledPositionsToEnd.invoke()
                            }
                        }

                        // Offset at which the swipe row was last closed; closes are measured from
                        // here.
                        private var previewsScrollY = 0

                        // Closes an opened swipe action once the list has scrolled far enough
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            val scrollY = recyclerView.computeVerticalScrollOffset()
                            // For example, from a stored 0 a move to offset 31 closes the row and
                            // stores 31, while a later move to 50 does not close it.
                            if (abs(scrollY - previewsScrollY) > 30) {
                                swipeBinderHelper.close()
                                previewsScrollY = scrollY
                            }
                        }
                    }
                )
            }

            // The type is read when the click happens, so a listener set up once still reports
            // later pushes.
            tvPositionsStubButton.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        onPositionStubButtonClicked.invoke(stubButtonType)
                    }
                }
            )
        }
    }

    fun changeClosingStateByPosition(position: Int, isClosing: Boolean) {
        // The payload lets the delegate update only the closing state of that row instead of
        // rebinding it fully.
        adapter.notifyItemChanged(position, ChangePositionsItemPayload.PositionClosingStateChanged(isClosing))
    }

    fun changeStubButtonState(isEnabled: Boolean) {
        // Does nothing without a view, and it is not replayed when the view is recreated.
        binding?.tvPositionsStubButton?.isEnabled = isEnabled
    }

    fun clearPositionsData() {
        // Only the adapter and stored state are reset; the stub and total-profit views keep their
        // text until the next push or view recreation.
        adapter.items = emptyList()
        stubButtonType = AccountDealsStubButtonType.NOTHING
        lastPushed = Triple(PositionsType.OPEN_POSITIONS, PositionsListUiModel(), PositionsStubUiModel())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentPositionsFlowSlideBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here so that it stops referring to the
        // destroyed RecyclerView.
        binding?.rvPositionsList?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi runs first so the adapter and listeners are attached before the stored models
        // are rendered.
        setupUi()
        // Renders the last models pushed (the defaults until real data arrives), so data that came
        // before the view is not wiped.
        val (type, list, stub) = lastPushed
        renderPositions(type, list)
        renderPositionsStub(type, stub)
    }
}
