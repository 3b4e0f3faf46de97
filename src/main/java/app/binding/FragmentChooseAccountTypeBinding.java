/*
 * Binds an account-type chooser screen under a LinearLayout root: a toolbar, a tab strip, a
 * skeleton placeholder and a ViewPager2. inflate produces the layout and calls bind, which finds
 * the four children by id in order. Three of them are wrapped in their own binding classes, and
 * the pager is kept as a plain view. The first absent id stops binding with an exception naming
 * it.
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
import androidx.viewpager2.widget.ViewPager2;
import com.stopwatch.ex.rev.R;

/** View binding of layout/fragment_choose_account_type.xml. */
public final class FragmentChooseAccountTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ChooseAccountTypeTabsBinding iTabLayout;

    @NonNull
    public final ChooseAccountTypeSkeletonBinding skeleton;

    @NonNull
    public final ViewPager2 viewPagerOfAccountTypes;

    private FragmentChooseAccountTypeBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull ChooseAccountTypeTabsBinding iTabLayout, @NonNull ChooseAccountTypeSkeletonBinding skeleton, @NonNull ViewPager2 viewPagerOfAccountTypes) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iTabLayout = iTabLayout;
        this.skeleton = skeleton;
        this.viewPagerOfAccountTypes = viewPagerOfAccountTypes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChooseAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseAccountTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets layout params suited to parent from the inflater, and is added to parent
        // only below when attachToParent is true. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_choose_account_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChooseAccountTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            // Each nested part is looked up as a plain View first, so a missing one is reported by
            // its id before its binding's bind runs.
            id = R.id.iTabLayout;
            View iTabLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (iTabLayoutView == null) {
                break missingId;
            }
            ChooseAccountTypeTabsBinding iTabLayout = ChooseAccountTypeTabsBinding.bind(iTabLayoutView);
            id = R.id.skeleton;
            View skeletonView = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView == null) {
                break missingId;
            }
            ChooseAccountTypeSkeletonBinding skeleton = ChooseAccountTypeSkeletonBinding.bind(skeletonView);
            // The pager is checked last, so it is reported only when the toolbar, tabs and
            // skeleton were all found.
            id = R.id.viewPagerOfAccountTypes;
            ViewPager2 viewPagerOfAccountTypes = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOfAccountTypes == null) {
                break missingId;
            }
            // Casting rootView assumes the layout root is a LinearLayout; any other type throws
            // ClassCastException.
            return new FragmentChooseAccountTypeBinding((LinearLayout) rootView, toolbar, iTabLayout, skeleton, viewPagerOfAccountTypes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout lacking the skeleton yields a message ending in package:id/skeleton,
        // and the pager is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
