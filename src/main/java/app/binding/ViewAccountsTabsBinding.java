package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/view_accounts_tabs.xml: the views the code binds, by id. */
public final class ViewAccountsTabsBinding implements ViewBinding {
    /**
     * Unlike the other fields, which bind looks up, this is the inflated or given root. It is
     * public and also returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout clTabOneContainer;
    @NonNull
    public final ConstraintLayout clTabTwoContainer;
    @NonNull
    public final ConstraintLayout clTabThreeContainer;
    @NonNull
    public final TextView tvTabOne;
    @NonNull
    public final TextView tvTabTwo;
    @NonNull
    public final TextView tvTabThree;
    /**
     * This is typed as plain View, so any view class under R.id.vSelectedTab can be bound.
     */
    @NonNull
    public final View vSelectedTab;

    private ViewAccountsTabsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTabOneContainer, @NonNull ConstraintLayout clTabTwoContainer, @NonNull ConstraintLayout clTabThreeContainer, @NonNull TextView tvTabOne, @NonNull TextView tvTabTwo, @NonNull TextView tvTabThree, @NonNull View vSelectedTab) {
        this.rootView = rootView;
        this.clTabOneContainer = clTabOneContainer;
        this.clTabTwoContainer = clTabTwoContainer;
        this.clTabThreeContainer = clTabThreeContainer;
        this.tvTabOne = tvTabOne;
        this.tvTabTwo = tvTabTwo;
        this.tvTabThree = tvTabThree;
        this.vSelectedTab = vSelectedTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAccountsTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // This creates a detached root: no parent layout params are applied, and the root is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAccountsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root, not the
        // parent. bind can then cast that root to LinearLayout, while the parent, if given, still
        // supplies layout params.
        View root = inflater.inflate(R.layout.view_accounts_tabs, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAccountsTabsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failed id behind. If tvTabTwo is
        // missing, for example, the three containers and tvTabOne are found, and the message names
        // tvTabTwo.
        missingId: {
            id = R.id.clTabOneContainer;
            ConstraintLayout clTabOneContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabOneContainer == null) {
                break missingId;
            }
            id = R.id.clTabTwoContainer;
            ConstraintLayout clTabTwoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabTwoContainer == null) {
                break missingId;
            }
            id = R.id.clTabThreeContainer;
            ConstraintLayout clTabThreeContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabThreeContainer == null) {
                break missingId;
            }
            id = R.id.tvTabOne;
            TextView tvTabOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTabOne == null) {
                break missingId;
            }
            id = R.id.tvTabTwo;
            TextView tvTabTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTwo == null) {
                break missingId;
            }
            id = R.id.tvTabThree;
            TextView tvTabThree = ViewBindings.findChildViewById(rootView, id);
            if (tvTabThree == null) {
                break missingId;
            }
            id = R.id.vSelectedTab;
            View vSelectedTab = ViewBindings.findChildViewById(rootView, id);
            if (vSelectedTab == null) {
                break missingId;
            }
            // This is reached only when all seven lookups succeeded. The cast to LinearLayout
            // comes last.
            return new ViewAccountsTabsBinding((LinearLayout) rootView, clTabOneContainer, clTabTwoContainer, clTabThreeContainer, tvTabOne, tvTabTwo, tvTabThree, vSelectedTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
