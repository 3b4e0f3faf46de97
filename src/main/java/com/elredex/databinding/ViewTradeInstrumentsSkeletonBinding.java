/*
 * Binds the trade tab's loading skeleton layout. Its LinearLayout root holds three category
 * placeholders and five instrument rows of five placeholders each, 28 SkeletonView children in
 * all. Both inflate overloads hand the new root to bind, which looks the children up by id in
 * field order. bind either returns a binding with every field set or throws with the first id it
 * could not find. The binding holds no other state: callers drive the placeholders through its
 * public final fields and reach the container through getRoot.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.utils.ui.skeleton.SkeletonView;
import com.stopwatch.ex.rev.R;

/** Binding of the trade tab's loading skeleton: three category and five instrument rows of placeholders. */
public final class ViewTradeInstrumentsSkeletonBinding implements ViewBinding {
    /**
     * The container handed to bind, already cast to LinearLayout; getRoot returns this same
     * object.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The three category placeholders come first in field order, constructor order and lookup
     * order.
     */
    @NonNull
    public final SkeletonView skeletonCategoryOne;
    @NonNull
    public final SkeletonView skeletonCategoryTwo;
    @NonNull
    public final SkeletonView skeletonCategoryThree;
    /**
     * Each instrument row has five placeholders in a fixed order: icon, symbol name, description,
     * current price and daily change. The rows for instruments two to five below repeat that
     * order.
     */
    @NonNull
    public final SkeletonView skeletonInstrumentOneIcon;
    @NonNull
    public final SkeletonView skeletonInstrumentOneSymbolName;
    @NonNull
    public final SkeletonView skeletonInstrumentOneDescription;
    @NonNull
    public final SkeletonView skeletonInstrumentOneCurrentPrice;
    @NonNull
    public final SkeletonView skeletonInstrumentOneDailyChange;
    /**
     * Like every field here, these are non-null once bind returns, because bind never constructs
     * an instance while any lookup is missing.
     */
    @NonNull
    public final SkeletonView skeletonInstrumentTwoIcon;
    @NonNull
    public final SkeletonView skeletonInstrumentTwoSymbolName;
    @NonNull
    public final SkeletonView skeletonInstrumentTwoDescription;
    @NonNull
    public final SkeletonView skeletonInstrumentTwoCurrentPrice;
    @NonNull
    public final SkeletonView skeletonInstrumentTwoDailyChange;
    @NonNull
    public final SkeletonView skeletonInstrumentThreeIcon;
    @NonNull
    public final SkeletonView skeletonInstrumentThreeSymbolName;
    @NonNull
    public final SkeletonView skeletonInstrumentThreeDescription;
    @NonNull
    public final SkeletonView skeletonInstrumentThreeCurrentPrice;
    @NonNull
    public final SkeletonView skeletonInstrumentThreeDailyChange;
    @NonNull
    public final SkeletonView skeletonInstrumentFourIcon;
    @NonNull
    public final SkeletonView skeletonInstrumentFourSymbolName;
    @NonNull
    public final SkeletonView skeletonInstrumentFourDescription;
    @NonNull
    public final SkeletonView skeletonInstrumentFourCurrentPrice;
    @NonNull
    public final SkeletonView skeletonInstrumentFourDailyChange;
    /**
     * Fifth and last row; the five rows match the five blocks of instrument lookups in bind.
     */
    @NonNull
    public final SkeletonView skeletonInstrumentFiveIcon;
    @NonNull
    public final SkeletonView skeletonInstrumentFiveSymbolName;
    @NonNull
    public final SkeletonView skeletonInstrumentFiveDescription;
    @NonNull
    public final SkeletonView skeletonInstrumentFiveCurrentPrice;
    @NonNull
    public final SkeletonView skeletonInstrumentFiveDailyChange;

    /**
     * Takes the root plus 28 SkeletonView arguments, all of one type, so the compiler cannot catch
     * two swapped arguments. The order must match the call at the end of bind exactly, or a field
     * would point at the wrong placeholder.
     */
    private ViewTradeInstrumentsSkeletonBinding(@NonNull LinearLayout rootView, @NonNull SkeletonView skeletonCategoryOne, @NonNull SkeletonView skeletonCategoryTwo, @NonNull SkeletonView skeletonCategoryThree, @NonNull SkeletonView skeletonInstrumentOneIcon, @NonNull SkeletonView skeletonInstrumentOneSymbolName, @NonNull SkeletonView skeletonInstrumentOneDescription, @NonNull SkeletonView skeletonInstrumentOneCurrentPrice, @NonNull SkeletonView skeletonInstrumentOneDailyChange, @NonNull SkeletonView skeletonInstrumentTwoIcon, @NonNull SkeletonView skeletonInstrumentTwoSymbolName, @NonNull SkeletonView skeletonInstrumentTwoDescription, @NonNull SkeletonView skeletonInstrumentTwoCurrentPrice, @NonNull SkeletonView skeletonInstrumentTwoDailyChange, @NonNull SkeletonView skeletonInstrumentThreeIcon, @NonNull SkeletonView skeletonInstrumentThreeSymbolName, @NonNull SkeletonView skeletonInstrumentThreeDescription, @NonNull SkeletonView skeletonInstrumentThreeCurrentPrice, @NonNull SkeletonView skeletonInstrumentThreeDailyChange, @NonNull SkeletonView skeletonInstrumentFourIcon, @NonNull SkeletonView skeletonInstrumentFourSymbolName, @NonNull SkeletonView skeletonInstrumentFourDescription, @NonNull SkeletonView skeletonInstrumentFourCurrentPrice, @NonNull SkeletonView skeletonInstrumentFourDailyChange, @NonNull SkeletonView skeletonInstrumentFiveIcon, @NonNull SkeletonView skeletonInstrumentFiveSymbolName, @NonNull SkeletonView skeletonInstrumentFiveDescription, @NonNull SkeletonView skeletonInstrumentFiveCurrentPrice, @NonNull SkeletonView skeletonInstrumentFiveDailyChange) {
        this.rootView = rootView;
        this.skeletonCategoryOne = skeletonCategoryOne;
        this.skeletonCategoryTwo = skeletonCategoryTwo;
        this.skeletonCategoryThree = skeletonCategoryThree;
        this.skeletonInstrumentOneIcon = skeletonInstrumentOneIcon;
        this.skeletonInstrumentOneSymbolName = skeletonInstrumentOneSymbolName;
        this.skeletonInstrumentOneDescription = skeletonInstrumentOneDescription;
        this.skeletonInstrumentOneCurrentPrice = skeletonInstrumentOneCurrentPrice;
        this.skeletonInstrumentOneDailyChange = skeletonInstrumentOneDailyChange;
        this.skeletonInstrumentTwoIcon = skeletonInstrumentTwoIcon;
        this.skeletonInstrumentTwoSymbolName = skeletonInstrumentTwoSymbolName;
        this.skeletonInstrumentTwoDescription = skeletonInstrumentTwoDescription;
        this.skeletonInstrumentTwoCurrentPrice = skeletonInstrumentTwoCurrentPrice;
        this.skeletonInstrumentTwoDailyChange = skeletonInstrumentTwoDailyChange;
        this.skeletonInstrumentThreeIcon = skeletonInstrumentThreeIcon;
        this.skeletonInstrumentThreeSymbolName = skeletonInstrumentThreeSymbolName;
        this.skeletonInstrumentThreeDescription = skeletonInstrumentThreeDescription;
        this.skeletonInstrumentThreeCurrentPrice = skeletonInstrumentThreeCurrentPrice;
        this.skeletonInstrumentThreeDailyChange = skeletonInstrumentThreeDailyChange;
        this.skeletonInstrumentFourIcon = skeletonInstrumentFourIcon;
        this.skeletonInstrumentFourSymbolName = skeletonInstrumentFourSymbolName;
        this.skeletonInstrumentFourDescription = skeletonInstrumentFourDescription;
        this.skeletonInstrumentFourCurrentPrice = skeletonInstrumentFourCurrentPrice;
        this.skeletonInstrumentFourDailyChange = skeletonInstrumentFourDailyChange;
        this.skeletonInstrumentFiveIcon = skeletonInstrumentFiveIcon;
        this.skeletonInstrumentFiveSymbolName = skeletonInstrumentFiveSymbolName;
        this.skeletonInstrumentFiveDescription = skeletonInstrumentFiveDescription;
        this.skeletonInstrumentFiveCurrentPrice = skeletonInstrumentFiveCurrentPrice;
        this.skeletonInstrumentFiveDailyChange = skeletonInstrumentFiveDailyChange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind received; it never creates a new view.
        return rootView;
    }

    @NonNull
    public static ViewTradeInstrumentsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no layout params from a container.
        // Callers that need those params should use the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTradeInstrumentsSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that inflation can build fitting layout params. Attaching
        // happens separately through addView when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.view_trade_instruments_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any failure to find a child surfaces here as the exception thrown by bind.
        return bind(root);
    }

    /**
     * Works on any view that is already inflated; it does no inflating itself and does not change
     * the view tree.
     */
    @NonNull
    public static ViewTradeInstrumentsSkeletonBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it is the id that was not found,
        // and the error message uses it.
        int id;
        // Labelled block: every null result jumps past the return to the throw below, so a partly
        // bound instance is never created.
        missingId: {
            // Categories are checked before any instrument row. A layout missing both
            // skeletonCategoryTwo and skeletonInstrumentOneIcon therefore reports the category.
            id = R.id.skeletonCategoryOne;
            // The generic result is assigned to a SkeletonView, so a child with this id but
            // another view type throws ClassCastException here instead of breaking out.
            SkeletonView skeletonCategoryOne = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCategoryOne == null) {
                break missingId;
            }
            id = R.id.skeletonCategoryTwo;
            // Each following step repeats the same pattern: set id, look up the view, break on
            // null.
            SkeletonView skeletonCategoryTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCategoryTwo == null) {
                break missingId;
            }
            id = R.id.skeletonCategoryThree;
            SkeletonView skeletonCategoryThree = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCategoryThree == null) {
                break missingId;
            }
            // Instrument rows are checked row by row and slot by slot. For example, with only
            // skeletonInstrumentFourCurrentPrice absent, 3 category and 18 instrument lookups
            // succeed, the 22nd fails, and the error names that id.
            id = R.id.skeletonInstrumentOneIcon;
            SkeletonView skeletonInstrumentOneIcon = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentOneIcon == null) {
                break missingId;
            }
            // The symbol name is checked right after the icon of the same row and before the next
            // row's icon, mirroring the field order.
            id = R.id.skeletonInstrumentOneSymbolName;
            SkeletonView skeletonInstrumentOneSymbolName = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentOneSymbolName == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentOneDescription;
            SkeletonView skeletonInstrumentOneDescription = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentOneDescription == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentOneCurrentPrice;
            SkeletonView skeletonInstrumentOneCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentOneCurrentPrice == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentOneDailyChange;
            SkeletonView skeletonInstrumentOneDailyChange = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentOneDailyChange == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentTwoIcon;
            SkeletonView skeletonInstrumentTwoIcon = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentTwoIcon == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentTwoSymbolName;
            SkeletonView skeletonInstrumentTwoSymbolName = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentTwoSymbolName == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentTwoDescription;
            SkeletonView skeletonInstrumentTwoDescription = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentTwoDescription == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentTwoCurrentPrice;
            SkeletonView skeletonInstrumentTwoCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentTwoCurrentPrice == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentTwoDailyChange;
            SkeletonView skeletonInstrumentTwoDailyChange = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentTwoDailyChange == null) {
                break missingId;
            }
            // If a layout held only two instrument rows, this would be the first lookup to fail.
            // The message would name skeletonInstrumentThreeIcon even though every later id is
            // absent too.
            id = R.id.skeletonInstrumentThreeIcon;
            SkeletonView skeletonInstrumentThreeIcon = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentThreeIcon == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentThreeSymbolName;
            SkeletonView skeletonInstrumentThreeSymbolName = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentThreeSymbolName == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentThreeDescription;
            SkeletonView skeletonInstrumentThreeDescription = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentThreeDescription == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentThreeCurrentPrice;
            SkeletonView skeletonInstrumentThreeCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentThreeCurrentPrice == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentThreeDailyChange;
            SkeletonView skeletonInstrumentThreeDailyChange = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentThreeDailyChange == null) {
                break missingId;
            }
            // Row four's five lookups follow. Each one still searches from rootView, so nothing
            // depends on where the row sits in the hierarchy.
            id = R.id.skeletonInstrumentFourIcon;
            SkeletonView skeletonInstrumentFourIcon = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFourIcon == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentFourSymbolName;
            SkeletonView skeletonInstrumentFourSymbolName = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFourSymbolName == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentFourDescription;
            SkeletonView skeletonInstrumentFourDescription = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFourDescription == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentFourCurrentPrice;
            SkeletonView skeletonInstrumentFourCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFourCurrentPrice == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentFourDailyChange;
            SkeletonView skeletonInstrumentFourDailyChange = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFourDailyChange == null) {
                break missingId;
            }
            // The fifth row closes the list: 25 instrument lookups in all, after the 3 category
            // ones.
            id = R.id.skeletonInstrumentFiveIcon;
            SkeletonView skeletonInstrumentFiveIcon = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFiveIcon == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentFiveSymbolName;
            SkeletonView skeletonInstrumentFiveSymbolName = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFiveSymbolName == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentFiveDescription;
            SkeletonView skeletonInstrumentFiveDescription = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFiveDescription == null) {
                break missingId;
            }
            id = R.id.skeletonInstrumentFiveCurrentPrice;
            SkeletonView skeletonInstrumentFiveCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFiveCurrentPrice == null) {
                break missingId;
            }
            // Last lookup; control reaches the constructor call only when this one also succeeds.
            id = R.id.skeletonInstrumentFiveDailyChange;
            SkeletonView skeletonInstrumentFiveDailyChange = ViewBindings.findChildViewById(rootView, id);
            if (skeletonInstrumentFiveDailyChange == null) {
                break missingId;
            }
            // Root must be a LinearLayout. A view of another type passed to bind gets past every
            // lookup and then fails at this cast with ClassCastException.
            return new ViewTradeInstrumentsSkeletonBinding((LinearLayout) rootView, skeletonCategoryOne, skeletonCategoryTwo, skeletonCategoryThree, skeletonInstrumentOneIcon, skeletonInstrumentOneSymbolName, skeletonInstrumentOneDescription, skeletonInstrumentOneCurrentPrice, skeletonInstrumentOneDailyChange, skeletonInstrumentTwoIcon, skeletonInstrumentTwoSymbolName, skeletonInstrumentTwoDescription, skeletonInstrumentTwoCurrentPrice, skeletonInstrumentTwoDailyChange, skeletonInstrumentThreeIcon, skeletonInstrumentThreeSymbolName, skeletonInstrumentThreeDescription, skeletonInstrumentThreeCurrentPrice, skeletonInstrumentThreeDailyChange, skeletonInstrumentFourIcon, skeletonInstrumentFourSymbolName, skeletonInstrumentFourDescription, skeletonInstrumentFourCurrentPrice, skeletonInstrumentFourDailyChange, skeletonInstrumentFiveIcon, skeletonInstrumentFiveSymbolName, skeletonInstrumentFiveDescription, skeletonInstrumentFiveCurrentPrice, skeletonInstrumentFiveDailyChange);
        }
        // Reached only through a break. getResourceName yields the package:type/name string for
        // the stored id, so the message names the missing view instead of a bare number. An id
        // absent from the resources would make getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception thrown is NullPointerException, so callers handling a missing view must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
