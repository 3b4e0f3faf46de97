/*
 * Gives typed access to the trade detail view tree: account summary texts and icons, the
 * instrument name and icon, an image view named progressIndicator, a ViewPager2, and three
 * included sub-layouts wrapped in their own binding classes. inflate builds the tree and hands its
 * root to bind. bind resolves fourteen children in order and binds each included sub-layout as
 * soon as its container view is found. It constructs the instance only when every step succeeds.
 * Views inside the included layouts are reached through the nested binding fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stopwatch.ex.rev.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.elredex.databinding.ViewCombinedOpenPositionsBinding;
import com.elredex.databinding.ViewPositionsTabsBinding;
import com.elredex.databinding.ViewTradeButtonsBinding;

/** Binding of the trade detail screen: account card, instrument, HMR indicator, chart/specification tabs and pager, combined positions, trade buttons. */
public final class FragmentTradeDetailBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as FrameLayout, which matches the cast at the end of
     * bind.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final ConstraintLayout clAccountInfo;
    @NonNull
    public final TextView tvAccountServerType;
    @NonNull
    public final TextView tvAccountPlatform;
    @NonNull
    public final TextView tvAccountType;
    @NonNull
    public final TextView tvAccountBalance;
    @NonNull
    public final ImageView ivAccountInfo;
    @NonNull
    public final ImageView ivInstrumentIcon;
    @NonNull
    public final TextView tvInstrumentName;
    @NonNull
    public final ImageView progressIndicator;
    /**
     * Holds the nested binding built from the view found under R.id.iTabLayout.
     * iCombinedOpenPositions and iTradeButtons follow the same pattern.
     */
    @NonNull
    public final ViewPositionsTabsBinding iTabLayout;
    @NonNull
    public final ViewPager2 viewPagerOfTrade;
    @NonNull
    public final ViewCombinedOpenPositionsBinding iCombinedOpenPositions;
    @NonNull
    public final ViewTradeButtonsBinding iTradeButtons;

    /**
     * Private, so every instance comes from bind, and all fourteen references have passed its
     * lookups.
     */
    private FragmentTradeDetailBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout clAccountInfo, @NonNull TextView tvAccountServerType, @NonNull TextView tvAccountPlatform, @NonNull TextView tvAccountType, @NonNull TextView tvAccountBalance, @NonNull ImageView ivAccountInfo, @NonNull ImageView ivInstrumentIcon, @NonNull TextView tvInstrumentName, @NonNull ImageView progressIndicator, @NonNull ViewPositionsTabsBinding iTabLayout, @NonNull ViewPager2 viewPagerOfTrade, @NonNull ViewCombinedOpenPositionsBinding iCombinedOpenPositions, @NonNull ViewTradeButtonsBinding iTradeButtons) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.clAccountInfo = clAccountInfo;
        this.tvAccountServerType = tvAccountServerType;
        this.tvAccountPlatform = tvAccountPlatform;
        this.tvAccountType = tvAccountType;
        this.tvAccountBalance = tvAccountBalance;
        this.ivAccountInfo = ivAccountInfo;
        this.ivInstrumentIcon = ivInstrumentIcon;
        this.tvInstrumentName = tvInstrumentName;
        this.progressIndicator = progressIndicator;
        this.iTabLayout = iTabLayout;
        this.viewPagerOfTrade = viewPagerOfTrade;
        this.iCombinedOpenPositions = iCombinedOpenPositions;
        this.iTradeButtons = iTradeButtons;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the attach flag false keeps the returned view equal to the layout root
        // rather than parent. parent still shapes the layout params. addView attaches the root
        // only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trade_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradeDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id first. A break out of this labeled block therefore leaves id
        // set to the first child missing below rootView and skips all later lookups.
        missingId: {
            id = R.id.contentRoot;
            ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }
            id = R.id.clAccountInfo;
            ConstraintLayout clAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (clAccountInfo == null) {
                break missingId;
            }
            id = R.id.tvAccountServerType;
            TextView tvAccountServerType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountServerType == null) {
                break missingId;
            }
            id = R.id.tvAccountPlatform;
            TextView tvAccountPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountPlatform == null) {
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
            id = R.id.ivAccountInfo;
            ImageView ivAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountInfo == null) {
                break missingId;
            }
            id = R.id.ivInstrumentIcon;
            ImageView ivInstrumentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivInstrumentIcon == null) {
                break missingId;
            }
            id = R.id.tvInstrumentName;
            TextView tvInstrumentName = ViewBindings.findChildViewById(rootView, id);
            if (tvInstrumentName == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            ImageView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.iTabLayout;
            // Fetched as a plain View because only its presence is checked here; typed access
            // comes from the nested binding.
            View iTabLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (iTabLayoutView == null) {
                break missingId;
            }
            // The nested bind runs before viewPagerOfTrade is searched. If a child inside the
            // included layout is missing, that binding's own exception propagates out of this
            // method instead of the message built below.
            ViewPositionsTabsBinding iTabLayout = ViewPositionsTabsBinding.bind(iTabLayoutView);
            id = R.id.viewPagerOfTrade;
            ViewPager2 viewPagerOfTrade = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOfTrade == null) {
                break missingId;
            }
            id = R.id.iCombinedOpenPositions;
            View iCombinedOpenPositionsView = ViewBindings.findChildViewById(rootView, id);
            if (iCombinedOpenPositionsView == null) {
                break missingId;
            }
            // Same pattern for the included open-positions container. Binding it first means a
            // missing child inside it surfaces before iTradeButtons is even looked up.
            ViewCombinedOpenPositionsBinding iCombinedOpenPositions = ViewCombinedOpenPositionsBinding.bind(iCombinedOpenPositionsView);
            id = R.id.iTradeButtons;
            View iTradeButtonsView = ViewBindings.findChildViewById(rootView, id);
            if (iTradeButtonsView == null) {
                break missingId;
            }
            ViewTradeButtonsBinding iTradeButtons = ViewTradeButtonsBinding.bind(iTradeButtonsView);
            // Casts the root to FrameLayout, so the layout's outermost view must be one. The root
            // itself is never matched by id.
            return new FragmentTradeDetailBinding((FrameLayout) rootView, contentRoot, clAccountInfo, tvAccountServerType, tvAccountPlatform, tvAccountType, tvAccountBalance, ivAccountInfo, ivInstrumentIcon, tvInstrumentName, progressIndicator, iTabLayout, viewPagerOfTrade, iCombinedOpenPositions, iTradeButtons);
        }
        // Example: with contentRoot and clAccountInfo present but tvAccountServerType missing, the
        // block exits after the third lookup and id equals R.id.tvAccountServerType.
        // getResourceName turns that into the full package:id/name text appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
