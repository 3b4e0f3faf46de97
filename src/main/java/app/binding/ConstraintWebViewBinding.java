/*
 * Holds the two views of a layout whose root is a ConstraintLayout with a UiModeCareWebView inside
 * it, and getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.elredex.utils.ui.webview.UiModeCareWebView;

public final class ConstraintWebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final UiModeCareWebView webView;

    /**
     * Stores both references as passed, without any lookup or null check.
     */
    public ConstraintWebViewBinding(ConstraintLayout rootView, UiModeCareWebView uiModeCareWebView) {
        this.rootView = rootView;
        this.webView = uiModeCareWebView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
