/*
 * Forwards focus changes to static fragment handlers, passing the view binding captured at
 * construction instead of a fragment, along with the view and the new focus state. The selector
 * picks the handler and so fixes which binding class target must be.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment;
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment;

import app.binding.FragmentOpenPositionDialogBinding;
import databinding.FragmentPendingOrderDialogBinding;
import databinding.FragmentPositionOpeningDialogBinding;

/**
 * Focus listener that forwards focus changes to a fragment handler together
 * with the view binding; the selector decides which handler is used.
 */
public final class OpenPositionDialogFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    /**
     * Stored as the general ViewBinding and cast on each event: selector 0 needs
     * FragmentOpenPositionDialogBinding, 1 needs FragmentPendingOrderDialogBinding, and any other
     * value needs FragmentPositionOpeningDialogBinding.
     */
    public final ViewBinding target;
    public OpenPositionDialogFocusListener(ViewBinding target, int selector)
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
                OpenPositionDialogFragment.onStopLossValueFocusChanged((FragmentOpenPositionDialogBinding) target, view, hasFocus);
                return;
            case 1:
                PendingOrderDialogFragment.onTakeProfitFocusChanged((FragmentPendingOrderDialogBinding) target, view, hasFocus);
                return;
            default:
                // The default branch also catches values such as 2 or -1, and hasFocus is handed
                // through unchanged whether focus was gained or lost.
                PositionOpeningDialogFragment.setStopLossActivated((FragmentPositionOpeningDialogBinding) target, view, hasFocus);
        }
    }
}
