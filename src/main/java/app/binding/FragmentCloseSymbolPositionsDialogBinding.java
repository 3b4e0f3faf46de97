/*
 * Both inflate overloads build the dialog layout and pass its root to bind. bind looks up five
 * text views by id, one after another, and either returns an instance holding them all or throws
 * on the first missing id. There are no nested bindings here, so every field is a view found
 * directly under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** Binding of the close-all-for-symbol dialog: title, profit, confirm and cancel. */
public final class FragmentCloseSymbolPositionsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvProfitTitle;
    @NonNull
    public final AppCompatTextView tvProfitValue;
    @NonNull
    public final AppCompatTextView tvConfirm;
    @NonNull
    public final AppCompatTextView tvCancel;

    /**
     * Private; bind is the only caller, and it has checked each argument non-null first.
     */
    private FragmentCloseSymbolPositionsDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvProfitTitle, @NonNull AppCompatTextView tvProfitValue, @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvProfitTitle = tvProfitTitle;
        this.tvProfitValue = tvProfitValue;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloseSymbolPositionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not turned into any parent's params,
        // and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloseSymbolPositionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. addView below does the attaching and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_close_symbol_positions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCloseSymbolPositionsDialogBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, so breaking out leaves id naming exactly the view that
        // was not found.
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvProfitTitle;
            AppCompatTextView tvProfitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitTitle == null) {
                break missingId;
            }
            // Example: if the profit value text is missing, the title and profit label lookups
            // have passed, id equals R.id.tvProfitValue, and tvConfirm and tvCancel are never
            // searched.
            id = R.id.tvProfitValue;
            AppCompatTextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitValue == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            return new FragmentCloseSymbolPositionsDialogBinding((LinearLayout) rootView, tvTitle, tvProfitTitle, tvProfitValue, tvConfirm, tvCancel);
        }
        // getResourceName renders the id as a package:type/entry string, which is appended to the
        // message of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
