/*
 * Wraps a FrameLayout root that holds a second FrameLayout, contentContainer, and a title text
 * view. inflate delegates to bind, which looks both up, checks them and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final FrameLayout rootView;
    public final AppCompatTextView titleText;

    public FrameTextBinding(FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatTextView appCompatTextView) {
        this.rootView = frameLayout;
        this.contentContainer = frameLayout2;
        this.titleText = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Inflates the category tab (frame_text.xml) into the parent. */
    public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is left to addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frame_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameTextBinding bind(View root) {
        FrameLayout contentContainer = ViewBindings.findChildViewById(root, R.id.contentContainer);
        AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.titleText);
        // Both lookups run before this check, and the message does not say which of the two views
        // was missing.
        if (contentContainer == null || titleText == null) {
            throw new NullPointerException("Missing required view in frame_text");
        }
        // The root itself must be a FrameLayout, otherwise this cast throws ClassCastException.
        return new FrameTextBinding((FrameLayout) root, contentContainer, titleText);
    }
}
