/*
 * Holds typed references to a screen's views under a LinearLayout root: a nested ToolbarBinding
 * built from an included view, three ConstraintLayout and text view pairs, two more text views and
 * a ProgressBar. The inflate overloads build the tree from the layout resource and pass its root
 * to bind. bind resolves each id in order, wraps the included view through ToolbarBinding.bind,
 * and either returns a binding with every field set or throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_auth_main.xml. */
public final class FragmentAuthMainBinding implements ViewBinding {
    /**
     * Root handed to bind and returned by getRoot; bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds what ToolbarBinding.bind returned for the view found under R.id.toolbar, so the views
     * inside that include are reached through this binding.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * First of three container and text pairs; bind looks up each container before its text view.
     */
    @NonNull
    public final ConstraintLayout clContinueEmail;

    @NonNull
    public final AppCompatTextView tvContinueEmailText;

    @NonNull
    public final ConstraintLayout clContinueGoogle;

    @NonNull
    public final AppCompatTextView tvContinueGoogleText;

    @NonNull
    public final ConstraintLayout clContinueFacebook;

    @NonNull
    public final AppCompatTextView tvContinueFacebookText;

    @NonNull
    public final AppCompatTextView tvQuestionTextLabel;

    @NonNull
    public final AppCompatTextView tvQuestionButtonLabel;

    /**
     * The declared ProgressBar type is applied to the lookup result in bind, so a view of another
     * class under this id throws ClassCastException.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private: only bind calls it, after every lookup has returned non-null, so no field of a
     * binding built here is null.
     */
    private FragmentAuthMainBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout clContinueEmail, @NonNull AppCompatTextView tvContinueEmailText, @NonNull ConstraintLayout clContinueGoogle, @NonNull AppCompatTextView tvContinueGoogleText, @NonNull ConstraintLayout clContinueFacebook, @NonNull AppCompatTextView tvContinueFacebookText, @NonNull AppCompatTextView tvQuestionTextLabel, @NonNull AppCompatTextView tvQuestionButtonLabel, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clContinueEmail = clContinueEmail;
        this.tvContinueEmailText = tvContinueEmailText;
        this.clContinueGoogle = clContinueGoogle;
        this.tvContinueGoogleText = tvContinueGoogleText;
        this.clContinueFacebook = clContinueFacebook;
        this.tvContinueFacebookText = tvContinueFacebookText;
        this.tvQuestionTextLabel = tvQuestionTextLabel;
        this.tvQuestionButtonLabel = tvQuestionButtonLabel;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is created detached and gets no layout params from a container.
     */
    @NonNull
    public static FragmentAuthMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true the inflater returns the parent, while bind
        // needs the layout root.
        View root = inflater.inflate(R.layout.fragment_auth_main, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthMainBinding bind(@NonNull View rootView) {
        // id keeps the last id tried; if clContinueGoogle and tvContinueGoogleText are both
        // absent, the break happens at clContinueGoogle and only that id is reported.
        int id;
        missingId: {
            id = R.id.toolbar;
            // The include is found as a plain View first, so if it is absent, the error names
            // R.id.toolbar before any nested lookup.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Nested lookups run inside ToolbarBinding.bind, and its exceptions propagate from
            // here uncaught; id is only moved on once that call returns.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.clContinueEmail;
            ConstraintLayout clContinueEmail = ViewBindings.findChildViewById(rootView, id);
            if (clContinueEmail == null) {
                break missingId;
            }
            id = R.id.tvContinueEmailText;
            AppCompatTextView tvContinueEmailText = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueEmailText == null) {
                break missingId;
            }
            id = R.id.clContinueGoogle;
            ConstraintLayout clContinueGoogle = ViewBindings.findChildViewById(rootView, id);
            if (clContinueGoogle == null) {
                break missingId;
            }
            id = R.id.tvContinueGoogleText;
            AppCompatTextView tvContinueGoogleText = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueGoogleText == null) {
                break missingId;
            }
            id = R.id.clContinueFacebook;
            ConstraintLayout clContinueFacebook = ViewBindings.findChildViewById(rootView, id);
            if (clContinueFacebook == null) {
                break missingId;
            }
            id = R.id.tvContinueFacebookText;
            AppCompatTextView tvContinueFacebookText = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueFacebookText == null) {
                break missingId;
            }
            id = R.id.tvQuestionTextLabel;
            AppCompatTextView tvQuestionTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionTextLabel == null) {
                break missingId;
            }
            id = R.id.tvQuestionButtonLabel;
            AppCompatTextView tvQuestionButtonLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionButtonLabel == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // All lookups succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new FragmentAuthMainBinding((LinearLayout) rootView, toolbar, clContinueEmail, tvContinueEmailText, clContinueGoogle, tvContinueGoogleText, clContinueFacebook, tvContinueFacebookText, tvQuestionTextLabel, tvQuestionButtonLabel, progressBar);
        }
        // getResourceName gives the package:type/entry name of the failed id for the message, or
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
