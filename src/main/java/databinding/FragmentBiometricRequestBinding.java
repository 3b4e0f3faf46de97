/*
 * Binds layout fragment_biometric_request: a title, a description and two button texts, set-up and
 * skip. Both inflate overloads end in bind, which searches the root for the four ids in that
 * order. It returns a binding only when all four are found; otherwise it throws with the first
 * missing id's resource name.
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

/** View binding of layout/fragment_biometric_request.xml. */
public final class FragmentBiometricRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvSetUpButton;

    @NonNull
    public final AppCompatTextView tvSkipButton;

    private FragmentBiometricRequestBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSetUpButton, @NonNull AppCompatTextView tvSkipButton) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvSetUpButton = tvSetUpButton;
        this.tvSkipButton = tvSkipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometricRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBiometricRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false means the parent only shapes the layout params; the
        // attachToParent flag separately decides whether addView runs.
        View root = inflater.inflate(R.layout.fragment_biometric_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBiometricRequestBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block stands in for one if-else per view: any null lookup breaks to the
        // throw below with id still set. With tvSetUpButton and tvSkipButton both missing, the
        // message names tvSetUpButton, because it is searched first.
        missingId: {
            id = R.id.tvTitle;
            // The search starts below the root, so an id placed on the root view itself would not
            // be found.
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvSetUpButton;
            AppCompatTextView tvSetUpButton = ViewBindings.findChildViewById(rootView, id);
            if (tvSetUpButton == null) {
                break missingId;
            }
            id = R.id.tvSkipButton;
            AppCompatTextView tvSkipButton = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipButton == null) {
                break missingId;
            }
            // The cast assumes a LinearLayout root, matching the return type of getRoot.
            return new FragmentBiometricRequestBinding((LinearLayout) rootView, tvTitle, tvDescription, tvSetUpButton, tvSkipButton);
        }
        // getResourceName gives the qualified package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
