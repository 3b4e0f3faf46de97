/*
 * Builds a RecyclerView adapter delegate that inflates an account row and, on each bind, sets it
 * up from an AccountDataUiModel: the swipe lock, the selection check, the archiving button, the
 * account labels and the click handling. Every callback receives the account id. The swipe handler
 * also receives the row's root SwipeToActionLayout, and it is called only for archived accounts.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.slides.adapterdelegate

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import databinding.ItemAccountsBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import listeners.OnSingleClickListener
fun accountAdapterDelegate(
    onAccountClicked: (String) -> Unit = {},
    handleSwipeFromAdapter: (SwipeToActionLayout, String) -> Unit,
    onArchivingButtonClicked: (String) -> Unit = {}
) = adapterDelegateViewBinding<AccountDataUiModel, AccountDataUiModel, ItemAccountsBinding>(
    { layoutInflater, parent -> ItemAccountsBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        if (item.isArchivedAccount) {
            // This runs on every bind of an archived row, so the handler can get the same layout
            // again with a different id after the view is recycled.
            handleSwipeFromAdapter(binding.root, item.id)
        }
        // The argument is false only for an archived row that is not showing its archiving state.
        // For example, archived with needShowArchivingState false gives !true || false = false.
        binding.root.setLockDrag(
            !item.isArchivedAccount || item.needShowArchivingState
        )
        // Archived rows hide the check completely. Active rows keep it invisible, so its space in
        // the layout stays reserved.
        if (item.isArchivedAccount) {
            binding.ivCheck.isVisible = false
        } else {
            binding.ivCheck.isInvisible = !item.isSelectedAccount
        }
        binding.tvArchivingAccountButton.apply {
            text = item.archivingAccountButtonLabel
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                item.archivingAccountButtonDrawableRes,
                0,
                0
            )
            // A new listener is set on every bind, so it always uses the id of the item currently
            // bound.
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onArchivingButtonClicked.invoke(item.id)
                }
            })
        }
        binding.tvAccountNumber.text = item.accountNumber
        binding.tvAccountServerType.apply {
            text = item.serverType
            // Both server type colors are resolved as color resource ids against the view's
            // context.
            backgroundTintList =
                ContextCompat.getColorStateList(context, item.serverTypeBackgroundColor)
            setTextColor(ContextCompat.getColor(context, item.serverTypeTextColor))
        }
        binding.tvAccountPlatformType.apply {
            text = item.platform.uppercase()
            isVisible = item.needShowPlatform
        }
        binding.tvAccountType.text = item.accountType
        binding.tvAccountBalance.text = item.balance
        binding.tvAccountArchivingStateLabel.text = item.archivingStateLabel
        binding.clItemsContentContainer.isClickable = !item.needShowArchivingState
        binding.gAccountArchivingState.isVisible = item.needShowArchivingState
        // Archived rows clear the listener, so a recycled view does not keep the previous item's
        // click.
        if (!item.isArchivedAccount) {
            binding.clItemsContentContainer.setOnClickListener {
                onAccountClicked(item.id)
            }
        } else {
            binding.clItemsContentContainer.setOnClickListener(null)
        }
    }
}
