/*
 * Exposes the fourteen text views of one trading sessions slide, a title and a value for each day
 * from Monday to Sunday, as final fields. Either inflate overload inflates the time slide layout
 * and passes its root to bind. bind looks the views up in weekday order, title before value, and
 * then either wraps them around the LinearLayout root or throws naming the first missing ID. One
 * instance refers to the views of one inflated root, so each slide has its own binding.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of one trading sessions page: each weekday with its session hours. */
public final class TradingSessionsTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Fields come in title and value pairs per weekday with no array or index, so code filling
     * days from data addresses each of the fourteen fields by name.
     */
    @NonNull
    public final AppCompatTextView tvMondayTitle;
    @NonNull
    public final AppCompatTextView tvMondayValue;
    @NonNull
    public final AppCompatTextView tvTuesdayTitle;
    @NonNull
    public final AppCompatTextView tvTuesdayValue;
    @NonNull
    public final AppCompatTextView tvWednesdayTitle;
    @NonNull
    public final AppCompatTextView tvWednesdayValue;
    @NonNull
    public final AppCompatTextView tvThursdayTitle;
    @NonNull
    public final AppCompatTextView tvThursdayValue;
    @NonNull
    public final AppCompatTextView tvFridayTitle;
    @NonNull
    public final AppCompatTextView tvFridayValue;
    @NonNull
    public final AppCompatTextView tvSaturdayTitle;
    @NonNull
    public final AppCompatTextView tvSaturdayValue;
    @NonNull
    public final AppCompatTextView tvSundayTitle;
    @NonNull
    public final AppCompatTextView tvSundayValue;

    /**
     * Private and called only from bind, after all fourteen lookups succeeded; it stores the
     * references and nothing else.
     */
    private TradingSessionsTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvMondayTitle, @NonNull AppCompatTextView tvMondayValue, @NonNull AppCompatTextView tvTuesdayTitle, @NonNull AppCompatTextView tvTuesdayValue, @NonNull AppCompatTextView tvWednesdayTitle, @NonNull AppCompatTextView tvWednesdayValue, @NonNull AppCompatTextView tvThursdayTitle, @NonNull AppCompatTextView tvThursdayValue, @NonNull AppCompatTextView tvFridayTitle, @NonNull AppCompatTextView tvFridayValue, @NonNull AppCompatTextView tvSaturdayTitle, @NonNull AppCompatTextView tvSaturdayValue, @NonNull AppCompatTextView tvSundayTitle, @NonNull AppCompatTextView tvSundayValue) {
        this.rootView = rootView;
        this.tvMondayTitle = tvMondayTitle;
        this.tvMondayValue = tvMondayValue;
        this.tvTuesdayTitle = tvTuesdayTitle;
        this.tvTuesdayValue = tvTuesdayValue;
        this.tvWednesdayTitle = tvWednesdayTitle;
        this.tvWednesdayValue = tvWednesdayValue;
        this.tvThursdayTitle = tvThursdayTitle;
        this.tvThursdayValue = tvThursdayValue;
        this.tvFridayTitle = tvFridayTitle;
        this.tvFridayValue = tvFridayValue;
        this.tvSaturdayTitle = tvSaturdayTitle;
        this.tvSaturdayValue = tvSaturdayValue;
        this.tvSundayTitle = tvSundayTitle;
        this.tvSundayValue = tvSundayValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no layout params from a container, so layout_ attributes on
     * the slide's top element take effect only once it is added to one.
     */
    @NonNull
    public static TradingSessionsTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach even when a parent is given; the parent only supplies
     * layout params, and attachToParent decides whether addView runs afterwards, which requires a
     * non-null parent.
     */
    @NonNull
    public static TradingSessionsTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trading_sessions_time_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order follows the week: if tvWednesdayValue were absent, id would hold its resource
     * ID at the break, Thursday through Sunday would be skipped, and the message would name only
     * that view.
     */
    @NonNull
    public static TradingSessionsTimeBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failing ID survives the break and reaches the error path.
        int id;
        // Each failed check breaks to the shared error path below instead of throwing in place;
        // the return at the end is the only exit on success.
        missingId: {
            id = R.id.tvMondayTitle;
            // findChildViewById searches only below the root, never the root itself; a view with
            // this ID but of another type fails here with a cast exception rather than the
            // missing-view message.
            AppCompatTextView tvMondayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMondayTitle == null) {
                break missingId;
            }
            id = R.id.tvMondayValue;
            AppCompatTextView tvMondayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMondayValue == null) {
                break missingId;
            }
            id = R.id.tvTuesdayTitle;
            AppCompatTextView tvTuesdayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTuesdayTitle == null) {
                break missingId;
            }
            id = R.id.tvTuesdayValue;
            AppCompatTextView tvTuesdayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTuesdayValue == null) {
                break missingId;
            }
            id = R.id.tvWednesdayTitle;
            AppCompatTextView tvWednesdayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWednesdayTitle == null) {
                break missingId;
            }
            id = R.id.tvWednesdayValue;
            AppCompatTextView tvWednesdayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWednesdayValue == null) {
                break missingId;
            }
            id = R.id.tvThursdayTitle;
            AppCompatTextView tvThursdayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThursdayTitle == null) {
                break missingId;
            }
            id = R.id.tvThursdayValue;
            AppCompatTextView tvThursdayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvThursdayValue == null) {
                break missingId;
            }
            id = R.id.tvFridayTitle;
            AppCompatTextView tvFridayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFridayTitle == null) {
                break missingId;
            }
            id = R.id.tvFridayValue;
            AppCompatTextView tvFridayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFridayValue == null) {
                break missingId;
            }
            id = R.id.tvSaturdayTitle;
            AppCompatTextView tvSaturdayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSaturdayTitle == null) {
                break missingId;
            }
            id = R.id.tvSaturdayValue;
            AppCompatTextView tvSaturdayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSaturdayValue == null) {
                break missingId;
            }
            id = R.id.tvSundayTitle;
            AppCompatTextView tvSundayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSundayTitle == null) {
                break missingId;
            }
            id = R.id.tvSundayValue;
            AppCompatTextView tvSundayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSundayValue == null) {
                break missingId;
            }
            // The cast needs the root to be a LinearLayout and is reached only after every day's
            // title and value were found.
            return new TradingSessionsTimeBinding((LinearLayout) rootView, tvMondayTitle, tvMondayValue, tvTuesdayTitle, tvTuesdayValue, tvWednesdayTitle, tvWednesdayValue, tvThursdayTitle, tvThursdayValue, tvFridayTitle, tvFridayValue, tvSaturdayTitle, tvSaturdayValue, tvSundayTitle, tvSundayValue);
        }
        // getResourceName gives the full resource name of the missing ID, so the message can be
        // matched to the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the non-null promise of bind: no binding with a missing day is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
