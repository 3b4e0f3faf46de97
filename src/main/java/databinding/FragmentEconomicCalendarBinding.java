/*
 * inflate turns fragment_economic_calendar into a view tree and passes its root to bind. bind
 * resolves each view by id in constructor order and returns a binding only when all are present.
 * Two fields, toolbar and skeleton, are bindings themselves, built from the found view by their
 * own bind methods. The first absent id becomes the text of a NullPointerException, so a layout
 * edit that drops or renames any of these ids fails here rather than at later use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.databinding.ViewMarketsEventsSkeletonBinding;
import com.elredex.databinding.ViewToolbarMainBinding;
import com.stopwatch.ex.rev.R;

/** Binding of the economic calendar: toolbar with the filter icon, the events list, its skeleton and the no-events stub, and pull to refresh. */
public final class FragmentEconomicCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding, not a View; its views are reached through it.
     */
    @NonNull
    public final ViewToolbarMainBinding toolbar;
    @NonNull
    public final AppCompatImageView ivFilter;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Also a nested binding, built in bind from the view with id skeleton.
     */
    @NonNull
    public final ViewMarketsEventsSkeletonBinding skeleton;
    @NonNull
    public final RecyclerView rvUpcomingEvents;
    /**
     * Typed LinearLayout, so the view under this id must be one or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout clNoEventsStub;
    @NonNull
    public final AppCompatTextView tvNoEventsTitle;
    @NonNull
    public final AppCompatTextView tvNoEventsDescription;
    @NonNull
    public final AppCompatTextView tvResetFilter;

    private FragmentEconomicCalendarBinding(@NonNull LinearLayout rootView, @NonNull ViewToolbarMainBinding toolbar, @NonNull AppCompatImageView ivFilter, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ViewMarketsEventsSkeletonBinding skeleton, @NonNull RecyclerView rvUpcomingEvents, @NonNull LinearLayout clNoEventsStub, @NonNull AppCompatTextView tvNoEventsTitle, @NonNull AppCompatTextView tvNoEventsDescription, @NonNull AppCompatTextView tvResetFilter) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivFilter = ivFilter;
        this.swipeRefresh = swipeRefresh;
        this.skeleton = skeleton;
        this.rvUpcomingEvents = rvUpcomingEvents;
        this.clNoEventsStub = clNoEventsStub;
        this.tvNoEventsTitle = tvNoEventsTitle;
        this.tvNoEventsDescription = tvNoEventsDescription;
        this.tvResetFilter = tvResetFilter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEconomicCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent and false: the root gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEconomicCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, which bind needs; with
        // true it would return parent. Attaching is then done by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_economic_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEconomicCalendarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // Looked up as a plain View because it becomes a binding on the next step.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ViewToolbarMainBinding toolbar = ViewToolbarMainBinding.bind(toolbarView);
            id = R.id.ivFilter;
            // findChildViewById is generic, so this assignment casts to AppCompatImageView; a view
            // of another class under this id throws ClassCastException instead of breaking out.
            AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.skeleton;
            View skeletonView = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind passes straight out of the method without
            // reaching the missing-id message; id moves on only after it returns.
            ViewMarketsEventsSkeletonBinding skeleton = ViewMarketsEventsSkeletonBinding.bind(skeletonView);
            id = R.id.rvUpcomingEvents;
            RecyclerView rvUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
            if (rvUpcomingEvents == null) {
                break missingId;
            }
            id = R.id.clNoEventsStub;
            LinearLayout clNoEventsStub = ViewBindings.findChildViewById(rootView, id);
            if (clNoEventsStub == null) {
                break missingId;
            }
            id = R.id.tvNoEventsTitle;
            AppCompatTextView tvNoEventsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoEventsTitle == null) {
                break missingId;
            }
            id = R.id.tvNoEventsDescription;
            AppCompatTextView tvNoEventsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoEventsDescription == null) {
                break missingId;
            }
            id = R.id.tvResetFilter;
            AppCompatTextView tvResetFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvResetFilter == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; the root itself is cast to
            // LinearLayout.
            return new FragmentEconomicCalendarBinding((LinearLayout) rootView, toolbar, ivFilter, swipeRefresh, skeleton, rvUpcomingEvents, clNoEventsStub, tvNoEventsTitle, tvNoEventsDescription, tvResetFilter);
        }
        // Example: a layout without tvResetFilter passes eight lookups, leaves id =
        // R.id.tvResetFilter and fails with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
