/*
 * Holds the views of the account-type skeleton layout. inflate builds the view tree from that
 * layout and hands it to bind; bind looks up sixteen required child views by ID and wraps them
 * together with the root, which must be a LinearLayout. The lookups run in a fixed order, and the
 * first ID not found stops them. That ID is reported by resource name in a NullPointerException,
 * so a binding exists only when all sixteen views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/choose_account_type_skeleton.xml. */
public final class ChooseAccountTypeSkeletonBinding implements ViewBinding {
    /**
     * The root of the layout, returned by getRoot. bind casts the root it receives to
     * LinearLayout, so any other root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field has a matching Next field. All are typed as plain View, so only View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View skeletonAccountTypeContainer;

    @NonNull
    public final View skeletonAccountTypeContainerNext;

    @NonNull
    public final View skeletonAccountTypeLabelOne;

    @NonNull
    public final View skeletonAccountTypeLabelOneNext;

    @NonNull
    public final View skeletonAccountTypeLabelTwo;

    @NonNull
    public final View skeletonAccountTypeLabelTwoNext;

    @NonNull
    public final View skeletonAccountDescription;

    @NonNull
    public final View skeletonAccountDescriptionNext;

    @NonNull
    public final View skeletonAccountLeverageLabel;

    @NonNull
    public final View skeletonAccountLeverageLabelNext;

    @NonNull
    public final View skeletonAccountLeverageValue;

    @NonNull
    public final View skeletonAccountLeverageValueNext;

    @NonNull
    public final View skeletonAccountCommissionLabel;

    @NonNull
    public final View skeletonAccountCommissionLabelNext;

    @NonNull
    public final View skeletonAccountCommissionValue;

    @NonNull
    public final View skeletonAccountCommissionValueNext;

    private ChooseAccountTypeSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View skeletonAccountTypeContainer, @NonNull View skeletonAccountTypeContainerNext, @NonNull View skeletonAccountTypeLabelOne, @NonNull View skeletonAccountTypeLabelOneNext, @NonNull View skeletonAccountTypeLabelTwo, @NonNull View skeletonAccountTypeLabelTwoNext, @NonNull View skeletonAccountDescription, @NonNull View skeletonAccountDescriptionNext, @NonNull View skeletonAccountLeverageLabel, @NonNull View skeletonAccountLeverageLabelNext, @NonNull View skeletonAccountLeverageValue, @NonNull View skeletonAccountLeverageValueNext, @NonNull View skeletonAccountCommissionLabel, @NonNull View skeletonAccountCommissionLabelNext, @NonNull View skeletonAccountCommissionValue, @NonNull View skeletonAccountCommissionValueNext) {
        this.rootView = rootView;
        this.skeletonAccountTypeContainer = skeletonAccountTypeContainer;
        this.skeletonAccountTypeContainerNext = skeletonAccountTypeContainerNext;
        this.skeletonAccountTypeLabelOne = skeletonAccountTypeLabelOne;
        this.skeletonAccountTypeLabelOneNext = skeletonAccountTypeLabelOneNext;
        this.skeletonAccountTypeLabelTwo = skeletonAccountTypeLabelTwo;
        this.skeletonAccountTypeLabelTwoNext = skeletonAccountTypeLabelTwoNext;
        this.skeletonAccountDescription = skeletonAccountDescription;
        this.skeletonAccountDescriptionNext = skeletonAccountDescriptionNext;
        this.skeletonAccountLeverageLabel = skeletonAccountLeverageLabel;
        this.skeletonAccountLeverageLabelNext = skeletonAccountLeverageLabelNext;
        this.skeletonAccountLeverageValue = skeletonAccountLeverageValue;
        this.skeletonAccountLeverageValueNext = skeletonAccountLeverageValueNext;
        this.skeletonAccountCommissionLabel = skeletonAccountCommissionLabel;
        this.skeletonAccountCommissionLabelNext = skeletonAccountCommissionLabelNext;
        this.skeletonAccountCommissionValue = skeletonAccountCommissionValue;
        this.skeletonAccountCommissionValueNext = skeletonAccountCommissionValueNext;
    }

    /**
     * Part of the ViewBinding contract; returns the same LinearLayout that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays
     * unattached.
     */
    @NonNull
    public static ChooseAccountTypeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseAccountTypeSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than parent,
        // while parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.choose_account_type_skeleton, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseAccountTypeSkeletonBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it still holds the ID that was not
        // found.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below with a
        // single break. Reaching the return at the end of the block means every view was found.
        missingId: {
            id = R.id.skeletonAccountTypeContainer;
            // findChildViewById searches the descendants of rootView for the ID and returns null
            // when none has it.
            View skeletonAccountTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountTypeContainer == null) {
                break missingId;
            }
            // The remaining lookups repeat the same pattern, and their order decides which ID is
            // reported when several are absent. For example, with both
            // skeletonAccountTypeContainerNext and skeletonAccountTypeLabelTwo missing, only
            // skeletonAccountTypeContainerNext is named.
            id = R.id.skeletonAccountTypeContainerNext;
            View skeletonAccountTypeContainerNext = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountTypeContainerNext == null) {
                break missingId;
            }
            id = R.id.skeletonAccountTypeLabelOne;
            View skeletonAccountTypeLabelOne = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountTypeLabelOne == null) {
                break missingId;
            }
            id = R.id.skeletonAccountTypeLabelOneNext;
            View skeletonAccountTypeLabelOneNext = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountTypeLabelOneNext == null) {
                break missingId;
            }
            id = R.id.skeletonAccountTypeLabelTwo;
            View skeletonAccountTypeLabelTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountTypeLabelTwo == null) {
                break missingId;
            }
            id = R.id.skeletonAccountTypeLabelTwoNext;
            View skeletonAccountTypeLabelTwoNext = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountTypeLabelTwoNext == null) {
                break missingId;
            }
            id = R.id.skeletonAccountDescription;
            View skeletonAccountDescription = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountDescription == null) {
                break missingId;
            }
            id = R.id.skeletonAccountDescriptionNext;
            View skeletonAccountDescriptionNext = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountDescriptionNext == null) {
                break missingId;
            }
            id = R.id.skeletonAccountLeverageLabel;
            View skeletonAccountLeverageLabel = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountLeverageLabel == null) {
                break missingId;
            }
            id = R.id.skeletonAccountLeverageLabelNext;
            View skeletonAccountLeverageLabelNext = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountLeverageLabelNext == null) {
                break missingId;
            }
            id = R.id.skeletonAccountLeverageValue;
            View skeletonAccountLeverageValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountLeverageValue == null) {
                break missingId;
            }
            id = R.id.skeletonAccountLeverageValueNext;
            View skeletonAccountLeverageValueNext = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountLeverageValueNext == null) {
                break missingId;
            }
            id = R.id.skeletonAccountCommissionLabel;
            View skeletonAccountCommissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountCommissionLabel == null) {
                break missingId;
            }
            id = R.id.skeletonAccountCommissionLabelNext;
            View skeletonAccountCommissionLabelNext = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountCommissionLabelNext == null) {
                break missingId;
            }
            id = R.id.skeletonAccountCommissionValue;
            View skeletonAccountCommissionValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountCommissionValue == null) {
                break missingId;
            }
            // This is the last of the sixteen lookups; once it passes, every local is non-null.
            id = R.id.skeletonAccountCommissionValueNext;
            View skeletonAccountCommissionValueNext = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountCommissionValueNext == null) {
                break missingId;
            }
            // The views are passed in the order the fields are declared, matching the
            // constructor's parameters one to one.
            return new ChooseAccountTypeSkeletonBinding((LinearLayout) rootView, skeletonAccountTypeContainer, skeletonAccountTypeContainerNext, skeletonAccountTypeLabelOne, skeletonAccountTypeLabelOneNext, skeletonAccountTypeLabelTwo, skeletonAccountTypeLabelTwoNext, skeletonAccountDescription, skeletonAccountDescriptionNext, skeletonAccountLeverageLabel, skeletonAccountLeverageLabelNext, skeletonAccountLeverageValue, skeletonAccountLeverageValueNext, skeletonAccountCommissionLabel, skeletonAccountCommissionLabelNext, skeletonAccountCommissionValue, skeletonAccountCommissionValueNext);
        }
        // getResourceName gives the package, type and entry name of the ID, so the message names
        // the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The same exception reaches callers of both inflate and bind, since inflate ends by
        // calling bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
