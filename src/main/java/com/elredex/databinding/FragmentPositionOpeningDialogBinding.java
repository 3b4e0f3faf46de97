/*
 * Gives typed access to the position opening layout, whose top view is a NestedScrollView, so
 * getRoot and the cast in bind use that type. bind walks thirty-seven ids in the order the fields
 * are declared. It stops at the first missing one and throws a NullPointerException carrying its
 * resource name. The tab strip is an included layout, found as a plain View and wrapped by
 * ViewTwoTabsBinding.bind; every other id is kept as the widget itself. inflate only creates the
 * tree from the layout resource and then relies on bind, so an instance exists only when all views
 * were found.
 */
package com.elredex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elredex.utils.ui.priceedittext.PriceEditText;
import com.stopwatch.ex.rev.R;

/** Binding of the position opening bottom sheet: instrument header, market/pending tabs, volume, order price, take profit and stop loss blocks. */
public final class FragmentPositionOpeningDialogBinding implements ViewBinding {
    /**
     * A NestedScrollView holds at most one direct child, so every field below lives somewhere
     * inside that child and is found by searching the whole tree under this root.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * The four instrument header views come first in bind's order, so a layout missing any of them
     * fails before the tabs are looked up.
     */
    @NonNull
    public final AppCompatImageView ivInstrumentIcon;
    @NonNull
    public final AppCompatTextView tvInstrumentName;
    /**
     * Bid and ask prices have separate text views, both required; bind looks up bid before ask.
     */
    @NonNull
    public final AppCompatTextView tvInstrumentBidPrice;
    @NonNull
    public final AppCompatTextView tvInstrumentAskPrice;
    /**
     * Nested binding for the included two-tab layout; the tab views themselves are reached through
     * it, not through fields here.
     */
    @NonNull
    public final ViewTwoTabsBinding iTabLayout;
    @NonNull
    public final AppCompatTextView tvVolumeLotLabel;
    /**
     * Containers are looked up by id like any leaf view, independently of the views inside them.
     * With a duplicated id, the first match in the tree search wins.
     */
    @NonNull
    public final ConstraintLayout clVolumeValueContainer;
    @NonNull
    public final AppCompatImageView ivVolumeValueDownVolume;
    /**
     * Typed as the app's PriceEditText. The lookup result is cast to this type, so the view under
     * this id must be that class or a subclass; otherwise bind throws ClassCastException.
     */
    @NonNull
    public final PriceEditText tvVolumeValue;
    @NonNull
    public final AppCompatImageView ivVolumeValueUpVolume;
    /**
     * Required like every other field. bind makes no exception for views that are shown only in
     * some states, so each error text must exist in the layout.
     */
    @NonNull
    public final AppCompatTextView tvVolumeErrorMessage;
    /**
     * Container of the order price views, bound on its own, so code can act on the whole block
     * through it rather than on each child.
     */
    @NonNull
    public final LinearLayout llOrderPriceContainer;
    @NonNull
    public final AppCompatTextView tvOrderPriceTitle;
    /**
     * Order price value row, shaped like the volume row: container, down image view,
     * PriceEditText, up image view.
     */
    @NonNull
    public final ConstraintLayout clOrderPriceValueContainer;
    @NonNull
    public final AppCompatImageView ivOrderPriceValueDownProfit;
    @NonNull
    public final PriceEditText tvOrderPriceValue;
    @NonNull
    public final AppCompatImageView ivOrderPriceValueUpProfit;
    /**
     * Price button for the order price row. Like the take profit and stop loss price buttons it is
     * a plain text view, so any click handling is attached by the code using this binding.
     */
    @NonNull
    public final AppCompatTextView tvOrderPricePriceButton;
    @NonNull
    public final AppCompatTextView tvOrderSettingsTitle;
    /**
     * A SwitchCompat; the generic lookup casts to this type, so a plain Switch or other view under
     * this id would fail the cast in bind.
     */
    @NonNull
    public final SwitchCompat sOrderSettingsSwitch;
    /**
     * Container bound separately from the switch; nothing in this class ties the two together, so
     * any link between them is made by the code using the binding.
     */
    @NonNull
    public final LinearLayout llOrderSettingsContainer;
    @NonNull
    public final AppCompatTextView tvTakeProfitTitle;
    @NonNull
    public final ConstraintLayout clTakeProfitValueContainer;
    @NonNull
    public final AppCompatImageView ivTakeProfitValueDownProfit;
    /**
     * The volume, order price, take profit and stop loss values all use PriceEditText, so the cast
     * in bind applies to each of the four.
     */
    @NonNull
    public final PriceEditText etTakeProfitValue;
    @NonNull
    public final AppCompatImageView ivTakeProfitValueUpProfit;
    @NonNull
    public final AppCompatTextView tvTakeProfitPriceButton;
    /**
     * Take profit and stop loss each have their own price button, clear button and error text in
     * the same order, so the two groups mirror each other in bind.
     */
    @NonNull
    public final AppCompatTextView tvTakeProfitClearButton;
    @NonNull
    public final AppCompatTextView tvTakeProfitErrorMessage;
    @NonNull
    public final AppCompatTextView tvStopLossTitle;
    @NonNull
    public final ConstraintLayout clStopLossValueContainer;
    @NonNull
    public final AppCompatImageView ivStopLossValueDownProfit;
    @NonNull
    public final PriceEditText etStopLossValue;
    @NonNull
    public final AppCompatImageView ivStopLossValueUpProfit;
    @NonNull
    public final AppCompatTextView tvStopLossPriceButton;
    @NonNull
    public final AppCompatTextView tvStopLossClearButton;
    @NonNull
    public final AppCompatTextView tvStopLossErrorMessage;

    /**
     * Private, so bind is the only way to create an instance, and bind calls this only after all
     * thirty-seven lookups have succeeded.
     */
    private FragmentPositionOpeningDialogBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView ivInstrumentIcon, @NonNull AppCompatTextView tvInstrumentName, @NonNull AppCompatTextView tvInstrumentBidPrice, @NonNull AppCompatTextView tvInstrumentAskPrice, @NonNull ViewTwoTabsBinding iTabLayout, @NonNull AppCompatTextView tvVolumeLotLabel, @NonNull ConstraintLayout clVolumeValueContainer, @NonNull AppCompatImageView ivVolumeValueDownVolume, @NonNull PriceEditText tvVolumeValue, @NonNull AppCompatImageView ivVolumeValueUpVolume, @NonNull AppCompatTextView tvVolumeErrorMessage, @NonNull LinearLayout llOrderPriceContainer, @NonNull AppCompatTextView tvOrderPriceTitle, @NonNull ConstraintLayout clOrderPriceValueContainer, @NonNull AppCompatImageView ivOrderPriceValueDownProfit, @NonNull PriceEditText tvOrderPriceValue, @NonNull AppCompatImageView ivOrderPriceValueUpProfit, @NonNull AppCompatTextView tvOrderPricePriceButton, @NonNull AppCompatTextView tvOrderSettingsTitle, @NonNull SwitchCompat sOrderSettingsSwitch, @NonNull LinearLayout llOrderSettingsContainer, @NonNull AppCompatTextView tvTakeProfitTitle, @NonNull ConstraintLayout clTakeProfitValueContainer, @NonNull AppCompatImageView ivTakeProfitValueDownProfit, @NonNull PriceEditText etTakeProfitValue, @NonNull AppCompatImageView ivTakeProfitValueUpProfit, @NonNull AppCompatTextView tvTakeProfitPriceButton, @NonNull AppCompatTextView tvTakeProfitClearButton, @NonNull AppCompatTextView tvTakeProfitErrorMessage, @NonNull AppCompatTextView tvStopLossTitle, @NonNull ConstraintLayout clStopLossValueContainer, @NonNull AppCompatImageView ivStopLossValueDownProfit, @NonNull PriceEditText etStopLossValue, @NonNull AppCompatImageView ivStopLossValueUpProfit, @NonNull AppCompatTextView tvStopLossPriceButton, @NonNull AppCompatTextView tvStopLossClearButton, @NonNull AppCompatTextView tvStopLossErrorMessage) {
        this.rootView = rootView;
        this.ivInstrumentIcon = ivInstrumentIcon;
        this.tvInstrumentName = tvInstrumentName;
        this.tvInstrumentBidPrice = tvInstrumentBidPrice;
        this.tvInstrumentAskPrice = tvInstrumentAskPrice;
        this.iTabLayout = iTabLayout;
        this.tvVolumeLotLabel = tvVolumeLotLabel;
        this.clVolumeValueContainer = clVolumeValueContainer;
        this.ivVolumeValueDownVolume = ivVolumeValueDownVolume;
        this.tvVolumeValue = tvVolumeValue;
        this.ivVolumeValueUpVolume = ivVolumeValueUpVolume;
        this.tvVolumeErrorMessage = tvVolumeErrorMessage;
        this.llOrderPriceContainer = llOrderPriceContainer;
        this.tvOrderPriceTitle = tvOrderPriceTitle;
        this.clOrderPriceValueContainer = clOrderPriceValueContainer;
        this.ivOrderPriceValueDownProfit = ivOrderPriceValueDownProfit;
        this.tvOrderPriceValue = tvOrderPriceValue;
        this.ivOrderPriceValueUpProfit = ivOrderPriceValueUpProfit;
        this.tvOrderPricePriceButton = tvOrderPricePriceButton;
        this.tvOrderSettingsTitle = tvOrderSettingsTitle;
        this.sOrderSettingsSwitch = sOrderSettingsSwitch;
        this.llOrderSettingsContainer = llOrderSettingsContainer;
        this.tvTakeProfitTitle = tvTakeProfitTitle;
        this.clTakeProfitValueContainer = clTakeProfitValueContainer;
        this.ivTakeProfitValueDownProfit = ivTakeProfitValueDownProfit;
        this.etTakeProfitValue = etTakeProfitValue;
        this.ivTakeProfitValueUpProfit = ivTakeProfitValueUpProfit;
        this.tvTakeProfitPriceButton = tvTakeProfitPriceButton;
        this.tvTakeProfitClearButton = tvTakeProfitClearButton;
        this.tvTakeProfitErrorMessage = tvTakeProfitErrorMessage;
        this.tvStopLossTitle = tvStopLossTitle;
        this.clStopLossValueContainer = clStopLossValueContainer;
        this.ivStopLossValueDownProfit = ivStopLossValueDownProfit;
        this.etStopLossValue = etStopLossValue;
        this.ivStopLossValueUpProfit = ivStopLossValueUpProfit;
        this.tvStopLossPriceButton = tvStopLossPriceButton;
        this.tvStopLossClearButton = tvStopLossClearButton;
        this.tvStopLossErrorMessage = tvStopLossErrorMessage;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Typed as NestedScrollView, narrowing the View that ViewBinding declares, so callers need
        // no cast.
        return rootView;
    }

    @NonNull
    public static FragmentPositionOpeningDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionOpeningDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the inflated root's layout params. Attaching happens through addView
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_position_opening_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If every id is found but the root is not a NestedScrollView, the failure comes only at the
     * final cast, after all lookups and the nested bind have run.
     */
    @NonNull
    public static FragmentPositionOpeningDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first, so the break leaves id naming the first missing view.
        // Example: if only tvTakeProfitErrorMessage is absent, twenty-eight views have been found
        // and ViewTwoTabsBinding.bind has run. id then holds R.id.tvTakeProfitErrorMessage, and
        // the eight stop loss lookups never happen.
        missingId: {
            id = R.id.ivInstrumentIcon;
            AppCompatImageView ivInstrumentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivInstrumentIcon == null) {
                break missingId;
            }
            id = R.id.tvInstrumentName;
            AppCompatTextView tvInstrumentName = ViewBindings.findChildViewById(rootView, id);
            if (tvInstrumentName == null) {
                break missingId;
            }
            id = R.id.tvInstrumentBidPrice;
            AppCompatTextView tvInstrumentBidPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvInstrumentBidPrice == null) {
                break missingId;
            }
            id = R.id.tvInstrumentAskPrice;
            AppCompatTextView tvInstrumentAskPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvInstrumentAskPrice == null) {
                break missingId;
            }
            id = R.id.iTabLayout;
            // Found as a plain View because it is the top of an included layout; the typed wrapper
            // is made on the next step.
            View iTabLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (iTabLayoutView == null) {
                break missingId;
            }
            // Wrapped immediately, so this nested bind has run even if a later lookup fails and
            // the method throws.
            ViewTwoTabsBinding iTabLayout = ViewTwoTabsBinding.bind(iTabLayoutView);
            id = R.id.tvVolumeLotLabel;
            AppCompatTextView tvVolumeLotLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeLotLabel == null) {
                break missingId;
            }
            id = R.id.clVolumeValueContainer;
            ConstraintLayout clVolumeValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (clVolumeValueContainer == null) {
                break missingId;
            }
            id = R.id.ivVolumeValueDownVolume;
            AppCompatImageView ivVolumeValueDownVolume = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeValueDownVolume == null) {
                break missingId;
            }
            id = R.id.tvVolumeValue;
            PriceEditText tvVolumeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeValue == null) {
                break missingId;
            }
            id = R.id.ivVolumeValueUpVolume;
            AppCompatImageView ivVolumeValueUpVolume = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeValueUpVolume == null) {
                break missingId;
            }
            id = R.id.tvVolumeErrorMessage;
            AppCompatTextView tvVolumeErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeErrorMessage == null) {
                break missingId;
            }
            // From here the order price group is looked up. Like all the others it is searched
            // from rootView, so the nesting of these views in the layout does not affect the
            // result.
            id = R.id.llOrderPriceContainer;
            LinearLayout llOrderPriceContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOrderPriceContainer == null) {
                break missingId;
            }
            id = R.id.tvOrderPriceTitle;
            AppCompatTextView tvOrderPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceTitle == null) {
                break missingId;
            }
            id = R.id.clOrderPriceValueContainer;
            ConstraintLayout clOrderPriceValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (clOrderPriceValueContainer == null) {
                break missingId;
            }
            id = R.id.ivOrderPriceValueDownProfit;
            AppCompatImageView ivOrderPriceValueDownProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderPriceValueDownProfit == null) {
                break missingId;
            }
            id = R.id.tvOrderPriceValue;
            // The cast to PriceEditText happens as the lookup result is assigned; a plain EditText
            // under this id would throw ClassCastException before the remaining lookups run.
            PriceEditText tvOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPriceValue == null) {
                break missingId;
            }
            id = R.id.ivOrderPriceValueUpProfit;
            AppCompatImageView ivOrderPriceValueUpProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderPriceValueUpProfit == null) {
                break missingId;
            }
            id = R.id.tvOrderPricePriceButton;
            AppCompatTextView tvOrderPricePriceButton = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPricePriceButton == null) {
                break missingId;
            }
            id = R.id.tvOrderSettingsTitle;
            AppCompatTextView tvOrderSettingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSettingsTitle == null) {
                break missingId;
            }
            id = R.id.sOrderSettingsSwitch;
            SwitchCompat sOrderSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sOrderSettingsSwitch == null) {
                break missingId;
            }
            id = R.id.llOrderSettingsContainer;
            LinearLayout llOrderSettingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOrderSettingsContainer == null) {
                break missingId;
            }
            // Take profit group: title, container, down image view, editable value, up image view,
            // price button, clear button and error text; the stop loss lookups below follow
            // exactly the same sequence.
            id = R.id.tvTakeProfitTitle;
            AppCompatTextView tvTakeProfitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitTitle == null) {
                break missingId;
            }
            id = R.id.clTakeProfitValueContainer;
            ConstraintLayout clTakeProfitValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTakeProfitValueContainer == null) {
                break missingId;
            }
            id = R.id.ivTakeProfitValueDownProfit;
            AppCompatImageView ivTakeProfitValueDownProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivTakeProfitValueDownProfit == null) {
                break missingId;
            }
            id = R.id.etTakeProfitValue;
            PriceEditText etTakeProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (etTakeProfitValue == null) {
                break missingId;
            }
            id = R.id.ivTakeProfitValueUpProfit;
            AppCompatImageView ivTakeProfitValueUpProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivTakeProfitValueUpProfit == null) {
                break missingId;
            }
            id = R.id.tvTakeProfitPriceButton;
            AppCompatTextView tvTakeProfitPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitPriceButton == null) {
                break missingId;
            }
            // Clear buttons exist only for take profit and stop loss; the order price group has a
            // price button but no clear button.
            id = R.id.tvTakeProfitClearButton;
            AppCompatTextView tvTakeProfitClearButton = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitClearButton == null) {
                break missingId;
            }
            id = R.id.tvTakeProfitErrorMessage;
            AppCompatTextView tvTakeProfitErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeProfitErrorMessage == null) {
                break missingId;
            }
            // Stop loss group, mirroring take profit's eight lookups one for one.
            id = R.id.tvStopLossTitle;
            AppCompatTextView tvStopLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossTitle == null) {
                break missingId;
            }
            id = R.id.clStopLossValueContainer;
            ConstraintLayout clStopLossValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (clStopLossValueContainer == null) {
                break missingId;
            }
            id = R.id.ivStopLossValueDownProfit;
            AppCompatImageView ivStopLossValueDownProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivStopLossValueDownProfit == null) {
                break missingId;
            }
            id = R.id.etStopLossValue;
            PriceEditText etStopLossValue = ViewBindings.findChildViewById(rootView, id);
            if (etStopLossValue == null) {
                break missingId;
            }
            id = R.id.ivStopLossValueUpProfit;
            AppCompatImageView ivStopLossValueUpProfit = ViewBindings.findChildViewById(rootView, id);
            if (ivStopLossValueUpProfit == null) {
                break missingId;
            }
            id = R.id.tvStopLossPriceButton;
            AppCompatTextView tvStopLossPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossPriceButton == null) {
                break missingId;
            }
            id = R.id.tvStopLossClearButton;
            AppCompatTextView tvStopLossClearButton = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossClearButton == null) {
                break missingId;
            }
            // Last lookup; getting past it means all thirty-seven views were found.
            id = R.id.tvStopLossErrorMessage;
            AppCompatTextView tvStopLossErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossErrorMessage == null) {
                break missingId;
            }
            // Many arguments share the type AppCompatTextView, so this list must follow the
            // constructor's parameter order exactly; a swap would still compile but put views in
            // the wrong fields. The cast needs a NestedScrollView at the layout's top.
            return new FragmentPositionOpeningDialogBinding((NestedScrollView) rootView, ivInstrumentIcon, tvInstrumentName, tvInstrumentBidPrice, tvInstrumentAskPrice, iTabLayout, tvVolumeLotLabel, clVolumeValueContainer, ivVolumeValueDownVolume, tvVolumeValue, ivVolumeValueUpVolume, tvVolumeErrorMessage, llOrderPriceContainer, tvOrderPriceTitle, clOrderPriceValueContainer, ivOrderPriceValueDownProfit, tvOrderPriceValue, ivOrderPriceValueUpProfit, tvOrderPricePriceButton, tvOrderSettingsTitle, sOrderSettingsSwitch, llOrderSettingsContainer, tvTakeProfitTitle, clTakeProfitValueContainer, ivTakeProfitValueDownProfit, etTakeProfitValue, ivTakeProfitValueUpProfit, tvTakeProfitPriceButton, tvTakeProfitClearButton, tvTakeProfitErrorMessage, tvStopLossTitle, clStopLossValueContainer, ivStopLossValueDownProfit, etStopLossValue, ivStopLossValueUpProfit, tvStopLossPriceButton, tvStopLossClearButton, tvStopLossErrorMessage);
        }
        // getResourceName returns the id in package:type/entry form, so the exception names the
        // missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
