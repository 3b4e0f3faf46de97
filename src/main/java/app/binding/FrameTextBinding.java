package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout contentContainer;
    public final FrameLayout rootView;
    public final AppCompatTextView titleText;

    /**
     * The first FrameLayout argument is the root returned by getRoot. The second is stored as
     * contentContainer.
     */
    public FrameTextBinding(FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatTextView appCompatTextView) {
        this.rootView = frameLayout;
        this.contentContainer = frameLayout2;
        this.titleText = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
