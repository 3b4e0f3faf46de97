/*
 * Binds one account row whose root is a SwipeToActionLayout. It exposes the archiving button, the
 * content container, the check mark, the number, server, platform, type and balance texts, and the
 * archiving-state label and group. bind checks the ten child ids in order and throws naming the
 * first that is absent; otherwise it builds the binding with the root cast to SwipeToActionLayout.
 * Unlike the other bindings in this package, the root field is public, so callers can read it
 * directly as well as through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout;
import com.stopwatch.ex.rev.R;

/** View binding of layout/item_accounts.xml: the views the code binds, by id. */
public final class ItemAccountsBinding implements ViewBinding {
    /**
     * The same object getRoot returns; being public, it can be read without going through the
     * ViewBinding interface.
     */
    @NonNull
    public final SwipeToActionLayout rootView;
    @NonNull
    public final TextView tvArchivingAccountButton;
    @NonNull
    public final ConstraintLayout clItemsContentContainer;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvAccountNumber;
    @NonNull
    public final TextView tvAccountServerType;
    @NonNull
    public final TextView tvAccountPlatformType;
    @NonNull
    public final TextView tvAccountType;
    @NonNull
    public final TextView tvAccountBalance;
    @NonNull
    public final TextView tvAccountArchivingStateLabel;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout, so one call shows or hides all of them together.
     */
    @NonNull
    public final Group gAccountArchivingState;

    /**
     * Reached only from bind, after all ten lookups succeeded.
     */
    private ItemAccountsBinding(@NonNull SwipeToActionLayout rootView, @NonNull TextView tvArchivingAccountButton, @NonNull ConstraintLayout clItemsContentContainer, @NonNull ImageView ivCheck, @NonNull TextView tvAccountNumber, @NonNull TextView tvAccountServerType, @NonNull TextView tvAccountPlatformType, @NonNull TextView tvAccountType, @NonNull TextView tvAccountBalance, @NonNull TextView tvAccountArchivingStateLabel, @NonNull Group gAccountArchivingState) {
        this.rootView = rootView;
        this.tvArchivingAccountButton = tvArchivingAccountButton;
        this.clItemsContentContainer = clItemsContentContainer;
        this.ivCheck = ivCheck;
        this.tvAccountNumber = tvAccountNumber;
        this.tvAccountServerType = tvAccountServerType;
        this.tvAccountPlatformType = tvAccountPlatformType;
        this.tvAccountType = tvAccountType;
        this.tvAccountBalance = tvAccountBalance;
        this.tvAccountArchivingStateLabel = tvAccountArchivingStateLabel;
        this.gAccountArchivingState = gAccountArchivingState;
    }

    @Override
    @NonNull
    public SwipeToActionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row is inflated with no container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row itself and not the parent, which
        // is what bind must receive.
        View root = inflater.inflate(R.layout.item_accounts, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; calling addView on null throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountsBinding bind(@NonNull View rootView) {
        // The last id tried; after a break it identifies the missing view for the message.
        int id;
        // Each null check breaks out of this block to the throw below, so no lookups after a
        // missing view are made. For example, with ivCheck absent, only tvArchivingAccountButton
        // and clItemsContentContainer have been found.
        missingId: {
            id = R.id.tvArchivingAccountButton;
            TextView tvArchivingAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (tvArchivingAccountButton == null) {
                break missingId;
            }
            id = R.id.clItemsContentContainer;
            ConstraintLayout clItemsContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clItemsContentContainer == null) {
                break missingId;
            }
            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }
            id = R.id.tvAccountNumber;
            TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }
            id = R.id.tvAccountServerType;
            TextView tvAccountServerType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountServerType == null) {
                break missingId;
            }
            id = R.id.tvAccountPlatformType;
            TextView tvAccountPlatformType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountPlatformType == null) {
                break missingId;
            }
            id = R.id.tvAccountType;
            TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountType == null) {
                break missingId;
            }
            id = R.id.tvAccountBalance;
            TextView tvAccountBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountBalance == null) {
                break missingId;
            }
            id = R.id.tvAccountArchivingStateLabel;
            TextView tvAccountArchivingStateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountArchivingStateLabel == null) {
                break missingId;
            }
            id = R.id.gAccountArchivingState;
            // findChildViewById takes its result type from the assignment, so a view with this id
            // but a different class fails with ClassCastException instead of returning null.
            Group gAccountArchivingState = ViewBindings.findChildViewById(rootView, id);
            if (gAccountArchivingState == null) {
                break missingId;
            }
            // The root must be a SwipeToActionLayout, or the cast throws ClassCastException.
            return new ItemAccountsBinding((SwipeToActionLayout) rootView, tvArchivingAccountButton, clItemsContentContainer, ivCheck, tvAccountNumber, tvAccountServerType, tvAccountPlatformType, tvAccountType, tvAccountBalance, tvAccountArchivingStateLabel, gAccountArchivingState);
        }
        // getResourceName yields the package:id/entry form of the id, for example ending in
        // id/ivCheck.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
