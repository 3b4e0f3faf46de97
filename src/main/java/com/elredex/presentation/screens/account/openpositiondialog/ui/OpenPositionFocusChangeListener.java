/*
 * Passes focus changes, with the view binding fixed at construction, to the take-profit handler of
 * OpenPositionDialogFragment when the selector is 0 and to the order price handler of
 * PendingOrderDialogFragment otherwise.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment;

import app.binding.FragmentOpenPositionDialogBinding;
import databinding.FragmentPendingOrderDialogBinding;

/**
 * Focus listener that forwards focus changes to a fragment handler together
 * with the view binding; the selector decides which handler is used.
 */
public final class OpenPositionFocusChangeListener implements View.OnFocusChangeListener {
    public final int selector;
    /**
     * Cast on every focus event, so it must be a FragmentOpenPositionDialogBinding for selector 0
     * and a FragmentPendingOrderDialogBinding for any other value, or ClassCastException is
     * thrown.
     */
    public final ViewBinding target;
    public OpenPositionFocusChangeListener(ViewBinding target, int selector)
    {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        switch (selector)
        {
            case 0:
                OpenPositionDialogFragment.onTakeProfitValueFocusChanged((FragmentOpenPositionDialogBinding) target, view, hasFocus);
                return;
            default:
                PendingOrderDialogFragment.onOrderPriceFocusChanged((FragmentPendingOrderDialogBinding) target, view, hasFocus);
        }
    }
}
