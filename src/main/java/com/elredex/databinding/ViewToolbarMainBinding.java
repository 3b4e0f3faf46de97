/*
 * Wraps the toolbar layout, whose FrameLayout root holds a MaterialToolbar and a title text view.
 * Both inflate overloads go through bind, which finds the two children by id and throws with the
 * name of the first one absent. The resulting binding exposes them as final fields.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.stopwatch.ex.rev.R;

/** Binding of a trading screen's toolbar: the toolbar and its title. */
public final class ViewToolbarMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialToolbar toolbarMain;
    @NonNull
    public final AppCompatTextView titleText;

    private ViewToolbarMainBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbarMain, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.toolbarMain = toolbarMain;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. addView then
        // attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.trading_toolbar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolbarMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The toolbar is checked before the title, so when both are absent the error names
            // toolbarMain.
            id = R.id.toolbarMain;
            MaterialToolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast requires the given root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ViewToolbarMainBinding((FrameLayout) rootView, toolbarMain, titleText);
        }
        // Built from the id left by the failed lookup, for example titleText when only the title
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
