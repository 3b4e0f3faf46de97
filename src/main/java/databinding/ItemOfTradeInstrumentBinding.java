/*
 * Wraps the item_of_trade_instrument layout so that callers reach its views through typed fields
 * instead of lookups. Both inflate overloads inflate the layout and hand the root to bind. bind
 * finds each required child by id in a fixed order and builds the binding only when all nine are
 * present. The first one absent ends the search with a NullPointerException naming that id. The
 * root itself must be a SwipeToActionLayout, since bind casts it to that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of a trade instrument row: a swipe row with the favourite button behind the instrument's name, price and daily change. */
public final class ItemOfTradeInstrumentBinding implements ViewBinding {
    /**
     * The inflated root, reachable only through getRoot, which returns it typed as
     * SwipeToActionLayout.
     */
    @NonNull
    private final SwipeToActionLayout rootView;
    @NonNull
    public final FrameLayout flActionButtonContainer;
    @NonNull
    public final TextView tvFavoriteButton;
    @NonNull
    public final LinearLayout clItemsContentContainer;
    @NonNull
    public final ImageView ivInstrumentIcon;
    @NonNull
    public final TextView tvInstrumentName;
    @NonNull
    public final TextView tvInstrumentDescription;
    @NonNull
    public final TextView tvInstrumentPriceValue;
    @NonNull
    public final TextView tvInstrumentDailyChange;
    @NonNull
    public final ProgressBar progressIndicator;

    /**
     * Private, so every instance comes from bind after all views have been found, and none of the
     * fields is null.
     */
    private ItemOfTradeInstrumentBinding(@NonNull SwipeToActionLayout rootView, @NonNull FrameLayout flActionButtonContainer, @NonNull TextView tvFavoriteButton, @NonNull LinearLayout clItemsContentContainer, @NonNull ImageView ivInstrumentIcon, @NonNull TextView tvInstrumentName, @NonNull TextView tvInstrumentDescription, @NonNull TextView tvInstrumentPriceValue, @NonNull TextView tvInstrumentDailyChange, @NonNull ProgressBar progressIndicator) {
        this.rootView = rootView;
        this.flActionButtonContainer = flActionButtonContainer;
        this.tvFavoriteButton = tvFavoriteButton;
        this.clItemsContentContainer = clItemsContentContainer;
        this.ivInstrumentIcon = ivInstrumentIcon;
        this.tvInstrumentName = tvInstrumentName;
        this.tvInstrumentDescription = tvInstrumentDescription;
        this.tvInstrumentPriceValue = tvInstrumentPriceValue;
        this.tvInstrumentDailyChange = tvInstrumentDailyChange;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public SwipeToActionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfTradeInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfTradeInstrumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached because with true LayoutInflater would return the parent
        // instead of the new row, while passing parent still lets the root take layout parameters
        // suited to that container.
        View root = inflater.inflate(R.layout.item_of_trade_instrument, parent, false);
        // Attaching is done by hand afterwards, so attachToParent set to true needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfTradeInstrumentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a view is missing it still holds the id that failed, and
        // the message below names that view.
        int id;
        // A labeled block where any break jumps past the return to the error path, keeping one
        // throw for all nine checks.
        missingId: {
            id = R.id.flActionButtonContainer;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
            FrameLayout flActionButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (flActionButtonContainer == null) {
                break missingId;
            }
            id = R.id.tvFavoriteButton;
            TextView tvFavoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (tvFavoriteButton == null) {
                break missingId;
            }
            id = R.id.clItemsContentContainer;
            LinearLayout clItemsContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clItemsContentContainer == null) {
                break missingId;
            }
            id = R.id.ivInstrumentIcon;
            ImageView ivInstrumentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivInstrumentIcon == null) {
                break missingId;
            }
            id = R.id.tvInstrumentName;
            TextView tvInstrumentName = ViewBindings.findChildViewById(rootView, id);
            if (tvInstrumentName == null) {
                break missingId;
            }
            id = R.id.tvInstrumentDescription;
            TextView tvInstrumentDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvInstrumentDescription == null) {
                break missingId;
            }
            id = R.id.tvInstrumentPriceValue;
            TextView tvInstrumentPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInstrumentPriceValue == null) {
                break missingId;
            }
            id = R.id.tvInstrumentDailyChange;
            TextView tvInstrumentDailyChange = ViewBindings.findChildViewById(rootView, id);
            if (tvInstrumentDailyChange == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // All views were found; the cast throws ClassCastException if the layout's root is
            // some other view type.
            return new ItemOfTradeInstrumentBinding((SwipeToActionLayout) rootView, flActionButtonContainer, tvFavoriteButton, clItemsContentContainer, ivInstrumentIcon, tvInstrumentName, tvInstrumentDescription, tvInstrumentPriceValue, tvInstrumentDailyChange, progressIndicator);
        }
        // For example, if tvInstrumentDailyChange is absent, id still equals
        // R.id.tvInstrumentDailyChange here, and getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
