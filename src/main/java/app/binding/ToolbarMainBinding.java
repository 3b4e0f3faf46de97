package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.stopwatch.ex.rev.R;

/** View binding of layout/auth_toolbar_main.xml: a toolbar (toolbarMain) with its title. */
public final class ToolbarMainBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MaterialToolbar toolbarMain;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * This constructor is private, so bind, with its null checks, is the only way to create the
     * binding.
     */
    private ToolbarMainBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbarMain,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.toolbarMain = toolbarMain;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the thrown message names whichever of the two ids
        // matched nothing.
        int id = R.id.toolbarMain;
        MaterialToolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
        if (toolbarMain != null) {
            // The titleText field is filled from R.id.toolbarTitle. A layout must use that id, not
            // R.id.titleText, or bind throws and the message names toolbarTitle.
            id = R.id.toolbarTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new ToolbarMainBinding(rootView, toolbarMain, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
