/*
 * Binds the single RecyclerView of fragment_choose_account_type_slide under a FrameLayout root,
 * reached through either inflate overload or bind directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_choose_account_type_slide.xml. */
public final class FragmentChooseAccountTypeSlideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvListOfAccountTypes;

    private FragmentChooseAccountTypeSlideBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvListOfAccountTypes) {
        this.rootView = rootView;
        this.rvListOfAccountTypes = rvListOfAccountTypes;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChooseAccountTypeSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseAccountTypeSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root rather than
        // parent, which bind needs; when attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.fragment_choose_account_type_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChooseAccountTypeSlideBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the error
        // path with id still R.id.rvListOfAccountTypes.
        missingId: {
            id = R.id.rvListOfAccountTypes;
            RecyclerView rvListOfAccountTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvListOfAccountTypes == null) {
                break missingId;
            }
            // The cast assumes the layout root is a FrameLayout; any other root class throws
            // ClassCastException here.
            return new FragmentChooseAccountTypeSlideBinding((FrameLayout) rootView, rvListOfAccountTypes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
