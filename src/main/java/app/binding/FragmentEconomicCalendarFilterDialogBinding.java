/*
 * Holds the views of the economic calendar filter dialog layout as typed final fields and builds
 * them in bind, the single place where lookups happen. Both inflate methods create the view tree
 * and pass its root to bind, which requires seven views, all found directly under the root with no
 * nested bindings. A complete set yields an instance; the first view missing in lookup order
 * aborts with a NullPointerException carrying that view's resource name. The two RecyclerView
 * fields receive no adapter or layout manager from this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of the economic calendar filter dialog: labels, the importance and currencies lists, reset and apply. */
public final class FragmentEconomicCalendarFilterDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvFiltersLabel;
    @NonNull
    public final AppCompatTextView tvImportanceLabel;
    @NonNull
    public final RecyclerView rvImportance;
    @NonNull
    public final AppCompatTextView tvCurrenciesLabel;
    @NonNull
    public final RecyclerView rvCurrency;
    @NonNull
    public final AppCompatTextView tvResetAll;
    @NonNull
    public final AppCompatTextView tvApply;

    /**
     * Private: instances come only from bind, which has already confirmed that every argument is
     * non-null.
     */
    private FragmentEconomicCalendarFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvFiltersLabel, @NonNull AppCompatTextView tvImportanceLabel, @NonNull RecyclerView rvImportance, @NonNull AppCompatTextView tvCurrenciesLabel, @NonNull RecyclerView rvCurrency, @NonNull AppCompatTextView tvResetAll, @NonNull AppCompatTextView tvApply) {
        this.rootView = rootView;
        this.tvFiltersLabel = tvFiltersLabel;
        this.tvImportanceLabel = tvImportanceLabel;
        this.rvImportance = rvImportance;
        this.tvCurrenciesLabel = tvCurrenciesLabel;
        this.rvCurrency = rvCurrency;
        this.tvResetAll = tvResetAll;
        this.tvApply = tvApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEconomicCalendarFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEconomicCalendarFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params matching the parent
        // while still returning the inflated root itself; attaching, when requested, is done by
        // addView right after, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_economic_calendar_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEconomicCalendarFilterDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order; the first null ends the search, so later views are not
            // checked at all.
            id = R.id.tvFiltersLabel;
            AppCompatTextView tvFiltersLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFiltersLabel == null) {
                break missingId;
            }
            id = R.id.tvImportanceLabel;
            AppCompatTextView tvImportanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvImportanceLabel == null) {
                break missingId;
            }
            id = R.id.rvImportance;
            // findChildViewById is generic, so the result is cast to RecyclerView on assignment; a
            // view of another type under this id throws ClassCastException instead of breaking
            // out.
            RecyclerView rvImportance = ViewBindings.findChildViewById(rootView, id);
            if (rvImportance == null) {
                break missingId;
            }
            id = R.id.tvCurrenciesLabel;
            AppCompatTextView tvCurrenciesLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrenciesLabel == null) {
                break missingId;
            }
            id = R.id.rvCurrency;
            RecyclerView rvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (rvCurrency == null) {
                break missingId;
            }
            id = R.id.tvResetAll;
            AppCompatTextView tvResetAll = ViewBindings.findChildViewById(rootView, id);
            if (tvResetAll == null) {
                break missingId;
            }
            id = R.id.tvApply;
            AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }
            return new FragmentEconomicCalendarFilterDialogBinding((LinearLayout) rootView, tvFiltersLabel, tvImportanceLabel, rvImportance, tvCurrenciesLabel, rvCurrency, tvResetAll, tvApply);
        }
        // For example, if tvResetAll is missing, id equals R.id.tvResetAll at the break and the
        // exception message ends with its 'package:id/tvResetAll' name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
