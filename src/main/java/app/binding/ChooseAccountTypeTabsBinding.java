/*
 * Holds typed references to the views of a two-tab layout and builds them either by inflating the
 * layout resource or by looking up ids under a root the caller already has. Both inflate overloads
 * create the view tree and pass its root to bind. bind resolves each required id in a fixed order
 * and either returns a binding with every field set or throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/choose_account_type_tabs.xml. */
public final class ChooseAccountTypeTabsBinding implements ViewBinding {
    /**
     * Root handed to bind and returned by getRoot; bind casts it to ConstraintLayout, so any other
     * root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTabOneContainer;

    @NonNull
    public final AppCompatTextView tabOneLabel;

    @NonNull
    public final ConstraintLayout clTabTwoContainer;

    @NonNull
    public final AppCompatTextView tabTwoLabel;

    @NonNull
    public final View indicator;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ChooseAccountTypeTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTabOneContainer, @NonNull AppCompatTextView tabOneLabel, @NonNull ConstraintLayout clTabTwoContainer, @NonNull AppCompatTextView tabTwoLabel, @NonNull View indicator) {
        this.rootView = rootView;
        this.clTabOneContainer = clTabOneContainer;
        this.tabOneLabel = tabOneLabel;
        this.clTabTwoContainer = clTabTwoContainer;
        this.tabTwoLabel = tabTwoLabel;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root is created detached and without layout params
     * from a container.
     */
    @NonNull
    public static ChooseAccountTypeTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseAccountTypeTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because with true the inflater
        // returns the parent rather than the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.choose_account_type_tabs, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseAccountTypeTabsBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was not
        // found; if tabOneLabel is absent, the message ends in id/tabOneLabel.
        int id;
        missingId: {
            id = R.id.clTabOneContainer;
            ConstraintLayout clTabOneContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabOneContainer == null) {
                break missingId;
            }
            id = R.id.tabOneLabel;
            AppCompatTextView tabOneLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabOneLabel == null) {
                break missingId;
            }
            id = R.id.clTabTwoContainer;
            ConstraintLayout clTabTwoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTabTwoContainer == null) {
                break missingId;
            }
            id = R.id.tabTwoLabel;
            AppCompatTextView tabTwoLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabTwoLabel == null) {
                break missingId;
            }
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            return new ChooseAccountTypeTabsBinding((ConstraintLayout) rootView, clTabOneContainer, tabOneLabel, clTabTwoContainer, tabTwoLabel, indicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
