/*
 * Gives typed access to the fixed rate screen's views: a toolbar include, a description text and a
 * RecyclerView list. inflate builds the tree and calls bind, which resolves three views under the
 * root in order and either returns a populated instance or throws NullPointerException with the
 * missing id's resource name. The toolbar field is a nested ToolbarBinding made from the include's
 * root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_fixed_rate.xml. */
public final class FragmentFixedRateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under R.id.toolbarBinding, so the include in the layout must carry that id rather
     * than R.id.toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final RecyclerView rvListOfFixedRate;

    private FragmentFixedRateBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarBinding, @NonNull AppCompatTextView tvDescription, @NonNull RecyclerView rvListOfFixedRate) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.tvDescription = tvDescription;
        this.rvListOfFixedRate = rvListOfFixedRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFixedRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFixedRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Root layout params come from parent when one is given; attaching is done by hand so bind
        // always receives the inflated root, never the parent.
        View root = inflater.inflate(R.layout.fragment_fixed_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFixedRateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbarBinding;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.rvListOfFixedRate;
            RecyclerView rvListOfFixedRate = ViewBindings.findChildViewById(rootView, id);
            if (rvListOfFixedRate == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed; the cast assumes the layout root is a
            // LinearLayout.
            return new FragmentFixedRateBinding((LinearLayout) rootView, toolbarBinding, tvDescription, rvListOfFixedRate);
        }
        // With rvListOfFixedRate absent, id is R.id.rvListOfFixedRate at the break, and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
