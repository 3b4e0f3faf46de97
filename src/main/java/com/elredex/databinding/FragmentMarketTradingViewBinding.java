/*
 * Binds a layout whose FrameLayout root holds a single WebView, so callers get the web view
 * without a lookup of their own. Inflate and bind follow the same path as the other bindings, with
 * one id to resolve.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of the market TradingView page: its web view. */
public final class FragmentMarketTradingViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Web view found under id wvContent; bind throws with its resource name if the layout lacks
     * it.
     */
    @NonNull
    public final WebView wvContent;

    private FragmentMarketTradingViewBinding(@NonNull FrameLayout rootView, @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketTradingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketTradingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_market_trading_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, because the view is added to it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketTradingViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.wvContent;
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a FrameLayout; any other root throws
            // ClassCastException.
            return new FragmentMarketTradingViewBinding((FrameLayout) rootView, wvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
