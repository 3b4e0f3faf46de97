/*
 * Passes focus changes, with the view binding given at construction, to a
 * PendingOrderDialogFragment handler when the selector is 0 and to a PositionOpeningDialogFragment
 * handler for every other value.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment;

import databinding.FragmentPendingOrderDialogBinding;
import databinding.FragmentPositionOpeningDialogBinding;

/**
 * Focus listener that forwards focus changes to PendingOrderDialogFragment
 * or PositionOpeningDialogFragment together with the view binding,
 * depending on the selector.
 */
public final class PendingOrderFocusChangeListener implements View.OnFocusChangeListener {
    public final int selector;
    /**
     * Cast on each event: selector 0 needs FragmentPendingOrderDialogBinding and anything else
     * needs FragmentPositionOpeningDialogBinding, or ClassCastException is thrown.
     */
    public final ViewBinding target;
    public PendingOrderFocusChangeListener(ViewBinding target, int selector)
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
                PendingOrderDialogFragment.onStopLossFocusChanged((FragmentPendingOrderDialogBinding) target, view, hasFocus);
                return;
            default:
                // Any non-zero selector lands here, for example 1 or 5, with hasFocus forwarded as
                // received.
                PositionOpeningDialogFragment.setTabOneActivated((FragmentPositionOpeningDialogBinding) target, view, hasFocus);
        }
    }
}
