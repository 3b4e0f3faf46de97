/*
 * Binds a closed-position detail dialog: a nested position header binding, a detail image and
 * seventeen text views. The texts are the position number on its own, then title and value pairs
 * for open time, close time, commission, swap and closing author. Take profit and stop loss each
 * have a title, a value and a price button. inflate creates the layout and calls bind, which
 * checks the nineteen children by id in declaration order and throws on the first absent one,
 * naming it.
 */
package app.binding;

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
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_closed_position_dialog.xml: the views the code binds, by id. */
public final class FragmentClosedPositionDialogBinding implements ViewBinding {
    /**
     * rootView is public as well as returned by getRoot, so both give the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Held as the object built by ItemPositionHeaderBinding.bind, not as a raw view.
     */
    @NonNull
    public final ItemPositionHeaderBinding positionHeader;
    @NonNull
    public final ImageView ivPositionDetail;
    /**
     * The position number has no title view beside it, unlike the time, commission, swap and
     * author entries.
     */
    @NonNull
    public final TextView tvPositionNumber;
    @NonNull
    public final TextView tvOpenTimeTitle;
    @NonNull
    public final TextView tvOpenTimeValue;
    @NonNull
    public final TextView tvCloseTimeTitle;
    @NonNull
    public final TextView tvCloseTimeValue;
    @NonNull
    public final TextView tvCommissionTitle;
    @NonNull
    public final TextView tvCommissionValue;
    @NonNull
    public final TextView tvSwapTitle;
    @NonNull
    public final TextView tvSwapValue;
    @NonNull
    public final TextView tvClosedAuthorTitle;
    @NonNull
    public final TextView tvClosedAuthorValue;
    @NonNull
    public final TextView tvTakeProfitTitle;
    @NonNull
    public final TextView tvTakeProfitValue;
    /**
     * Take profit has a third view besides its title and value; stop loss below has the same
     * three.
     */
    @NonNull
    public final TextView tvTakeProfitPriceButton;
    @NonNull
    public final TextView tvStopLossTitle;
    @NonNull
    public final TextView tvStopLossValue;
    @NonNull
    public final TextView tvStopLossPriceButton;

    /**
     * Private and reached only from bind. The argument order must match the call at the end of
     * bind exactly: most parameters share the TextView type, so a swap would compile but wire the
     * wrong views.
     */
    private FragmentClosedPositionDialogBinding(@NonNull LinearLayout rootView, @NonNull ItemPositionHeaderBinding positionHeader, @NonNull ImageView ivPositionDetail, @NonNull TextView tvPositionNumber, @NonNull TextView tvOpenTimeTitle, @NonNull TextView tvOpenTimeValue, @NonNull TextView tvCloseTimeTitle, @NonNull TextView tvCloseTimeValue, @NonNull TextView tvCommissionTitle, @NonNull TextView tvCommissionValue, @NonNull TextView tvSwapTitle, @NonNull TextView tvSwapValue, @NonNull TextView tvClosedAuthorTitle, @NonNull TextView tvClosedAuthorValue, @NonNull TextView tvTakeProfitTitle, @NonNull TextView tvTakeProfitValue, @NonNull TextView tvTakeProfitPriceButton, @NonNull TextView tvStopLossTitle, @NonNull TextView tvStopLossValue, @NonNull TextView tvStopLossPriceButton) {
        this.rootView = rootView;
        this.positionHeader = positionHeader;
        this.ivPositionDetail = ivPositionDetail;
        this.tvPositionNumber = tvPositionNumber;
        this.tvOpenTimeTitle = tvOpenTimeTitle;
        this.tvOpenTimeValue = tvOpenTimeValue;
        this.tvCloseTimeTitle = tvCloseTimeTitle;
        this.tvCloseTimeValue = tvCloseTimeValue;
        this.tvCommissionTitle = tvCommissionTitle;
        this.tvCommissionValue = tvCommissionValue;
        this.tvSwapTitle = tvSwapTitle;
        this.tvSwapValue = tvSwapValue;
        this.tvClosedAuthorTitle = tvClosedAuthorTitle;
        this.tvClosedAuthorValue = tvClosedAuthorValue;
        this.tvTakeProfitTitle = tvTakeProfitTitle;
        this.tvTakeProfitValue = tvTakeProfitValue;
        this.tvTakeProfitPriceButton = tvTakeProfitPriceButton;
        this.tvStopLossTitle = tvStopLossTitle;
        this.tvStopLossValue = tvStopLossValue;
        this.tvStopLossPriceButton = tvStopLossPriceButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClosedPositionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout attributes lack a
        // parent to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClosedPositionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent informs only the root's layout params. The actual attach happens through
        // addView, which needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_closed_position_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClosedPositionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before searching, so whichever lookup fails, the error path sees that
        // lookup's id.
        missingId: {
            id = R.id.positionHeader;
            View positionHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (positionHeaderView == null) {
                break missingId;
            }
            // The header binding is built before any other lookup. An exception thrown by
            // ItemPositionHeaderBinding.bind is therefore raised ahead of the missing-id checks
            // for the remaining eighteen views.
            ItemPositionHeaderBinding positionHeader = ItemPositionHeaderBinding.bind(positionHeaderView);
            id = R.id.ivPositionDetail;
            ImageView ivPositionDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivPositionDetail == null) {
                break missingId;
            }
            id = R.id.tvPositionNumber;
            // Each TextView lookup is typed by its target, so a view of an unrelated class under
            // the id throws ClassCastException instead of the missing-view error.
            TextView tvPositionNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionNumber == null) {
                break missingId;
            }
            id = R.id.tvOpenTimeTitle;
            TextView tvOpenTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTimeTitle == null) {
                break missingId;
            }
            id = R.id.tvOpenTimeValue;
            TextView tvOpenTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenTimeValue == null) {
                break missingId;
            }
            id = R.id.tvCloseTimeTitle;
            TextView tvCloseTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTimeTitle == null) {
                break missingId;
            }
            id = R.id.tvCloseTimeValue;
            TextView tvCloseTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTimeValue == null) {
                break missingId;
            }
            id = R.id.tvCommissionTitle;
            TextView tvCommissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionTitle == null) {
                break missingId;
            }
            // Example: if the commission value is absent, the eight lookups before it pass:
            // header, image, position number, both open time views, both close time views and the
            // commission title. id then becomes R.id.tvCommissionValue, and nothing after it is
            // searched.
            id = R.id.tvCommissionValue;
            TextView tvCommissionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionValue == null) {
                break missingId;
            }
            id = R.id.tvSwapTitle;
            TextView tvSwapTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSwapTitle == null) {
                break missingId;
            }
            id = R.id.tvSwapValue;
            TextView tvSwapValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSwapValue == null) {
                break missingId;
            }
            id = R.id.tvClosedAuthorTitle;
            TextView tvClosedAuthorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvClosedAuthorTitle == null) {
                break missingId;
            }
            id = R.id.tvClosedAuthorValue;
            TextView tvClosedAuthorValue = ViewBindings.findChildViewById(rootView, id);
            if (tvClosedAuthorValue == null) {
                break missingId;
            }
            id = R.id.tvTakeProfitTitle;
            TextView tvTakeProfitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitTitle == null) {
                break missingId;
            }
            id = R.id.tvTakeProfitValue;
            TextView tvTakeProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitValue == null) {
                break missingId;
            }
            // The price buttons are bound only after their title and value, so a missing button is
            // reported only when both of those exist.
            id = R.id.tvTakeProfitPriceButton;
            TextView tvTakeProfitPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitPriceButton == null) {
                break missingId;
            }
            id = R.id.tvStopLossTitle;
            TextView tvStopLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossTitle == null) {
                break missingId;
            }
            id = R.id.tvStopLossValue;
            TextView tvStopLossValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossValue == null) {
                break missingId;
            }
            id = R.id.tvStopLossPriceButton;
            TextView tvStopLossPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossPriceButton == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups succeeded. The root cast assumes the layout
            // root is a LinearLayout and throws ClassCastException otherwise.
            return new FragmentClosedPositionDialogBinding((LinearLayout) rootView, positionHeader, ivPositionDetail, tvPositionNumber, tvOpenTimeTitle, tvOpenTimeValue, tvCloseTimeTitle, tvCloseTimeValue, tvCommissionTitle, tvCommissionValue, tvSwapTitle, tvSwapValue, tvClosedAuthorTitle, tvClosedAuthorValue, tvTakeProfitTitle, tvTakeProfitValue, tvTakeProfitPriceButton, tvStopLossTitle, tvStopLossValue, tvStopLossPriceButton);
        }
        // getResourceName turns the saved integer id into a package:type/entry string appended to
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
