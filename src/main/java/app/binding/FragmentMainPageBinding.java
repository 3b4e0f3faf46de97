/*
 * Maps the main page layout onto typed final fields: a toolbar include, a notification image, a
 * container FrameLayout, two stub groups each with text and action views, and a
 * BottomNavigationView. Both inflate paths lead to bind, which resolves fifteen views one after
 * another from the root and constructs the binding only when every one is present. The first
 * absent view stops the search and is reported by resource name in a NullPointerException. No view
 * is shown, hidden or filled here; the fields only hold references for the code that uses the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.stopwatch.ex.rev.R;

/** Binding of the main page: toolbar with the bell, the page container, the no-account and CFD-not-allowed stubs, and the bottom navigation. */
public final class FragmentMainPageBinding implements ViewBinding {
    /**
     * The inflated root; bind casts the given view to LinearLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ToolbarBinding toolbar;
    /**
     * Found directly from the page root by its own id, independently of the toolbar binding.
     */
    @NonNull
    public final AppCompatImageView ivNotification;
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Each stub group is kept alongside its inner text and action views as separate fields, so
     * callers can change them without searching inside the group.
     */
    @NonNull
    public final LinearLayout clNoAccountStub;
    @NonNull
    public final AppCompatTextView tvNoAccTitle;
    @NonNull
    public final AppCompatTextView tvNoAccDescription;
    @NonNull
    public final FrameLayout clCreateRealAccount;
    @NonNull
    public final AppCompatTextView tvCreateRealAccount;
    @NonNull
    public final FrameLayout clCreateDemoAccount;
    @NonNull
    public final AppCompatTextView tvCreateDemoAccount;
    @NonNull
    public final LinearLayout clNoTradableStub;
    @NonNull
    public final AppCompatTextView tvStubTitle;
    @NonNull
    public final AppCompatTextView tvStubDescription;
    @NonNull
    public final AppCompatTextView tvStubButton;
    @NonNull
    public final BottomNavigationView bottomNavigationView;

    /**
     * Private: all sixteen arguments come from bind, which has already confirmed that each lookup
     * returned a non-null view.
     */
    private FragmentMainPageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull AppCompatImageView ivNotification, @NonNull FrameLayout flContainer, @NonNull LinearLayout clNoAccountStub, @NonNull AppCompatTextView tvNoAccTitle, @NonNull AppCompatTextView tvNoAccDescription, @NonNull FrameLayout clCreateRealAccount, @NonNull AppCompatTextView tvCreateRealAccount, @NonNull FrameLayout clCreateDemoAccount, @NonNull AppCompatTextView tvCreateDemoAccount, @NonNull LinearLayout clNoTradableStub, @NonNull AppCompatTextView tvStubTitle, @NonNull AppCompatTextView tvStubDescription, @NonNull AppCompatTextView tvStubButton, @NonNull BottomNavigationView bottomNavigationView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivNotification = ivNotification;
        this.flContainer = flContainer;
        this.clNoAccountStub = clNoAccountStub;
        this.tvNoAccTitle = tvNoAccTitle;
        this.tvNoAccDescription = tvNoAccDescription;
        this.clCreateRealAccount = clCreateRealAccount;
        this.tvCreateRealAccount = tvCreateRealAccount;
        this.clCreateDemoAccount = clCreateDemoAccount;
        this.tvCreateDemoAccount = tvCreateDemoAccount;
        this.clNoTradableStub = clNoTradableStub;
        this.tvStubTitle = tvStubTitle;
        this.tvStubDescription = tvStubDescription;
        this.tvStubButton = tvStubButton;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root gets no layout params from a container
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root instead of the parent;
        // attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Included toolbar: its root view is found first and only then wrapped in
            // ToolbarBinding, so a missing include is reported as R.id.toolbar.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.ivNotification;
            AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
            if (ivNotification == null) {
                break missingId;
            }
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }
            // Both stub LinearLayouts and all their inner views are required; a layout lacking
            // either stub fails in bind.
            id = R.id.clNoAccountStub;
            LinearLayout clNoAccountStub = ViewBindings.findChildViewById(rootView, id);
            if (clNoAccountStub == null) {
                break missingId;
            }
            id = R.id.tvNoAccTitle;
            AppCompatTextView tvNoAccTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAccTitle == null) {
                break missingId;
            }
            id = R.id.tvNoAccDescription;
            AppCompatTextView tvNoAccDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAccDescription == null) {
                break missingId;
            }
            id = R.id.clCreateRealAccount;
            FrameLayout clCreateRealAccount = ViewBindings.findChildViewById(rootView, id);
            if (clCreateRealAccount == null) {
                break missingId;
            }
            id = R.id.tvCreateRealAccount;
            AppCompatTextView tvCreateRealAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRealAccount == null) {
                break missingId;
            }
            id = R.id.clCreateDemoAccount;
            FrameLayout clCreateDemoAccount = ViewBindings.findChildViewById(rootView, id);
            if (clCreateDemoAccount == null) {
                break missingId;
            }
            id = R.id.tvCreateDemoAccount;
            AppCompatTextView tvCreateDemoAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateDemoAccount == null) {
                break missingId;
            }
            id = R.id.clNoTradableStub;
            LinearLayout clNoTradableStub = ViewBindings.findChildViewById(rootView, id);
            if (clNoTradableStub == null) {
                break missingId;
            }
            id = R.id.tvStubTitle;
            AppCompatTextView tvStubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStubTitle == null) {
                break missingId;
            }
            id = R.id.tvStubDescription;
            AppCompatTextView tvStubDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvStubDescription == null) {
                break missingId;
            }
            id = R.id.tvStubButton;
            AppCompatTextView tvStubButton = ViewBindings.findChildViewById(rootView, id);
            if (tvStubButton == null) {
                break missingId;
            }
            id = R.id.bottomNavigationView;
            // Generic lookup: a view under this id that is not a BottomNavigationView throws
            // ClassCastException on assignment rather than taking the missing-id path.
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            // Reached only after fifteen non-null lookups.
            return new FragmentMainPageBinding((LinearLayout) rootView, toolbar, ivNotification, flContainer, clNoAccountStub, tvNoAccTitle, tvNoAccDescription, clCreateRealAccount, tvCreateRealAccount, clCreateDemoAccount, tvCreateDemoAccount, clNoTradableStub, tvStubTitle, tvStubDescription, tvStubButton, bottomNavigationView);
        }
        // Example: if only clCreateDemoAccount is missing, the first eight lookups pass, id is
        // R.id.clCreateDemoAccount at the break, and getResourceName yields its
        // 'package:id/clCreateDemoAccount' form for the message; later views such as
        // bottomNavigationView are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
