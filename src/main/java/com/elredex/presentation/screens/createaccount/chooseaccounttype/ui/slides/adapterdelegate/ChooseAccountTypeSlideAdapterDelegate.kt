/*
 * Builds a RecyclerView adapter delegate that inflates an account-type card through view binding
 * and fills it from a ChooseAccountTypeDataUiModel on each bind. The item's flags pick the
 * background drawable, the type label's tint and which badges and rows are shown. A click passes
 * the item's id, platform, a "live" or "demo" string and its welcome flag to the caller's
 * callback.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.adapterdelegate

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.stopwatch.ex.rev.R
import app.binding.ItemChooseAccountTypeBinding

/**
 * The callback receives accountTypeId, platform, "live" or "demo", and isWelcomeAccount, in that
 * order.
 */
fun chooseAccountTypeAdapterDelegate(
    onAccountTypeClicked: (String, String, String, Boolean) -> Unit
): AdapterDelegate<List<ChooseAccountTypeDataUiModel>> {
    // The item type and the list element type are the same model, so this delegate takes every
    // element of the list.
    return adapterDelegateViewBinding<ChooseAccountTypeDataUiModel, ChooseAccountTypeDataUiModel, ItemChooseAccountTypeBinding>(
        viewBinding = { layoutInflater, root ->
            ItemChooseAccountTypeBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // bind runs again whenever a recycled holder gets a new item, so each view's text and
        // visibility is set on every path; otherwise a reused card could keep a badge or
        // background from an earlier item.
        bind {
            val context = binding.container.context
            binding.container.background = ContextCompat.getDrawable(
                context, if (item.isAccountPopular) R.drawable.bg_account_popular_type_item
                else R.drawable.bg_account_default_type_item
            )
            binding.tvAccountType.text = item.accountTypeName
            // Tint colors are resolved from the view holder's context
            binding.tvAccountType.backgroundTintList = if (item.isRealAccount) {
                ContextCompat.getColorStateList(this@adapterDelegateViewBinding.context, R.color.green_400)
            } else ContextCompat.getColorStateList(this@adapterDelegateViewBinding.context, R.color.grey_500)
            // When labelsModel is null, the label texts are set to null, which leaves those
            // TextViews empty.
            binding.tvAccountPopular.text = item.labelsModel?.flagPopularLabel
            binding.tvAccountPopular.isVisible = item.isAccountPopular
            binding.tvAccountSocialTrading.text = item.labelsModel?.flagSpatialTradingLabel
            binding.tvAccountSocialTrading.isVisible = item.isAccountSocialTrading
            binding.tvAccountLimitedOffer.text = item.labelsModel?.flagLimitedOfferLabel
            binding.tvAccountLimitedOffer.isVisible = item.isAccountLimitedOffer
            binding.tvAccountDescription.text = item.accountDescription
            binding.tvAccountDescription.isVisible = item.needShowAccountDescription
            binding.tvLeverageLabel.text = item.labelsModel?.leverageLabel
            binding.tvLeverageValue.text = item.leverageValue
            // A row is hidden when its value is empty, e.g. a leverageValue of "" hides the whole
            // leverage container.
            binding.clLeverageContainer.isVisible = item.leverageValue.isNotEmpty()
            binding.tvCommissionLabel.text = item.labelsModel?.commissionsLabel
            binding.tvCommissionValue.text = item.commissionValue
            binding.clCommissionContainer.isVisible = item.commissionValue.isNotEmpty()
            binding.tvMinDepositLabel.text = item.labelsModel?.minDepositLabel
            binding.tvMinDepositValue.text = item.minDepositValue
            // minDepositValue is nullable, so both null and "" hide this row.
            binding.clMinDepositContainer.isVisible = !item.minDepositValue.isNullOrEmpty()
            val demoId = "demo"
            val liveId = "live"
            // For example, isRealAccount = true sends "live" and false sends "demo".
            val accountType = if (item.isRealAccount) liveId else demoId
            // The listener is replaced on each bind and reads item only when clicked, so it
            // reports the holder's current item.
            binding.root.setOnClickListener {
                onAccountTypeClicked(
                    item.accountTypeId,
                    item.platform,
                    accountType,
                    item.isWelcomeAccount
                )
            }
        }
    }
}
