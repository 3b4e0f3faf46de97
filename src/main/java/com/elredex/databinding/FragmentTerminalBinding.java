/*
 * Gives typed access to a screen made of a close image, a title, a WebView and a progress bar
 * inside a LinearLayout root. inflate builds the tree from the layout resource and passes it to
 * bind. bind looks the four children up in order and returns a binding only when all exist.
 * Otherwise it throws with the first missing id's resource name.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of the MT5 web terminal screen: close button, title, the web view and its loading progress. */
public final class FragmentTerminalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final WebView wvContent;
    @NonNull
    public final ProgressBar pbLoader;

    /**
     * Private. bind is the only caller, and it calls only after every lookup has returned
     * non-null.
     */
    private FragmentTerminalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle, @NonNull WebView wvContent, @NonNull ProgressBar pbLoader) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.wvContent = wvContent;
        this.pbLoader = pbLoader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTerminalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTerminalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params, since attachToRoot is false. addView below
        // attaches the view when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_terminal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTerminalBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a null lookup breaks out with id still set to that view's id and skips
        // the constructor.
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.wvContent;
            // Typed lookup: if the view under this id is not a WebView, the assignment fails with
            // ClassCastException rather than giving null.
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }
            id = R.id.pbLoader;
            ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbLoader == null) {
                break missingId;
            }
            return new FragmentTerminalBinding((LinearLayout) rootView, ivClose, tvTitle, wvContent, pbLoader);
        }
        // For example, if only pbLoader is absent, the first three lookups succeed, id is
        // R.id.pbLoader and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
