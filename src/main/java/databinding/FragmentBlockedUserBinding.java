/*
 * Binds layout fragment_blocked_user: title, description, support email text, and the OK and
 * support button texts. inflate builds the tree and defers to bind, which requires all five views
 * and throws naming the first id it cannot find. A successful bind therefore holds no null field.
 */
package databinding;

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

/** View binding of layout/fragment_blocked_user.xml. */
public final class FragmentBlockedUserBinding implements ViewBinding {
    /**
     * The root is private and read through getRoot, while the view fields below are public final
     * and set once in the constructor.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvSupportEmail;

    @NonNull
    public final AppCompatTextView tvOkBtn;

    @NonNull
    public final AppCompatTextView tvSupportBtn;

    private FragmentBlockedUserBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSupportEmail, @NonNull AppCompatTextView tvOkBtn, @NonNull AppCompatTextView tvSupportBtn) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvSupportEmail = tvSupportEmail;
        this.tvOkBtn = tvOkBtn;
        this.tvSupportBtn = tvSupportBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the root joins the parent only through
        // addView, when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_blocked_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlockedUserBinding bind(@NonNull View rootView) {
        int id;
        // The search order decides the error: tvTitle, tvDescription, tvSupportEmail, tvOkBtn,
        // tvSupportBtn. If only tvOkBtn is missing, three lookups succeed, id becomes tvOkBtn, and
        // the throw names it without ever searching for tvSupportBtn.
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvSupportEmail;
            AppCompatTextView tvSupportEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportEmail == null) {
                break missingId;
            }
            id = R.id.tvOkBtn;
            AppCompatTextView tvOkBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvOkBtn == null) {
                break missingId;
            }
            id = R.id.tvSupportBtn;
            AppCompatTextView tvSupportBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportBtn == null) {
                break missingId;
            }
            // Every lookup has succeeded here, and casting the root to LinearLayout throws
            // ClassCastException if the layout's root is of another type.
            return new FragmentBlockedUserBinding((LinearLayout) rootView, tvTitle, tvDescription, tvSupportEmail, tvOkBtn, tvSupportBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name, so the crash message identifies the missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
