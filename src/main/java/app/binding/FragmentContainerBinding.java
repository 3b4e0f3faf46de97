package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root holding a FragmentContainerView. getRoot returns the frame, not
 * the container.
 */
public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final FrameLayout rootView;

    public FragmentContainerBinding(FrameLayout frameLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = frameLayout;
        this.fragmentContainer = fragmentContainerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
