/*
 * Inflates or binds a FrameLayout-rooted layout that holds a FragmentContainerView. Both inflate
 * methods end in bind, which looks up navHostFragment under the root and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stopwatch.ex.rev.R;

public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView navHostFragment;
    public final FrameLayout rootView;

    public FragmentContainerBinding(FrameLayout frameLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = frameLayout;
        this.navHostFragment = fragmentContainerView;
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params while attaching
        // happens below, so attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContainerBinding bind(View view) {
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, R.id.navHostFragment);
        if (fragmentContainerView != null) {
            // The given view must itself be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentContainerBinding((FrameLayout) view, fragmentContainerView);
        }
        // Reached only when the lookup returns null, and the message carries the full resource
        // name of navHostFragment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.navHostFragment)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
