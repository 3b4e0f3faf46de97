/*
 * Holds typed references to the title, description and action views of the fragment_update_app
 * layout. The inflate methods inflate the layout and pass its root to bind. bind finds the three
 * views through nested null checks in a fixed order and throws for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stopwatch.ex.rev.R;

/** Binding of fragment_update_app: title, description and the button to the store. */
public final class FragmentUpdateAppBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot, whose declared type is only View, so callers that need
     * LinearLayout members read this field.
     */
    public final LinearLayout rootView;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvActionButton;

    public FragmentUpdateAppBinding(LinearLayout rootView, AppCompatTextView tvTitle, AppCompatTextView tvDescription, AppCompatTextView tvActionButton) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvActionButton = tvActionButton;
    }

    public static FragmentUpdateAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUpdateAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentUpdateAppBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails and control falls through to
        // the throw, it names the view that was missing, e.g. R.id.tvDescription if only the title
        // was found.
        int id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
        if (tvTitle != null) {
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(view, id);
            if (tvDescription != null) {
                id = R.id.tvActionButton;
                AppCompatTextView tvActionButton = ViewBindings.findChildViewById(view, id);
                if (tvActionButton != null) {
                    return new FragmentUpdateAppBinding((LinearLayout) view, tvTitle, tvDescription, tvActionButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
