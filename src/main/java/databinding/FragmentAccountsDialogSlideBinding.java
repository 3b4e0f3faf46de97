/*
 * Binds layout fragment_accounts_dialog_slide: the two create-account buttons, the accounts list,
 * and the no-account scroll container with its title and description. inflate creates the tree and
 * passes it to bind, which requires all six views and throws naming the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_accounts_dialog_slide.xml: the views the code binds, by id. */
public final class FragmentAccountsDialogSlideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView btnCreateDemoAccount;
    @NonNull
    public final AppCompatTextView btnCreateRealAccount;
    @NonNull
    public final RecyclerView rvListOfAccounts;
    @NonNull
    public final ScrollView svNoAccountContentContainer;
    @NonNull
    public final AppCompatTextView tvNoAccDescription;
    @NonNull
    public final AppCompatTextView tvNoAccTitle;

    public FragmentAccountsDialogSlideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnCreateDemoAccount, @NonNull AppCompatTextView btnCreateRealAccount, @NonNull RecyclerView rvListOfAccounts, @NonNull ScrollView svNoAccountContentContainer, @NonNull AppCompatTextView tvNoAccDescription, @NonNull AppCompatTextView tvNoAccTitle) {
        this.rootView = rootView;
        this.btnCreateDemoAccount = btnCreateDemoAccount;
        this.btnCreateRealAccount = btnCreateRealAccount;
        this.rvListOfAccounts = rvListOfAccounts;
        this.svNoAccountContentContainer = svNoAccountContentContainer;
        this.tvNoAccDescription = tvNoAccDescription;
        this.tvNoAccTitle = tvNoAccTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountsDialogSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountsDialogSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so the root stays detached even when a parent is supplied; the
        // parent only provides layout params.
        View root = inflater.inflate(R.layout.fragment_accounts_dialog_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountsDialogSlideBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, from the demo button to the title. id is overwritten
        // before each search, so a break leaves it on the view that failed. For example, if only
        // tvNoAccTitle is missing, the five earlier lookups succeed and the message names
        // tvNoAccTitle.
        missingId: {
            id = R.id.btnCreateDemoAccount;
            // findChildViewById searches the root's descendants, not the root itself.
            AppCompatTextView btnCreateDemoAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateDemoAccount == null) {
                break missingId;
            }
            id = R.id.btnCreateRealAccount;
            AppCompatTextView btnCreateRealAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateRealAccount == null) {
                break missingId;
            }
            id = R.id.rvListOfAccounts;
            RecyclerView rvListOfAccounts = ViewBindings.findChildViewById(rootView, id);
            if (rvListOfAccounts == null) {
                break missingId;
            }
            id = R.id.svNoAccountContentContainer;
            ScrollView svNoAccountContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (svNoAccountContentContainer == null) {
                break missingId;
            }
            id = R.id.tvNoAccDescription;
            AppCompatTextView tvNoAccDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAccDescription == null) {
                break missingId;
            }
            id = R.id.tvNoAccTitle;
            AppCompatTextView tvNoAccTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAccTitle == null) {
                break missingId;
            }
            // This is reached only when every lookup found its view, and the cast assumes the
            // layout's root is a ConstraintLayout.
            return new FragmentAccountsDialogSlideBinding((ConstraintLayout) rootView, btnCreateDemoAccount, btnCreateRealAccount, rvListOfAccounts, svNoAccountContentContainer, tvNoAccDescription, tvNoAccTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying its resource name, never as a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
