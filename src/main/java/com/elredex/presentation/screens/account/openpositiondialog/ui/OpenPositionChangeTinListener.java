/*
 * Forwards a view click, together with the fragment captured at construction, to one of two static
 * fragment handlers chosen by the selector.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elredex.presentation.screens.profilesettings.changetinpage.ui.ChangeTinPageFragment;

/**
 * View click listener that forwards the click to OpenPositionDialogFragment
 * or ChangeTinPageFragment, depending on the selector.
 */
public final class OpenPositionChangeTinListener implements View.OnClickListener {
    public final int selector;
    /**
     * Held as the base Fragment type and cast on each click, so it must be an
     * OpenPositionDialogFragment when selector is 0 and a ChangeTinPageFragment otherwise, or the
     * cast throws ClassCastException.
     */
    public final Fragment fragment;
    public OpenPositionChangeTinListener(Fragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        switch (selector)
        {
            case 0:
                OpenPositionDialogFragment.onDecreaseStopLossClick((OpenPositionDialogFragment) fragment, view);
                return;
            default:
                ChangeTinPageFragment.onBackClicked((ChangeTinPageFragment) fragment, view);
        }
    }
}
