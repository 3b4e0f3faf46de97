/*
 * Holds typed references to the welcome page's root LinearLayout and its three child views.
 * inflate builds the view tree and hands it to bind, which looks up each child by id and throws if
 * any is absent, so a binding object exists only with all fields set.
 */
package binding;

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

/** View binding of layout/fragment_welcome_page.xml. */
public final class FragmentWelcomePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llButtonsRoot;

    @NonNull
    public final AppCompatTextView tvGetStarted;

    @NonNull
    public final AppCompatTextView tvSignIn;

    private FragmentWelcomePageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llButtonsRoot, @NonNull AppCompatTextView tvGetStarted, @NonNull AppCompatTextView tvSignIn) {
        this.rootView = rootView;
        this.llButtonsRoot = llButtonsRoot;
        this.tvGetStarted = tvGetStarted;
        this.tvSignIn = tvSignIn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelcomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and attaches by hand below, so the root is added once; a true
        // flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_welcome_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelcomePageBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the missing view's
        // id, which the message below names.
        missingId: {
            id = R.id.llButtonsRoot;
            LinearLayout llButtonsRoot = ViewBindings.findChildViewById(rootView, id);
            if (llButtonsRoot == null) {
                break missingId;
            }
            id = R.id.tvGetStarted;
            AppCompatTextView tvGetStarted = ViewBindings.findChildViewById(rootView, id);
            if (tvGetStarted == null) {
                break missingId;
            }
            id = R.id.tvSignIn;
            AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentWelcomePageBinding((LinearLayout) rootView, llButtonsRoot, tvGetStarted, tvSignIn);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
