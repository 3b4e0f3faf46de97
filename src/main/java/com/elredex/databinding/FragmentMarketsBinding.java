/*
 * Binds the markets layout, whose root is a SwipeRefreshLayout holding an account card, an
 * upcoming-events section and a top-news section. Each account value is a text view paired with a
 * SkeletonView, and each list section has a container, a RecyclerView, a nested skeleton binding
 * and a show-more text. Inflating goes through bind, which resolves twenty-two ids in a fixed
 * order. It wraps the two skeleton includes in their own bindings as it goes and throws, naming
 * the first missing id. The root itself is never looked up; it is exposed both through getRoot and
 * as swipeRefreshLayout.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.SkeletonItemListBinding;
import com.elredex.utils.ui.skeleton.SkeletonView;
import com.stopwatch.ex.rev.R;

/** Binding of the markets tab: account card, upcoming events with their skeleton, top news with theirs, and pull to refresh. */
public final class FragmentMarketsBinding implements ViewBinding {
    /**
     * Root view, typed as SwipeRefreshLayout so getRoot can return it without a cast at the call
     * site.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    /**
     * Same object as rootView, set in the constructor rather than found by id, so there is no
     * separate id to resolve. Refresh listeners set through this field or through getRoot land on
     * the same view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final AppCompatImageView ivAccountsIcon;
    /**
     * Each account value has a text view and a SkeletonView declared next to it. The five pairs
     * are number, server type, type, platform and balance, and bind resolves each text view before
     * its skeleton.
     */
    @NonNull
    public final AppCompatTextView tvAccountNumber;
    @NonNull
    public final SkeletonView skeletonAccountNumber;
    @NonNull
    public final AppCompatTextView tvAccountServerType;
    @NonNull
    public final SkeletonView skeletonAccountServerType;
    @NonNull
    public final AppCompatTextView tvAccountType;
    @NonNull
    public final SkeletonView skeletonAccountType;
    @NonNull
    public final AppCompatTextView tvAccountPlatform;
    @NonNull
    public final SkeletonView skeletonAccountPlatform;
    @NonNull
    public final AppCompatTextView tvAccountBalance;
    @NonNull
    public final SkeletonView skeletonAccountBalance;
    /**
     * Last view of the account card in lookup order; a missing one stops bind before any events or
     * news view is searched.
     */
    @NonNull
    public final AppCompatImageView ivAccountInfo;
    @NonNull
    public final AppCompatTextView tvUpcomingEventsTitle;
    /**
     * Events section container, resolved by its own id; iSkeleton and rvUpcomingEvents are found
     * from the root independently of it.
     */
    @NonNull
    public final LinearLayout llEventsContainer;
    /**
     * Binding of the events skeleton include, not a view; the view with id iSkeleton is wrapped by
     * ViewMarketsEventsSkeletonBinding.bind.
     */
    @NonNull
    public final ViewMarketsEventsSkeletonBinding iSkeleton;
    @NonNull
    public final RecyclerView rvUpcomingEvents;
    @NonNull
    public final AppCompatTextView tvShowMoreEvents;
    @NonNull
    public final AppCompatTextView tvTopNewsTitle;
    /**
     * News section container, typed as FrameLayout here, unlike the events container, which is a
     * LinearLayout.
     */
    @NonNull
    public final FrameLayout flNewsContainer;
    /**
     * Binding of the news skeleton include, wrapped by SkeletonItemListBinding.bind from the view
     * with id iTopNewsSkeleton.
     */
    @NonNull
    public final SkeletonItemListBinding iTopNewsSkeleton;
    @NonNull
    public final RecyclerView rvTopNews;
    @NonNull
    public final AppCompatTextView tvShowMoreNews;

    /**
     * Takes the root plus twenty-two children, with no separate swipeRefreshLayout argument. The
     * parameter order must line up with the call in bind because many share a type: swapping two
     * of the five SkeletonView arguments would compile but bind the wrong placeholder to a field.
     */
    private FragmentMarketsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppCompatImageView ivAccountsIcon, @NonNull AppCompatTextView tvAccountNumber, @NonNull SkeletonView skeletonAccountNumber, @NonNull AppCompatTextView tvAccountServerType, @NonNull SkeletonView skeletonAccountServerType, @NonNull AppCompatTextView tvAccountType, @NonNull SkeletonView skeletonAccountType, @NonNull AppCompatTextView tvAccountPlatform, @NonNull SkeletonView skeletonAccountPlatform, @NonNull AppCompatTextView tvAccountBalance, @NonNull SkeletonView skeletonAccountBalance, @NonNull AppCompatImageView ivAccountInfo, @NonNull AppCompatTextView tvUpcomingEventsTitle, @NonNull LinearLayout llEventsContainer, @NonNull ViewMarketsEventsSkeletonBinding iSkeleton, @NonNull RecyclerView rvUpcomingEvents, @NonNull AppCompatTextView tvShowMoreEvents, @NonNull AppCompatTextView tvTopNewsTitle, @NonNull FrameLayout flNewsContainer, @NonNull SkeletonItemListBinding iTopNewsSkeleton, @NonNull RecyclerView rvTopNews, @NonNull AppCompatTextView tvShowMoreNews) {
        this.rootView = rootView;
        // Aliases the root, so both fields refer to one SwipeRefreshLayout.
        this.swipeRefreshLayout = rootView;
        this.ivAccountsIcon = ivAccountsIcon;
        this.tvAccountNumber = tvAccountNumber;
        this.skeletonAccountNumber = skeletonAccountNumber;
        this.tvAccountServerType = tvAccountServerType;
        this.skeletonAccountServerType = skeletonAccountServerType;
        this.tvAccountType = tvAccountType;
        this.skeletonAccountType = skeletonAccountType;
        this.tvAccountPlatform = tvAccountPlatform;
        this.skeletonAccountPlatform = skeletonAccountPlatform;
        this.tvAccountBalance = tvAccountBalance;
        this.skeletonAccountBalance = skeletonAccountBalance;
        this.ivAccountInfo = ivAccountInfo;
        this.tvUpcomingEventsTitle = tvUpcomingEventsTitle;
        this.llEventsContainer = llEventsContainer;
        this.iSkeleton = iSkeleton;
        this.rvUpcomingEvents = rvUpcomingEvents;
        this.tvShowMoreEvents = tvShowMoreEvents;
        this.tvTopNewsTitle = tvTopNewsTitle;
        this.flNewsContainer = flNewsContainer;
        this.iTopNewsSkeleton = iTopNewsSkeleton;
        this.rvTopNews = rvTopNews;
        this.tvShowMoreNews = tvShowMoreNews;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the SwipeRefreshLayout root
        // that bind casts, not the parent.
        View root = inflater.inflate(R.layout.fragment_markets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketsBinding bind(@NonNull View rootView) {
        // Tracks the id of the current step so the failure path can report which view was missing.
        int id;
        // Lookups run top to bottom through the account card, the events section and then the news
        // section; the first absent id breaks out and later ones are never searched.
        missingId: {
            id = R.id.ivAccountsIcon;
            AppCompatImageView ivAccountsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountsIcon == null) {
                break missingId;
            }
            id = R.id.tvAccountNumber;
            AppCompatTextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }
            id = R.id.skeletonAccountNumber;
            SkeletonView skeletonAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountNumber == null) {
                break missingId;
            }
            id = R.id.tvAccountServerType;
            AppCompatTextView tvAccountServerType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountServerType == null) {
                break missingId;
            }
            id = R.id.skeletonAccountServerType;
            SkeletonView skeletonAccountServerType = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountServerType == null) {
                break missingId;
            }
            id = R.id.tvAccountType;
            AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountType == null) {
                break missingId;
            }
            id = R.id.skeletonAccountType;
            SkeletonView skeletonAccountType = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountType == null) {
                break missingId;
            }
            id = R.id.tvAccountPlatform;
            AppCompatTextView tvAccountPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountPlatform == null) {
                break missingId;
            }
            id = R.id.skeletonAccountPlatform;
            SkeletonView skeletonAccountPlatform = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountPlatform == null) {
                break missingId;
            }
            id = R.id.tvAccountBalance;
            AppCompatTextView tvAccountBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountBalance == null) {
                break missingId;
            }
            id = R.id.skeletonAccountBalance;
            SkeletonView skeletonAccountBalance = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountBalance == null) {
                break missingId;
            }
            id = R.id.ivAccountInfo;
            AppCompatImageView ivAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountInfo == null) {
                break missingId;
            }
            id = R.id.tvUpcomingEventsTitle;
            AppCompatTextView tvUpcomingEventsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUpcomingEventsTitle == null) {
                break missingId;
            }
            id = R.id.llEventsContainer;
            LinearLayout llEventsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llEventsContainer == null) {
                break missingId;
            }
            // The include is first found as a plain View and then wrapped. If it is missing, the
            // break happens with id still set to iSkeleton, before any wrapper is built.
            id = R.id.iSkeleton;
            View iSkeletonView = ViewBindings.findChildViewById(rootView, id);
            if (iSkeletonView == null) {
                break missingId;
            }
            ViewMarketsEventsSkeletonBinding iSkeleton = ViewMarketsEventsSkeletonBinding.bind(iSkeletonView);
            id = R.id.rvUpcomingEvents;
            RecyclerView rvUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
            if (rvUpcomingEvents == null) {
                break missingId;
            }
            id = R.id.tvShowMoreEvents;
            AppCompatTextView tvShowMoreEvents = ViewBindings.findChildViewById(rootView, id);
            if (tvShowMoreEvents == null) {
                break missingId;
            }
            id = R.id.tvTopNewsTitle;
            AppCompatTextView tvTopNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopNewsTitle == null) {
                break missingId;
            }
            id = R.id.flNewsContainer;
            FrameLayout flNewsContainer = ViewBindings.findChildViewById(rootView, id);
            if (flNewsContainer == null) {
                break missingId;
            }
            id = R.id.iTopNewsSkeleton;
            View iTopNewsSkeletonView = ViewBindings.findChildViewById(rootView, id);
            if (iTopNewsSkeletonView == null) {
                break missingId;
            }
            // Same pattern as the events skeleton: the included view is wrapped only after the
            // null check has passed.
            SkeletonItemListBinding iTopNewsSkeleton = SkeletonItemListBinding.bind(iTopNewsSkeletonView);
            id = R.id.rvTopNews;
            RecyclerView rvTopNews = ViewBindings.findChildViewById(rootView, id);
            if (rvTopNews == null) {
                break missingId;
            }
            id = R.id.tvShowMoreNews;
            AppCompatTextView tvShowMoreNews = ViewBindings.findChildViewById(rootView, id);
            if (tvShowMoreNews == null) {
                break missingId;
            }
            // Casting to SwipeRefreshLayout requires it to be the layout's root element; otherwise
            // ClassCastException is thrown after all twenty-two lookups.
            return new FragmentMarketsBinding((SwipeRefreshLayout) rootView, ivAccountsIcon, tvAccountNumber, skeletonAccountNumber, tvAccountServerType, skeletonAccountServerType, tvAccountType, skeletonAccountType, tvAccountPlatform, skeletonAccountPlatform, tvAccountBalance, skeletonAccountBalance, ivAccountInfo, tvUpcomingEventsTitle, llEventsContainer, iSkeleton, rvUpcomingEvents, tvShowMoreEvents, tvTopNewsTitle, flNewsContainer, iTopNewsSkeleton, rvTopNews, tvShowMoreNews);
        }
        // Resolves the numeric id left by the failing step into its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
