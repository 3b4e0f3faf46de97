/*
 * Binds a PIN-check screen under a LinearLayout root: a main toolbar, a header text, four PIN
 * indicator images, a forgot-PIN text, a nested keypad binding and a progress bar. The two inflate
 * overloads create the layout and hand it to bind. bind resolves the nine children by id in a
 * fixed order, wrapping the toolbar and keypad in their own bindings, and throws on the first one
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_check_pin.xml. */
public final class FragmentCheckPinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarMainBinding toolbar;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final AppCompatImageView ivPin1;

    @NonNull
    public final AppCompatImageView ivPin2;

    @NonNull
    public final AppCompatImageView ivPin3;

    @NonNull
    public final AppCompatImageView ivPin4;

    @NonNull
    public final AppCompatTextView tvForgotPin;

    @NonNull
    public final KeypadBinding keyboard;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind, which is where each argument has been checked
     * non-null.
     */
    private FragmentCheckPinBinding(@NonNull LinearLayout rootView, @NonNull ToolbarMainBinding toolbar, @NonNull AppCompatTextView tvHeader, @NonNull AppCompatImageView ivPin1, @NonNull AppCompatImageView ivPin2, @NonNull AppCompatImageView ivPin3, @NonNull AppCompatImageView ivPin4, @NonNull AppCompatTextView tvForgotPin, @NonNull KeypadBinding keyboard, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvHeader = tvHeader;
        this.ivPin1 = ivPin1;
        this.ivPin2 = ivPin2;
        this.ivPin3 = ivPin3;
        this.ivPin4 = ivPin4;
        this.tvForgotPin = tvForgotPin;
        this.keyboard = keyboard;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckPinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout attributes are inflated
        // without a parent to apply them to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; addView does it afterwards. That call needs parent to be
        // non-null when attachToParent is true, even though parent is marked Nullable.
        View root = inflater.inflate(R.layout.fragment_check_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckPinBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar is bound before the header is looked up, so an exception thrown by
            // ToolbarMainBinding.bind surfaces before any later id is checked.
            ToolbarMainBinding toolbar = ToolbarMainBinding.bind(toolbarView);
            id = R.id.tvHeader;
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            // The four indicator images are checked in order from 1 to 4. If ivPin3 is the first
            // absent one, id is R.id.ivPin3 when the block is left, and ivPin4 is never looked up.
            id = R.id.ivPin1;
            AppCompatImageView ivPin1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPin1 == null) {
                break missingId;
            }
            id = R.id.ivPin2;
            AppCompatImageView ivPin2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPin2 == null) {
                break missingId;
            }
            id = R.id.ivPin3;
            AppCompatImageView ivPin3 = ViewBindings.findChildViewById(rootView, id);
            if (ivPin3 == null) {
                break missingId;
            }
            id = R.id.ivPin4;
            AppCompatImageView ivPin4 = ViewBindings.findChildViewById(rootView, id);
            if (ivPin4 == null) {
                break missingId;
            }
            id = R.id.tvForgotPin;
            AppCompatTextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPin == null) {
                break missingId;
            }
            id = R.id.keyboard;
            View keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }
            // The keypad view is wrapped by KeypadBinding.bind before the progress bar lookup
            // runs.
            KeypadBinding keyboard = KeypadBinding.bind(keyboardView);
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentCheckPinBinding((LinearLayout) rootView, toolbar, tvHeader, ivPin1, ivPin2, ivPin3, ivPin4, tvForgotPin, keyboard, progressBar);
        }
        // Reached only through a break. getResourceName turns the integer id into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
