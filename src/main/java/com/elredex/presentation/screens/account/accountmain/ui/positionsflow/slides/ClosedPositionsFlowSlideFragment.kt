/*
 * Provides a factory that creates a PositionsFlowSlideFragment and stores the five caller-supplied
 * callbacks in that fragment's matching properties.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType

class ClosedPositionsFlowSlideFragment : PositionsFlowSlideFragment() {

    companion object {
        fun newInstance(
            onPositionClicked: (Long, Int?) -> Unit,
            onClosePositionClicked: (Long) -> Unit,
            onScrolledPositionsToEnd: () -> Unit,
            onPositionsStubButtonClicked: (AccountDealsStubButtonType) -> Unit,
            hidePositionsSkeleton: (PositionsType) -> Unit
        ): PositionsFlowSlideFragment {

            // apply assigns the properties on the new instance and then returns that same
            // instance, so the caller gets it with every callback already set.
            return PositionsFlowSlideFragment().apply {
                this.onPositionClicked = onPositionClicked
                this.onClosePositionClicked = onClosePositionClicked
                this.onScrolledPositionsToEnd = onScrolledPositionsToEnd
                // The plural parameter onPositionsStubButtonClicked is stored in the singular
                // property onPositionStubButtonClicked.
                this.onPositionStubButtonClicked = onPositionsStubButtonClicked
                this.hidePositionsSkeleton = hidePositionsSkeleton
            }
        }
    }

}
