/*
 * Binds layout fragment_biometric_finish to its title, description and continue-button text views.
 * Both inflate overloads end in bind, which looks up the three views in order. If any is missing,
 * bind throws a NullPointerException naming the first missing id.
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

/** View binding of layout/fragment_biometric_finish.xml. */
public final class FragmentBiometricFinishBinding implements ViewBinding {
    /**
     * Unlike the view fields, the root is private, so callers reach it only through getRoot, typed
     * as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvContinueButton;

    private FragmentBiometricFinishBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvContinueButton) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvContinueButton = tvContinueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometricFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBiometricFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_biometric_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBiometricFinishBinding bind(@NonNull View rootView) {
        int id;
        // If tvTitle is present but tvDescription is missing, the break leaves id as tvDescription
        // and the continue button is never searched.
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
            id = R.id.tvContinueButton;
            AppCompatTextView tvContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentBiometricFinishBinding((LinearLayout) rootView, tvTitle, tvDescription, tvContinueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than returning a partial binding, so no field is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
