/*
 * Ties layout fragment_account_leverage to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up the toolbar view, the progress bar and the list by id and throws if any
 * of them is absent. The toolbar view is wrapped in its own AccountToolbarBinding, so its children
 * are reached through toolbarBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.databinding.AccountToolbarBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_account_leverage.xml: the views the code binds, by id. */
public final class FragmentAccountLeverageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AccountToolbarBinding toolbarBinding;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentAccountLeverageBinding(@NonNull LinearLayout rootView, @NonNull AccountToolbarBinding toolbarBinding, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountLeverageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountLeverageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater size the root from the
        // parent's layout params without adding it; the addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.fragment_account_leverage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountLeverageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break id holds the first missing
        // view. With both progressBar and recyclerView absent, the message names progressBar.
        missingId: {
            id = R.id.toolbarBinding;
            View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBindingView == null) {
                break missingId;
            }
            // The toolbar view is bound as soon as it is found, before the remaining lookups run.
            AccountToolbarBinding toolbarBinding = AccountToolbarBinding.bind(toolbarBindingView);
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout whose root is another type throws
            // ClassCastException here.
            return new FragmentAccountLeverageBinding((LinearLayout) rootView, toolbarBinding, progressBar, recyclerView);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
