/*
 * Binds one upcoming-event row: a summary line and an expandable container holding the description
 * and three title/value pairs. Both inflate overloads end in bind. bind looks up the fifteen child
 * ids in a fixed order: clickArea through ivArrow, then clItemOpenContainer with the description
 * and value texts. It throws naming the first absent id and otherwise passes every found view to
 * the private constructor. Fields, ids and lookup order are the same as in
 * ItemOfEconomicCalendarBinding, but the layout resource differs, so each binding checks only its
 * own layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.utils.ui.progress.MarketImportanceIndicator;
import com.stopwatch.ex.rev.R;

/** Binding of an upcoming event row of the markets tab: the summary line (flag, time, currency, importance, title, arrow) and the expandable card with the description and the actual, consensus and previous values. */
public final class ItemOfMarketsUpcomingEventsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A LinearLayout found by its own id, separate from rootView.
     */
    @NonNull
    public final LinearLayout clickArea;
    @NonNull
    public final ImageView ivCountryIcon;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvCurrency;
    /**
     * The view with this id must be a MarketImportanceIndicator, because the lookup's result is
     * cast to the declared type.
     */
    @NonNull
    public final MarketImportanceIndicator progressIndicator;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivArrow;
    /**
     * Looked up as a LinearLayout, so the layout must declare this id with that class or a
     * subclass.
     */
    @NonNull
    public final LinearLayout clItemOpenContainer;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvActualCurrencyTitle;
    @NonNull
    public final TextView tvActualCurrencyValue;
    @NonNull
    public final TextView tvConsensusCurrencyTitle;
    @NonNull
    public final TextView tvConsensusCurrencyValue;
    @NonNull
    public final TextView tvPreviousCurrencyTitle;
    @NonNull
    public final TextView tvPreviousCurrencyValue;

    /**
     * Private: bind is the only caller, and it passes only views it has checked non-null.
     */
    private ItemOfMarketsUpcomingEventsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea, @NonNull ImageView ivCountryIcon, @NonNull TextView tvTime, @NonNull TextView tvCurrency, @NonNull MarketImportanceIndicator progressIndicator, @NonNull TextView tvTitle, @NonNull ImageView ivArrow, @NonNull LinearLayout clItemOpenContainer, @NonNull TextView tvDescription, @NonNull TextView tvActualCurrencyTitle, @NonNull TextView tvActualCurrencyValue, @NonNull TextView tvConsensusCurrencyTitle, @NonNull TextView tvConsensusCurrencyValue, @NonNull TextView tvPreviousCurrencyTitle, @NonNull TextView tvPreviousCurrencyValue) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.ivCountryIcon = ivCountryIcon;
        this.tvTime = tvTime;
        this.tvCurrency = tvCurrency;
        this.progressIndicator = progressIndicator;
        this.tvTitle = tvTitle;
        this.ivArrow = ivArrow;
        this.clItemOpenContainer = clItemOpenContainer;
        this.tvDescription = tvDescription;
        this.tvActualCurrencyTitle = tvActualCurrencyTitle;
        this.tvActualCurrencyValue = tvActualCurrencyValue;
        this.tvConsensusCurrencyTitle = tvConsensusCurrencyTitle;
        this.tvConsensusCurrencyValue = tvConsensusCurrencyValue;
        this.tvPreviousCurrencyTitle = tvPreviousCurrencyTitle;
        this.tvPreviousCurrencyValue = tvPreviousCurrencyValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfMarketsUpcomingEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so there are no container layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfMarketsUpcomingEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the row root itself rather than the parent,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.item_of_markets_upcoming_events, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException from addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfMarketsUpcomingEventsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the throw can name it after a break.
        int id;
        // Any null result breaks to the throw, so later ids are not looked up. For example, a row
        // missing ivArrow reports ivArrow after six views were found.
        missingId: {
            id = R.id.clickArea;
            LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) {
                break missingId;
            }
            id = R.id.ivCountryIcon;
            ImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCountryIcon == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tvCurrency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            MarketImportanceIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.clItemOpenContainer;
            LinearLayout clItemOpenContainer = ViewBindings.findChildViewById(rootView, id);
            if (clItemOpenContainer == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvActualCurrencyTitle;
            TextView tvActualCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActualCurrencyTitle == null) {
                break missingId;
            }
            id = R.id.tvActualCurrencyValue;
            TextView tvActualCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvActualCurrencyValue == null) {
                break missingId;
            }
            id = R.id.tvConsensusCurrencyTitle;
            TextView tvConsensusCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConsensusCurrencyTitle == null) {
                break missingId;
            }
            id = R.id.tvConsensusCurrencyValue;
            TextView tvConsensusCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvConsensusCurrencyValue == null) {
                break missingId;
            }
            id = R.id.tvPreviousCurrencyTitle;
            TextView tvPreviousCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousCurrencyTitle == null) {
                break missingId;
            }
            id = R.id.tvPreviousCurrencyValue;
            TextView tvPreviousCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousCurrencyValue == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout, even with every child
            // present.
            return new ItemOfMarketsUpcomingEventsBinding((LinearLayout) rootView, clickArea, ivCountryIcon, tvTime, tvCurrency, progressIndicator, tvTitle, ivArrow, clItemOpenContainer, tvDescription, tvActualCurrencyTitle, tvActualCurrencyValue, tvConsensusCurrencyTitle, tvConsensusCurrencyValue, tvPreviousCurrencyTitle, tvPreviousCurrencyValue);
        }
        // Converts the int id into its package:id/entry resource name, for example ending in
        // id/ivArrow.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps a missing view from surfacing later as a null field in use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
