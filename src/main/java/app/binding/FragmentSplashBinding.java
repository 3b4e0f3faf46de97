/*
 * Binds the splash layout's FrameLayout root and its ShimmerFrameLayout child as public final
 * fields. inflate builds the tree, and bind resolves the single required child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.stopwatch.ex.rev.R;

/** Binding of fragment_splash: the logo inside the shimmer container. */
public final class FragmentSplashBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ShimmerFrameLayout shimmerContainer;

    public FragmentSplashBinding(FrameLayout rootView, ShimmerFrameLayout shimmerContainer) {
        this.rootView = rootView;
        this.shimmerContainer = shimmerContainer;
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only shimmerContainer is required. If it is absent below view, the resource name of
     * R.id.shimmerContainer goes into the NullPointerException. A root that is not a FrameLayout
     * fails on the cast instead.
     */
    public static FragmentSplashBinding bind(View view) {
        ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(view, R.id.shimmerContainer);
        if (shimmerContainer != null) {
            return new FragmentSplashBinding((FrameLayout) view, shimmerContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shimmerContainer)));
    }

    /**
     * Returns the same object as the public rootView field, but typed only as View.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
