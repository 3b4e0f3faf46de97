/*
 * Gives typed access to a news list screen: a toolbar and filter icon, a refresh container, a
 * recycler list, a skeleton placeholder and a stub block with its own texts. Two parts are
 * included layouts, which bind wraps in their own binding classes, so their inner views are
 * reached through nested objects. inflate builds the tree from the layout and passes it to bind.
 * bind resolves each id in a fixed order, hands the included views to the nested binds as it goes,
 * and throws with the missing id's name at the first miss.
 */
package com.elredex.databinding;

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
import app.binding.SkeletonItemListBinding;
import com.stopwatch.ex.rev.R;

/** Binding of the all-news screen: toolbar with the filter icon, the news list, its skeleton and stub, and pull to refresh. */
public final class FragmentAllNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding, not a View; the toolbar's inner views are reached through this object's
     * own fields.
     */
    @NonNull
    public final ViewToolbarMainBinding toolbar;
    @NonNull
    public final AppCompatImageView ivFilter;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Nested binding for the skeleton placeholder, built from the view found under the iSkeleton
     * id.
     */
    @NonNull
    public final SkeletonItemListBinding iSkeleton;
    @NonNull
    public final RecyclerView rvAllNews;
    @NonNull
    public final LinearLayout clStubContainer;
    @NonNull
    public final AppCompatTextView tvStubTitle;
    @NonNull
    public final AppCompatTextView tvStubDescription;
    @NonNull
    public final AppCompatTextView tvStubButton;

    private FragmentAllNewsBinding(@NonNull LinearLayout rootView, @NonNull ViewToolbarMainBinding toolbar, @NonNull AppCompatImageView ivFilter, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SkeletonItemListBinding iSkeleton, @NonNull RecyclerView rvAllNews, @NonNull LinearLayout clStubContainer, @NonNull AppCompatTextView tvStubTitle, @NonNull AppCompatTextView tvStubDescription, @NonNull AppCompatTextView tvStubButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivFilter = ivFilter;
        this.swipeRefresh = swipeRefresh;
        this.iSkeleton = iSkeleton;
        this.rvAllNews = rvAllNews;
        this.clStubContainer = clStubContainer;
        this.tvStubTitle = tvStubTitle;
        this.tvStubDescription = tvStubDescription;
        this.tvStubButton = tvStubButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. A true attachToParent with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_all_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // The toolbar id must resolve to a view before its nested bind runs; a missing toolbar
            // is reported here under the toolbar id.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The found view becomes the nested binding's root, so its lookups search only below
            // the toolbar. A missing inner view makes that bind throw, and this method does not
            // catch it.
            ViewToolbarMainBinding toolbar = ViewToolbarMainBinding.bind(toolbarView);
            id = R.id.ivFilter;
            AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.iSkeleton;
            // Same pattern as the toolbar: first check that the included view exists, then let its
            // own binding resolve the views inside it.
            View iSkeletonView = ViewBindings.findChildViewById(rootView, id);
            if (iSkeletonView == null) {
                break missingId;
            }
            SkeletonItemListBinding iSkeleton = SkeletonItemListBinding.bind(iSkeletonView);
            id = R.id.rvAllNews;
            RecyclerView rvAllNews = ViewBindings.findChildViewById(rootView, id);
            if (rvAllNews == null) {
                break missingId;
            }
            id = R.id.clStubContainer;
            // Assigning the generic lookup result to LinearLayout casts it, so the view under this
            // id must really be a LinearLayout or bind throws ClassCastException.
            LinearLayout clStubContainer = ViewBindings.findChildViewById(rootView, id);
            if (clStubContainer == null) {
                break missingId;
            }
            id = R.id.tvStubTitle;
            AppCompatTextView tvStubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStubTitle == null) {
                break missingId;
            }
            id = R.id.tvStubDescription;
            AppCompatTextView tvStubDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvStubDescription == null) {
                break missingId;
            }
            id = R.id.tvStubButton;
            AppCompatTextView tvStubButton = ViewBindings.findChildViewById(rootView, id);
            if (tvStubButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so inflating a layout whose root has a different
            // class fails here.
            return new FragmentAllNewsBinding((LinearLayout) rootView, toolbar, ivFilter, swipeRefresh, iSkeleton, rvAllNews, clStubContainer, tvStubTitle, tvStubDescription, tvStubButton);
        }
        // id holds the last id tried, which is the first one that came back null, for example
        // rvAllNews when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
