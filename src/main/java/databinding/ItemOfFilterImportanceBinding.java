/*
 * Binds an importance filter chip: a background view, an importance indicator and a label inside a
 * FrameLayout root. Both inflate overloads end in bind, which resolves the three ids in order,
 * throws on the first one absent and otherwise builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.utils.ui.progress.MarketImportanceIndicator;
import com.stopwatch.ex.rev.R;

/** Binding of an importance chip of the calendar filter: its level indicator and label on a tinted background. */
public final class ItemOfFilterImportanceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Typed as a plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View background;
    /**
     * Must be a MarketImportanceIndicator in the layout, because the lookup casts its result to
     * the declared type.
     */
    @NonNull
    public final MarketImportanceIndicator progressIndicator;
    @NonNull
    public final TextView tvImportanceLabel;

    private ItemOfFilterImportanceBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull MarketImportanceIndicator progressIndicator, @NonNull TextView tvImportanceLabel) {
        this.rootView = rootView;
        this.background = background;
        this.progressIndicator = progressIndicator;
        this.tvImportanceLabel = tvImportanceLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfFilterImportanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfFilterImportanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the chip's own root for bind; a given parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_of_filter_importance, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when the flag is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfFilterImportanceBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id at the missing view's id. For example, with tvImportanceLabel
        // absent, background and progressIndicator are found first and the message names
        // tvImportanceLabel.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            MarketImportanceIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.tvImportanceLabel;
            TextView tvImportanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvImportanceLabel == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemOfFilterImportanceBinding((FrameLayout) rootView, background, progressIndicator, tvImportanceLabel);
        }
        // The resource name of the missing id, in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
