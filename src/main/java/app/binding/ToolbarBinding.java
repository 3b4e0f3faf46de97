/*
 * Binds a MaterialToolbar root and its title text: bind casts the given view to MaterialToolbar
 * and requires a toolbarTitle child.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.stopwatch.ex.rev.R;

public final class ToolbarBinding implements ViewBinding {
    public final MaterialToolbar rootView;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView titleText;

    public ToolbarBinding(MaterialToolbar materialToolbar, MaterialToolbar materialToolbar2, AppCompatTextView appCompatTextView) {
        this.rootView = materialToolbar;
        this.toolbar = materialToolbar2;
        this.titleText = appCompatTextView;
    }

    public static ToolbarBinding bind(View view) {
        // The view must itself be a MaterialToolbar, or this cast throws ClassCastException before
        // any lookup.
        MaterialToolbar materialToolbar = (MaterialToolbar) view;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.toolbarTitle);
        if (appCompatTextView != null) {
            // The same toolbar is passed twice, so rootView and toolbar refer to one object
            // whenever the binding comes from bind.
            return new ToolbarBinding(materialToolbar, materialToolbar, appCompatTextView);
        }
        // Reached only when toolbarTitle is absent, and the message gives its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbarTitle)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
