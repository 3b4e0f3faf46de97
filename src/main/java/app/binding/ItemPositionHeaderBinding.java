/*
 * Binds a position row layout: a LinearLayout root, a SwipeToActionLayout, an icon and six text
 * views. The inflate methods create the tree and pass its root to bind. bind looks the eight
 * children up in declaration order and only then calls the private constructor; any absent id
 * stops bind with an exception that names it. The fields are public and final, so callers read the
 * views straight from an instance.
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
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout;
import com.stopwatch.ex.rev.R;

/** View binding of layout/item_position_header.xml: the views the code binds, by id. */
public final class ItemPositionHeaderBinding implements ViewBinding {
    /**
     * Public here as well as returned by getRoot; it is the argument of bind cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Typed as the library's SwipeToActionLayout, so a plain view under R.id.swipeLayout fails the
     * cast in bind instead of the null check.
     */
    @NonNull
    public final SwipeToActionLayout swipeLayout;
    @NonNull
    public final ImageView ivPositionIcon;
    @NonNull
    public final TextView positionName;
    @NonNull
    public final TextView takeProfit;
    @NonNull
    public final TextView stopLoss;
    @NonNull
    public final TextView positionVector;
    @NonNull
    public final TextView profitValue;
    @NonNull
    public final TextView priceValue;

    /**
     * Private: bind is the only producer, after checking all eight children for null.
     */
    private ItemPositionHeaderBinding(@NonNull LinearLayout rootView, @NonNull SwipeToActionLayout swipeLayout, @NonNull ImageView ivPositionIcon, @NonNull TextView positionName, @NonNull TextView takeProfit, @NonNull TextView stopLoss, @NonNull TextView positionVector, @NonNull TextView profitValue, @NonNull TextView priceValue) {
        this.rootView = rootView;
        this.swipeLayout = swipeLayout;
        this.ivPositionIcon = ivPositionIcon;
        this.positionName = positionName;
        this.takeProfit = takeProfit;
        this.stopLoss = stopLoss;
        this.positionVector = positionVector;
        this.profitValue = profitValue;
        this.priceValue = priceValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPositionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPositionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the row itself; addView then attaches it
        // only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_position_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPositionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current search; with the swipe layout and icon present but positionName
        // missing, control breaks out with id equal to R.id.positionName.
        missingId: {
            id = R.id.swipeLayout;
            SwipeToActionLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }
            id = R.id.ivPositionIcon;
            ImageView ivPositionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPositionIcon == null) {
                break missingId;
            }
            id = R.id.positionName;
            TextView positionName = ViewBindings.findChildViewById(rootView, id);
            if (positionName == null) {
                break missingId;
            }
            id = R.id.takeProfit;
            TextView takeProfit = ViewBindings.findChildViewById(rootView, id);
            if (takeProfit == null) {
                break missingId;
            }
            id = R.id.stopLoss;
            TextView stopLoss = ViewBindings.findChildViewById(rootView, id);
            if (stopLoss == null) {
                break missingId;
            }
            id = R.id.positionVector;
            TextView positionVector = ViewBindings.findChildViewById(rootView, id);
            if (positionVector == null) {
                break missingId;
            }
            id = R.id.profitValue;
            TextView profitValue = ViewBindings.findChildViewById(rootView, id);
            if (profitValue == null) {
                break missingId;
            }
            id = R.id.priceValue;
            TextView priceValue = ViewBindings.findChildViewById(rootView, id);
            if (priceValue == null) {
                break missingId;
            }
            // Arguments match the constructor's parameter order; the root cast to LinearLayout
            // fails with ClassCastException for another root type.
            return new ItemPositionHeaderBinding((LinearLayout) rootView, swipeLayout, ivPositionIcon, positionName, takeProfit, stopLoss, positionVector, profitValue, priceValue);
        }
        // Only reached by a break, so id here is always the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
