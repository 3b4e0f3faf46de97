/*
 * Holds direct references to the views of the trade tab layout, so callers read them as fields
 * instead of looking them up. Either inflate overload builds the layout and passes its root to
 * bind. bind finds each required descendant by ID in a fixed order and wraps the instruments
 * skeleton include in its own binding. Only then does it run the private constructor, and a
 * missing view aborts with an exception naming its resource. Every field is final and set once, so
 * an instance never changes after bind returns it, and getRoot hands back the CoordinatorLayout
 * root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elredex.utils.ui.skeleton.SkeletonView;
import com.google.android.material.appbar.AppBarLayout;
import com.stopwatch.ex.rev.R;

/** Binding of the trade tab: account card, search button, instrument categories, the instruments pager, its skeleton and stub. */
public final class FragmentTradeBinding implements ViewBinding {
    /**
     * The view passed to bind, kept private and exposed only through getRoot; bind casts it to
     * CoordinatorLayout, so a layout whose top element has another type fails with a cast
     * exception before this is ever set.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Icon views of the account card are typed as AppCompatImageView, so callers reach that
     * class's API without casting.
     */
    @NonNull
    public final AppCompatImageView ivAccountsIcon;
    @NonNull
    public final AppCompatTextView tvAccountNumber;
    /**
     * Each account text field is followed by its SkeletonView placeholder: number, server type,
     * type, platform and balance, five pairs declared in the same order that bind looks them up.
     */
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
    @NonNull
    public final AppCompatImageView ivAccountInfo;
    @NonNull
    public final AppCompatImageView ivSearchButton;
    /**
     * Container of the category list, the skeleton include and the pager; it is held alongside
     * those children, so code can address the whole block or each child directly.
     */
    @NonNull
    public final ConstraintLayout clTradeInstrumentContentContainer;
    @NonNull
    public final RecyclerView rvListOfInstrumentCategories;
    /**
     * Not a plain view but the binding of the included skeleton layout; its inner views are
     * resolved when bind wraps the include, so they are reached through this object's own fields.
     */
    @NonNull
    public final ViewTradeInstrumentsSkeletonBinding iSkeletonTradeInstruments;
    @NonNull
    public final ViewPager2 viewPagerOfInstrumentsByCategories;
    /**
     * The stub container and its title, description and button texts are all separate fields, so
     * the stub's children are reachable without going through the container.
     */
    @NonNull
    public final LinearLayout llTradeStubContainer;
    @NonNull
    public final AppCompatTextView tvTradeStubTitle;
    @NonNull
    public final AppCompatTextView tvTradeStubDescription;
    @NonNull
    public final AppCompatTextView tvTradeStubButton;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * argument was found; it stores references and does no view work.
     */
    private FragmentTradeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView ivAccountsIcon, @NonNull AppCompatTextView tvAccountNumber, @NonNull SkeletonView skeletonAccountNumber, @NonNull AppCompatTextView tvAccountServerType, @NonNull SkeletonView skeletonAccountServerType, @NonNull AppCompatTextView tvAccountType, @NonNull SkeletonView skeletonAccountType, @NonNull AppCompatTextView tvAccountPlatform, @NonNull SkeletonView skeletonAccountPlatform, @NonNull AppCompatTextView tvAccountBalance, @NonNull SkeletonView skeletonAccountBalance, @NonNull AppCompatImageView ivAccountInfo, @NonNull AppCompatImageView ivSearchButton, @NonNull ConstraintLayout clTradeInstrumentContentContainer, @NonNull RecyclerView rvListOfInstrumentCategories, @NonNull ViewTradeInstrumentsSkeletonBinding iSkeletonTradeInstruments, @NonNull ViewPager2 viewPagerOfInstrumentsByCategories, @NonNull LinearLayout llTradeStubContainer, @NonNull AppCompatTextView tvTradeStubTitle, @NonNull AppCompatTextView tvTradeStubDescription, @NonNull AppCompatTextView tvTradeStubButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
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
        this.ivSearchButton = ivSearchButton;
        this.clTradeInstrumentContentContainer = clTradeInstrumentContentContainer;
        this.rvListOfInstrumentCategories = rvListOfInstrumentCategories;
        this.iSkeletonTradeInstruments = iSkeletonTradeInstruments;
        this.viewPagerOfInstrumentsByCategories = viewPagerOfInstrumentsByCategories;
        this.llTradeStubContainer = llTradeStubContainer;
        this.tvTradeStubTitle = tvTradeStubTitle;
        this.tvTradeStubDescription = tvTradeStubDescription;
        this.tvTradeStubButton = tvTradeStubButton;
    }

    /**
     * Returns the same root every time, typed as CoordinatorLayout rather than View, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; with a null parent LayoutInflater cannot
     * create layout params for the root, so layout_ attributes on the top element are ignored
     * until the root is added to a container.
     */
    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets layout params generated from it,
     * always with attach false, so the inflater returns the layout root itself rather than the
     * parent; attachToParent true then needs a non-null parent for addView.
     */
    @NonNull
    public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing, the root has already been added
        // to the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as it is this layout's root. Lookups run
     * in field order and stop at the first absent view: if tvAccountType is missing, id holds its
     * resource ID at the break, the views after it are never searched, and the message names only
     * that one.
     */
    @NonNull
    public static FragmentTradeBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID of the
        // lookup that failed.
        int id;
        // Every null check breaks out of this block instead of throwing in place, so one shared
        // error path after it builds the message; the return at the block's end is the only way
        // out on success.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById searches below the root, never the root itself; a view found with
            // this ID but of another type fails at this assignment with a cast exception, not with
            // the missing-view message.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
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
            id = R.id.ivSearchButton;
            AppCompatImageView ivSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchButton == null) {
                break missingId;
            }
            id = R.id.clTradeInstrumentContentContainer;
            ConstraintLayout clTradeInstrumentContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTradeInstrumentContentContainer == null) {
                break missingId;
            }
            id = R.id.rvListOfInstrumentCategories;
            RecyclerView rvListOfInstrumentCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvListOfInstrumentCategories == null) {
                break missingId;
            }
            id = R.id.iSkeletonTradeInstruments;
            // The include is fetched as a plain View because only its root is needed here; its
            // inner views are checked by the nested bind that follows.
            View iSkeletonTradeInstrumentsView = ViewBindings.findChildViewById(rootView, id);
            if (iSkeletonTradeInstrumentsView == null) {
                break missingId;
            }
            // If the included layout lacks one of its own views, the nested bind throws its own
            // exception naming that view, so the pager and stub lookups below never run.
            ViewTradeInstrumentsSkeletonBinding iSkeletonTradeInstruments = ViewTradeInstrumentsSkeletonBinding.bind(iSkeletonTradeInstrumentsView);
            id = R.id.viewPagerOfInstrumentsByCategories;
            ViewPager2 viewPagerOfInstrumentsByCategories = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOfInstrumentsByCategories == null) {
                break missingId;
            }
            id = R.id.llTradeStubContainer;
            LinearLayout llTradeStubContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTradeStubContainer == null) {
                break missingId;
            }
            id = R.id.tvTradeStubTitle;
            AppCompatTextView tvTradeStubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeStubTitle == null) {
                break missingId;
            }
            id = R.id.tvTradeStubDescription;
            AppCompatTextView tvTradeStubDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeStubDescription == null) {
                break missingId;
            }
            id = R.id.tvTradeStubButton;
            AppCompatTextView tvTradeStubButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeStubButton == null) {
                break missingId;
            }
            // Reached only after all 22 lookups succeeded; the root cast happens here, last, so a
            // wrong root type surfaces only once every child exists.
            return new FragmentTradeBinding((CoordinatorLayout) rootView, appBarLayout, ivAccountsIcon, tvAccountNumber, skeletonAccountNumber, tvAccountServerType, skeletonAccountServerType, tvAccountType, skeletonAccountType, tvAccountPlatform, skeletonAccountPlatform, tvAccountBalance, skeletonAccountBalance, ivAccountInfo, ivSearchButton, clTradeInstrumentContentContainer, rvListOfInstrumentCategories, iSkeletonTradeInstruments, viewPagerOfInstrumentsByCategories, llTradeStubContainer, tvTradeStubTitle, tvTradeStubDescription, tvTradeStubButton);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message identifies the view by its layout name rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the non-null promise of bind and of every
        // field: no partly filled binding is ever produced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
