/*
 * Binds the views of the fragment_open_position_dialog layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up each required id in a fixed order, wraps the included header in
 * ItemPositionHeaderBinding, and only then runs the private constructor. The first id that finds
 * no view ends the lookup with a NullPointerException naming that id, so a partly filled binding
 * is never returned. The take-profit and stop-loss rows are bound through two parallel sets of
 * eight fields each.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.utils.ui.priceedittext.PriceEditText;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_open_position_dialog.xml: the views the code binds, by id. */
public final class FragmentOpenPositionDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to LinearLayout in bind; getRoot returns this same instance.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Nested binding of the included header layout, built from the view found under
     * R.id.positionHeader; the views inside that include are reached through its own fields.
     */
    @NonNull
    public final ItemPositionHeaderBinding positionHeader;
    @NonNull
    public final AppCompatTextView tvPositionNumber;
    @NonNull
    public final AppCompatImageView ivPositionDetail;
    @NonNull
    public final AppCompatTextView tvOpenTimeTitle;
    @NonNull
    public final AppCompatTextView tvOpenTimeValue;
    @NonNull
    public final AppCompatTextView tvSwapTitle;
    @NonNull
    public final AppCompatTextView tvSwapValue;
    @NonNull
    public final AppCompatTextView tvTakeProfitTitle;
    @NonNull
    public final ConstraintLayout clTakeProfitValueContainer;
    @NonNull
    public final AppCompatImageView ivTakeProfitValueDownProfit;
    /**
     * bind requires a view under this id, and a view there that is not a PriceEditText fails with
     * ClassCastException at the typed local assignment rather than with the missing-view error.
     */
    @NonNull
    public final PriceEditText etTakeProfitValue;
    @NonNull
    public final AppCompatImageView ivTakeProfitValueUpProfit;
    @NonNull
    public final AppCompatTextView tvTakeProfitPriceButton;
    @NonNull
    public final AppCompatTextView tvTakeProfitClearButton;
    @NonNull
    public final AppCompatTextView tvTakeProfitErrorMessage;
    @NonNull
    public final AppCompatTextView tvStopLossTitle;
    @NonNull
    public final ConstraintLayout clStopLossValueContainer;
    @NonNull
    public final AppCompatImageView ivStopLossValueDownProfit;
    @NonNull
    public final PriceEditText etStopLossValue;
    @NonNull
    public final AppCompatImageView ivStopLossValueUpProfit;
    @NonNull
    public final AppCompatTextView tvStopLossPriceButton;
    @NonNull
    public final AppCompatTextView tvStopLossClearButton;
    @NonNull
    public final AppCompatTextView tvStopLossErrorMessage;

    /**
     * Private, so instances come only from bind, which passes each argument only after its lookup
     * returned non-null; every field is therefore set and none is null.
     */
    private FragmentOpenPositionDialogBinding(@NonNull LinearLayout rootView, @NonNull ItemPositionHeaderBinding positionHeader, @NonNull AppCompatTextView tvPositionNumber, @NonNull AppCompatImageView ivPositionDetail, @NonNull AppCompatTextView tvOpenTimeTitle, @NonNull AppCompatTextView tvOpenTimeValue, @NonNull AppCompatTextView tvSwapTitle, @NonNull AppCompatTextView tvSwapValue, @NonNull AppCompatTextView tvTakeProfitTitle, @NonNull ConstraintLayout clTakeProfitValueContainer, @NonNull AppCompatImageView ivTakeProfitValueDownProfit, @NonNull PriceEditText etTakeProfitValue, @NonNull AppCompatImageView ivTakeProfitValueUpProfit, @NonNull AppCompatTextView tvTakeProfitPriceButton, @NonNull AppCompatTextView tvTakeProfitClearButton, @NonNull AppCompatTextView tvTakeProfitErrorMessage, @NonNull AppCompatTextView tvStopLossTitle, @NonNull ConstraintLayout clStopLossValueContainer, @NonNull AppCompatImageView ivStopLossValueDownProfit, @NonNull PriceEditText etStopLossValue, @NonNull AppCompatImageView ivStopLossValueUpProfit, @NonNull AppCompatTextView tvStopLossPriceButton, @NonNull AppCompatTextView tvStopLossClearButton, @NonNull AppCompatTextView tvStopLossErrorMessage) {
        this.rootView = rootView;
        this.positionHeader = positionHeader;
        this.tvPositionNumber = tvPositionNumber;
        this.ivPositionDetail = ivPositionDetail;
        this.tvOpenTimeTitle = tvOpenTimeTitle;
        this.tvOpenTimeValue = tvOpenTimeValue;
        this.tvSwapTitle = tvSwapTitle;
        this.tvSwapValue = tvSwapValue;
        this.tvTakeProfitTitle = tvTakeProfitTitle;
        this.clTakeProfitValueContainer = clTakeProfitValueContainer;
        this.ivTakeProfitValueDownProfit = ivTakeProfitValueDownProfit;
        this.etTakeProfitValue = etTakeProfitValue;
        this.ivTakeProfitValueUpProfit = ivTakeProfitValueUpProfit;
        this.tvTakeProfitPriceButton = tvTakeProfitPriceButton;
        this.tvTakeProfitClearButton = tvTakeProfitClearButton;
        this.tvTakeProfitErrorMessage = tvTakeProfitErrorMessage;
        this.tvStopLossTitle = tvStopLossTitle;
        this.clStopLossValueContainer = clStopLossValueContainer;
        this.ivStopLossValueDownProfit = ivStopLossValueDownProfit;
        this.etStopLossValue = etStopLossValue;
        this.ivStopLossValueUpProfit = ivStopLossValueUpProfit;
        this.tvStopLossPriceButton = tvStopLossPriceButton;
        this.tvStopLossClearButton = tvStopLossClearButton;
        this.tvStopLossErrorMessage = tvStopLossErrorMessage;
    }

    /**
     * Returns the same LinearLayout that bind received as rootView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, so the layout_
     * attributes on the root element are not applied as params.
     */
    @NonNull
    public static FragmentOpenPositionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; when
     * it is false, parent may be null.
     */
    @NonNull
    public static FragmentOpenPositionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than parent, which is the view bind needs; attaching is then done by hand with addView.
        View root = inflater.inflate(R.layout.fragment_open_position_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a lookup failure still leaves the inflated root attached to
        // parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException if any required id is missing below rootView, and
     * ClassCastException if rootView is not a LinearLayout or a found view has a type other than
     * its local's.
     */
    @NonNull
    public static FragmentOpenPositionDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; it is set before each findChildViewById, so after a
        // break it names the view that was missing.
        int id;
        // Labelled block: each failed lookup breaks out of it to the shared throw below, while
        // full success returns from inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.positionHeader;
            // findChildViewById returns null when no view below rootView carries the id, which is
            // what each null check tests.
            View positionHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (positionHeaderView == null) {
                break missingId;
            }
            // The include's view goes to the nested binding's bind before the next lookup, so
            // anything that bind throws stops this one too.
            ItemPositionHeaderBinding positionHeader = ItemPositionHeaderBinding.bind(positionHeaderView);
            id = R.id.tvPositionNumber;
            AppCompatTextView tvPositionNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionNumber == null) {
                break missingId;
            }
            id = R.id.ivPositionDetail;
            AppCompatImageView ivPositionDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivPositionDetail == null) {
                break missingId;
            }
            id = R.id.tvOpenTimeTitle;
            AppCompatTextView tvOpenTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTimeTitle == null) {
                break missingId;
            }
            id = R.id.tvOpenTimeValue;
            AppCompatTextView tvOpenTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTimeValue == null) {
                break missingId;
            }
            id = R.id.tvSwapTitle;
            AppCompatTextView tvSwapTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSwapTitle == null) {
                break missingId;
            }
            id = R.id.tvSwapValue;
            AppCompatTextView tvSwapValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSwapValue == null) {
                break missingId;
            }
            id = R.id.tvTakeProfitTitle;
            AppCompatTextView tvTakeProfitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitTitle == null) {
                break missingId;
            }
            // Lookups run in field order, so when several ids are missing, the first in this order
            // is the one reported.
            id = R.id.clTakeProfitValueContainer;
            ConstraintLayout clTakeProfitValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTakeProfitValueContainer == null) {
                break missingId;
            }
            id = R.id.ivTakeProfitValueDownProfit;
            AppCompatImageView ivTakeProfitValueDownProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivTakeProfitValueDownProfit == null) {
                break missingId;
            }
            id = R.id.etTakeProfitValue;
            PriceEditText etTakeProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (etTakeProfitValue == null) {
                break missingId;
            }
            id = R.id.ivTakeProfitValueUpProfit;
            AppCompatImageView ivTakeProfitValueUpProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivTakeProfitValueUpProfit == null) {
                break missingId;
            }
            id = R.id.tvTakeProfitPriceButton;
            AppCompatTextView tvTakeProfitPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitPriceButton == null) {
                break missingId;
            }
            id = R.id.tvTakeProfitClearButton;
            AppCompatTextView tvTakeProfitClearButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitClearButton == null) {
                break missingId;
            }
            id = R.id.tvTakeProfitErrorMessage;
            AppCompatTextView tvTakeProfitErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitErrorMessage == null) {
                break missingId;
            }
            id = R.id.tvStopLossTitle;
            AppCompatTextView tvStopLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossTitle == null) {
                break missingId;
            }
            id = R.id.clStopLossValueContainer;
            ConstraintLayout clStopLossValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (clStopLossValueContainer == null) {
                break missingId;
            }
            id = R.id.ivStopLossValueDownProfit;
            AppCompatImageView ivStopLossValueDownProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivStopLossValueDownProfit == null) {
                break missingId;
            }
            id = R.id.etStopLossValue;
            PriceEditText etStopLossValue = ViewBindings.findChildViewById(rootView, id);
            if (etStopLossValue == null) {
                break missingId;
            }
            id = R.id.ivStopLossValueUpProfit;
            AppCompatImageView ivStopLossValueUpProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivStopLossValueUpProfit == null) {
                break missingId;
            }
            id = R.id.tvStopLossPriceButton;
            AppCompatTextView tvStopLossPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossPriceButton == null) {
                break missingId;
            }
            id = R.id.tvStopLossClearButton;
            AppCompatTextView tvStopLossClearButton = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossClearButton == null) {
                break missingId;
            }
            id = R.id.tvStopLossErrorMessage;
            AppCompatTextView tvStopLossErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossErrorMessage == null) {
                break missingId;
            }
            // Reached only when all 23 lookups succeeded; the cast assumes the layout's root
            // element is a LinearLayout.
            return new FragmentOpenPositionDialogBinding((LinearLayout) rootView, positionHeader, tvPositionNumber, ivPositionDetail, tvOpenTimeTitle, tvOpenTimeValue, tvSwapTitle, tvSwapValue, tvTakeProfitTitle, clTakeProfitValueContainer, ivTakeProfitValueDownProfit, etTakeProfitValue, ivTakeProfitValueUpProfit, tvTakeProfitPriceButton, tvTakeProfitClearButton, tvTakeProfitErrorMessage, tvStopLossTitle, clStopLossValueContainer, ivStopLossValueDownProfit, etStopLossValue, ivStopLossValueUpProfit, tvStopLossPriceButton, tvStopLossClearButton, tvStopLossErrorMessage);
        }
        // Example: if tvSwapValue is absent, id still holds R.id.tvSwapValue after the break,
        // getResourceName turns it into its full package:type/entry name, and the message reads
        // "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
