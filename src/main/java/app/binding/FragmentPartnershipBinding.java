/*
 * Binds the fragment_partnership layout under a LinearLayout root: a toolbar include wrapped in
 * AccountToolbarMainBinding and seven TextViews. The inflate overloads route to bind, which throws
 * a NullPointerException naming the first missing id and otherwise returns a binding with every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.databinding.AccountToolbarMainBinding;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_partnership.xml: the views the code binds, by id. */
public final class FragmentPartnershipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Nested binding built from the view under R.id.toolbar; the toolbar's inner views are reached
     * through it, not through this class.
     */
    @NonNull
    public final AccountToolbarMainBinding toolbar;
    @NonNull
    public final TextView tvMain;
    @NonNull
    public final TextView tvRebates;
    @NonNull
    public final TextView tvReports;
    @NonNull
    public final TextView tvSubpartners;
    @NonNull
    public final TextView tvPromoMaterials;
    @NonNull
    public final TextView tvRegistrationTools;
    @NonNull
    public final TextView tvFrequentlyAskedQuestions;

    /**
     * Reachable only through bind, which supplies each view only after a non-null lookup.
     */
    private FragmentPartnershipBinding(@NonNull LinearLayout rootView, @NonNull AccountToolbarMainBinding toolbar, @NonNull TextView tvMain, @NonNull TextView tvRebates, @NonNull TextView tvReports, @NonNull TextView tvSubpartners, @NonNull TextView tvPromoMaterials, @NonNull TextView tvRegistrationTools, @NonNull TextView tvFrequentlyAskedQuestions) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvMain = tvMain;
        this.tvRebates = tvRebates;
        this.tvReports = tvReports;
        this.tvSubpartners = tvSubpartners;
        this.tvPromoMaterials = tvPromoMaterials;
        this.tvRegistrationTools = tvRegistrationTools;
        this.tvFrequentlyAskedQuestions = tvFrequentlyAskedQuestions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPartnershipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it;
     * inflation itself never attaches, so the inflated root, not parent, reaches bind.
     */
    @NonNull
    public static FragmentPartnershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_partnership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPartnershipBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out with id still set to that lookup's id; the throw after the block is
        // reached only that way.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar binding is built right after its view is found and before the TextViews
            // are looked up, so a failure inside it surfaces before any of theirs.
            AccountToolbarMainBinding toolbar = AccountToolbarMainBinding.bind(toolbarView);
            id = R.id.tvMain;
            TextView tvMain = ViewBindings.findChildViewById(rootView, id);
            if (tvMain == null) {
                break missingId;
            }
            id = R.id.tvRebates;
            TextView tvRebates = ViewBindings.findChildViewById(rootView, id);
            if (tvRebates == null) {
                break missingId;
            }
            id = R.id.tvReports;
            TextView tvReports = ViewBindings.findChildViewById(rootView, id);
            if (tvReports == null) {
                break missingId;
            }
            id = R.id.tvSubpartners;
            TextView tvSubpartners = ViewBindings.findChildViewById(rootView, id);
            if (tvSubpartners == null) {
                break missingId;
            }
            id = R.id.tvPromoMaterials;
            TextView tvPromoMaterials = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoMaterials == null) {
                break missingId;
            }
            id = R.id.tvRegistrationTools;
            TextView tvRegistrationTools = ViewBindings.findChildViewById(rootView, id);
            if (tvRegistrationTools == null) {
                break missingId;
            }
            id = R.id.tvFrequentlyAskedQuestions;
            TextView tvFrequentlyAskedQuestions = ViewBindings.findChildViewById(rootView, id);
            if (tvFrequentlyAskedQuestions == null) {
                break missingId;
            }
            // All eight lookups passed; the cast throws ClassCastException if rootView is not a
            // LinearLayout.
            return new FragmentPartnershipBinding((LinearLayout) rootView, toolbar, tvMain, tvRebates, tvReports, tvSubpartners, tvPromoMaterials, tvRegistrationTools, tvFrequentlyAskedQuestions);
        }
        // Example: without tvReports in the tree, the first three lookups succeed, the fourth
        // breaks with id equal to R.id.tvReports, and that id's resource name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
