/*
 * Holds typed references to a dialog's views under a LinearLayout root: a title text view, a
 * nested ViewAccountsTabsBinding built from an included view, ten fields typed only as View in two
 * groups of five, a ViewPager2, and a ConstraintLayout with a text view. The inflate overloads
 * build the tree and pass its root to bind. bind resolves each id in order, hands the included
 * view to ViewAccountsTabsBinding.bind, and either returns a binding with every field set or
 * throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_accounts_dialog.xml: the views the code binds, by id. */
public final class FragmentAccountsDialogBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot; bind casts it to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvDialogTitleLabel;
    /**
     * A binding rather than a view: it holds whatever ViewAccountsTabsBinding.bind returned for
     * the view found under R.id.iTabLayout.
     */
    @NonNull
    public final ViewAccountsTabsBinding iTabLayout;
    /**
     * First of ten fields typed only as View; bind checks the five ItemOne ids before the five
     * ItemTwo ids.
     */
    @NonNull
    public final View skeletonAccountNumberItemOne;
    @NonNull
    public final View skeletonAccountServerTypeItemOne;
    @NonNull
    public final View skeletonAccountPlatformItemOne;
    @NonNull
    public final View skeletonAccountTypeItemOne;
    @NonNull
    public final View skeletonAccountBalanceItemOne;
    @NonNull
    public final View skeletonAccountNumberItemTwo;
    @NonNull
    public final View skeletonAccountServerTypeItemTwo;
    @NonNull
    public final View skeletonAccountPlatformItemTwo;
    @NonNull
    public final View skeletonAccountTypeItemTwo;
    @NonNull
    public final View skeletonAccountBalanceItemTwo;
    /**
     * bind only finds and stores this pager and sets nothing on it, so its adapter and pages are
     * left to the caller.
     */
    @NonNull
    public final ViewPager2 viewPagerOfAccounts;
    @NonNull
    public final ConstraintLayout clCreateNewAccountContainer;
    @NonNull
    public final TextView tvCreateNewAccountLabel;

    /**
     * Private: only bind calls it, after every lookup has returned non-null.
     */
    private FragmentAccountsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogTitleLabel, @NonNull ViewAccountsTabsBinding iTabLayout, @NonNull View skeletonAccountNumberItemOne, @NonNull View skeletonAccountServerTypeItemOne, @NonNull View skeletonAccountPlatformItemOne, @NonNull View skeletonAccountTypeItemOne, @NonNull View skeletonAccountBalanceItemOne, @NonNull View skeletonAccountNumberItemTwo, @NonNull View skeletonAccountServerTypeItemTwo, @NonNull View skeletonAccountPlatformItemTwo, @NonNull View skeletonAccountTypeItemTwo, @NonNull View skeletonAccountBalanceItemTwo, @NonNull ViewPager2 viewPagerOfAccounts, @NonNull ConstraintLayout clCreateNewAccountContainer, @NonNull TextView tvCreateNewAccountLabel) {
        this.rootView = rootView;
        this.tvDialogTitleLabel = tvDialogTitleLabel;
        this.iTabLayout = iTabLayout;
        this.skeletonAccountNumberItemOne = skeletonAccountNumberItemOne;
        this.skeletonAccountServerTypeItemOne = skeletonAccountServerTypeItemOne;
        this.skeletonAccountPlatformItemOne = skeletonAccountPlatformItemOne;
        this.skeletonAccountTypeItemOne = skeletonAccountTypeItemOne;
        this.skeletonAccountBalanceItemOne = skeletonAccountBalanceItemOne;
        this.skeletonAccountNumberItemTwo = skeletonAccountNumberItemTwo;
        this.skeletonAccountServerTypeItemTwo = skeletonAccountServerTypeItemTwo;
        this.skeletonAccountPlatformItemTwo = skeletonAccountPlatformItemTwo;
        this.skeletonAccountTypeItemTwo = skeletonAccountTypeItemTwo;
        this.skeletonAccountBalanceItemTwo = skeletonAccountBalanceItemTwo;
        this.viewPagerOfAccounts = viewPagerOfAccounts;
        this.clCreateNewAccountContainer = clCreateNewAccountContainer;
        this.tvCreateNewAccountLabel = tvCreateNewAccountLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root, not the parent;
        // attaching happens separately.
        View root = inflater.inflate(R.layout.fragment_accounts_dialog, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountsDialogBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so the exception names the first missing view; with
        // skeletonAccountTypeItemTwo absent, the message ends in id/skeletonAccountTypeItemTwo.
        int id;
        missingId: {
            id = R.id.tvDialogTitleLabel;
            TextView tvDialogTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitleLabel == null) {
                break missingId;
            }
            id = R.id.iTabLayout;
            // The included view is first found as a plain View, so if it is absent, the error
            // names R.id.iTabLayout before any nested lookup runs.
            View iTabLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (iTabLayoutView == null) {
                break missingId;
            }
            // Nested lookups run inside ViewAccountsTabsBinding.bind, and nothing here catches its
            // exceptions, so they propagate out of this method unchanged.
            ViewAccountsTabsBinding iTabLayout = ViewAccountsTabsBinding.bind(iTabLayoutView);
            id = R.id.skeletonAccountNumberItemOne;
            View skeletonAccountNumberItemOne = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountNumberItemOne == null) {
                break missingId;
            }
            id = R.id.skeletonAccountServerTypeItemOne;
            View skeletonAccountServerTypeItemOne = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountServerTypeItemOne == null) {
                break missingId;
            }
            id = R.id.skeletonAccountPlatformItemOne;
            View skeletonAccountPlatformItemOne = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountPlatformItemOne == null) {
                break missingId;
            }
            id = R.id.skeletonAccountTypeItemOne;
            View skeletonAccountTypeItemOne = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountTypeItemOne == null) {
                break missingId;
            }
            id = R.id.skeletonAccountBalanceItemOne;
            View skeletonAccountBalanceItemOne = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountBalanceItemOne == null) {
                break missingId;
            }
            id = R.id.skeletonAccountNumberItemTwo;
            View skeletonAccountNumberItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountNumberItemTwo == null) {
                break missingId;
            }
            id = R.id.skeletonAccountServerTypeItemTwo;
            View skeletonAccountServerTypeItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountServerTypeItemTwo == null) {
                break missingId;
            }
            id = R.id.skeletonAccountPlatformItemTwo;
            View skeletonAccountPlatformItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountPlatformItemTwo == null) {
                break missingId;
            }
            id = R.id.skeletonAccountTypeItemTwo;
            View skeletonAccountTypeItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountTypeItemTwo == null) {
                break missingId;
            }
            id = R.id.skeletonAccountBalanceItemTwo;
            View skeletonAccountBalanceItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAccountBalanceItemTwo == null) {
                break missingId;
            }
            id = R.id.viewPagerOfAccounts;
            // The declared ViewPager2 type is applied to the lookup result here, so a view of
            // another class under this id throws ClassCastException.
            ViewPager2 viewPagerOfAccounts = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOfAccounts == null) {
                break missingId;
            }
            id = R.id.clCreateNewAccountContainer;
            ConstraintLayout clCreateNewAccountContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCreateNewAccountContainer == null) {
                break missingId;
            }
            id = R.id.tvCreateNewAccountLabel;
            TextView tvCreateNewAccountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateNewAccountLabel == null) {
                break missingId;
            }
            // All lookups succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new FragmentAccountsDialogBinding((LinearLayout) rootView, tvDialogTitleLabel, iTabLayout, skeletonAccountNumberItemOne, skeletonAccountServerTypeItemOne, skeletonAccountPlatformItemOne, skeletonAccountTypeItemOne, skeletonAccountBalanceItemOne, skeletonAccountNumberItemTwo, skeletonAccountServerTypeItemTwo, skeletonAccountPlatformItemTwo, skeletonAccountTypeItemTwo, skeletonAccountBalanceItemTwo, viewPagerOfAccounts, clCreateNewAccountContainer, tvCreateNewAccountLabel);
        }
        // getResourceName gives the package:type/entry name of the failed id, or throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
