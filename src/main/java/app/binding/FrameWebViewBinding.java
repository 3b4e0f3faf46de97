/*
 * Pairs a FrameLayout root with the UiModeCareWebView inside it, built only through the
 * constructor, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.elredex.utils.ui.webview.UiModeCareWebView;

import androidx.viewbinding.ViewBinding;

public final class FrameWebViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final UiModeCareWebView webView;

    /**
     * Stores the references as passed, without any check.
     */
    public FrameWebViewBinding(FrameLayout frameLayout, UiModeCareWebView uiModeCareWebView) {
        this.rootView = frameLayout;
        this.webView = uiModeCareWebView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
