/*
 * Wraps the view tree of the fragment_reset_password_finish layout so callers reach its root and
 * four text views as typed fields instead of repeated id lookups. Both inflate overloads build the
 * tree and hand its root to bind, which resolves every required child in a fixed order and creates
 * an instance only when all are present. bind also accepts a tree inflated elsewhere.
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

/** View binding of layout/fragment_reset_password_finish.xml. */
public final class FragmentResetPasswordFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvSignIn;

    @NonNull
    public final AppCompatTextView tvCheckInbox;

    private FragmentResetPasswordFinishBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSignIn, @NonNull AppCompatTextView tvCheckInbox) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvSignIn = tvSignIn;
        this.tvCheckInbox = tvCheckInbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPasswordFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResetPasswordFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed here is always false, so the inflater returns the layout's own
        // root rather than the parent. parent only supplies layout params, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.fragment_reset_password_finish, parent, false);
        // A true attachToParent requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResetPasswordFinishBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching rootView's descendants. Breaking out of this
        // block therefore leaves id naming the first child that was not found.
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
            id = R.id.tvSignIn;
            AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }
            id = R.id.tvCheckInbox;
            AppCompatTextView tvCheckInbox = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckInbox == null) {
                break missingId;
            }
            return new FragmentResetPasswordFinishBinding((LinearLayout) rootView, tvTitle, tvDescription, tvSignIn, tvCheckInbox);
        }
        // Example: if tvTitle is found but tvDescription is not, id ends as R.id.tvDescription.
        // tvSignIn and tvCheckInbox are never searched, and the message ends with tvDescription's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
