/*
 * Relays editor actions from a text field to the static
 * LinkSocialNetworkPageFragment.onEditorAction, adding the binding and fragment stored at
 * construction, and returns that handler's boolean unchanged.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import databinding.FragmentLinkSocialNetworkPageBinding;

/**
 * Editor action listener that forwards the action, together with the view
 * binding, to LinkSocialNetworkPageFragment.
 */
public final class LinkSocialNetworkEditorListener implements TextView.OnEditorActionListener
{
    public final FragmentLinkSocialNetworkPageBinding editorAction;
    public final LinkSocialNetworkPageFragment fragment;

    public LinkSocialNetworkEditorListener(LinkSocialNetworkPageFragment fragment, FragmentLinkSocialNetworkPageBinding editorAction)
    {
        this.editorAction = editorAction;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView editText, int unspecificId, KeyEvent keyEvent)
    {
        // The returned value tells the TextView whether the action was consumed. The constructor
        // takes the fragment first, but the handler receives the binding first.
        return LinkSocialNetworkPageFragment.onEditorAction(editorAction, fragment, editText, unspecificId, keyEvent);
    }
}
