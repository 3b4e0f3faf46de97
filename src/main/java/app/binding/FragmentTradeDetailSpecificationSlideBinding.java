/*
 * Gives typed access to the specification slide's view tree, where most displayed values sit
 * beside a SkeletonView placeholder of their own. inflate builds the tree and passes its root to
 * bind. bind resolves thirty-one children in declaration order and constructs the instance only
 * when all of them exist. The first absent id ends the search with a NullPointerException naming
 * it. The constructor is private, so every instance comes from bind. The class itself sets no text
 * or visibility on any of the views; it only holds references to them.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elredex.utils.ui.skeleton.SkeletonView;

/** Binding of the trade detail's specification slide: trading sessions row, volume, contract size, commission, profit currency and stops level, each value with its skeleton. */
public final class FragmentTradeDetailSpecificationSlideBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as a ConstraintLayout. bind casts the root to this type, so
     * a layout whose outermost view has another class fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, so callers get the generic View API for the sessions container, such as
     * click listeners and visibility, without any cast.
     */
    @NonNull
    public final View vTradingSessionsContainer;
    /**
     * The sessions row pairs four views with skeletons: the clock and arrow images, and the title
     * and description texts. Each has its own SkeletonView field.
     */
    @NonNull
    public final ImageView ivTradingSessionClock;
    @NonNull
    public final SkeletonView skeletonTradingSessionClock;
    @NonNull
    public final TextView tvTradingSessionsTitle;
    @NonNull
    public final SkeletonView skeletonTradingSessionsTitle;
    @NonNull
    public final TextView tvTradingSessionsDescription;
    @NonNull
    public final SkeletonView skeletonTradingSessionsDescription;
    @NonNull
    public final ImageView ivTradingSessionArrow;
    @NonNull
    public final SkeletonView skeletonTradingSessionArrow;
    /**
     * The volume section has a heading and three rows: Min, Max and Step. The heading and the row
     * titles have no skeleton; only the three Value views are paired with one.
     */
    @NonNull
    public final TextView tvVolumeTitle;
    @NonNull
    public final TextView tvVolumeMinTitle;
    @NonNull
    public final TextView tvVolumeMinValue;
    /**
     * Each skeleton follows its value view in field, constructor-parameter and lookup order.
     * Keeping the three lists aligned avoids mismatches when an entry is added.
     */
    @NonNull
    public final SkeletonView skeletonVolumeMinValue;
    @NonNull
    public final TextView tvVolumeMaxTitle;
    @NonNull
    public final TextView tvVolumeMaxValue;
    @NonNull
    public final SkeletonView skeletonVolumeMaxValue;
    @NonNull
    public final TextView tvVolumeStepTitle;
    @NonNull
    public final TextView tvVolumeStepValue;
    @NonNull
    public final SkeletonView skeletonVolumeStepValue;
    /**
     * From here on, each section repeats the same triple: a title TextView, a value TextView and
     * that value's SkeletonView.
     */
    @NonNull
    public final TextView tvContractSizeTitle;
    @NonNull
    public final TextView tvContractSizeValue;
    @NonNull
    public final SkeletonView skeletonContractSizeValue;
    @NonNull
    public final TextView tvCommissionTitle;
    @NonNull
    public final TextView tvCommissionValue;
    @NonNull
    public final SkeletonView skeletonCommissionValue;
    @NonNull
    public final TextView tvProfitCurrencyTitle;
    @NonNull
    public final TextView tvProfitCurrencyValue;
    @NonNull
    public final SkeletonView skeletonProfitCurrencyValue;
    @NonNull
    public final TextView tvStopsLevelTitle;
    @NonNull
    public final TextView tvStopsLevelValue;
    @NonNull
    public final SkeletonView skeletonStopsLevelValue;

    /**
     * The thirty-one view parameters after rootView must be passed in field order. Several
     * neighbouring parameters share a type, so a swapped pair would still compile and silently
     * bind the wrong views.
     */
    private FragmentTradeDetailSpecificationSlideBinding(@NonNull ConstraintLayout rootView, @NonNull View vTradingSessionsContainer, @NonNull ImageView ivTradingSessionClock, @NonNull SkeletonView skeletonTradingSessionClock, @NonNull TextView tvTradingSessionsTitle, @NonNull SkeletonView skeletonTradingSessionsTitle, @NonNull TextView tvTradingSessionsDescription, @NonNull SkeletonView skeletonTradingSessionsDescription, @NonNull ImageView ivTradingSessionArrow, @NonNull SkeletonView skeletonTradingSessionArrow, @NonNull TextView tvVolumeTitle, @NonNull TextView tvVolumeMinTitle, @NonNull TextView tvVolumeMinValue, @NonNull SkeletonView skeletonVolumeMinValue, @NonNull TextView tvVolumeMaxTitle, @NonNull TextView tvVolumeMaxValue, @NonNull SkeletonView skeletonVolumeMaxValue, @NonNull TextView tvVolumeStepTitle, @NonNull TextView tvVolumeStepValue, @NonNull SkeletonView skeletonVolumeStepValue, @NonNull TextView tvContractSizeTitle, @NonNull TextView tvContractSizeValue, @NonNull SkeletonView skeletonContractSizeValue, @NonNull TextView tvCommissionTitle, @NonNull TextView tvCommissionValue, @NonNull SkeletonView skeletonCommissionValue, @NonNull TextView tvProfitCurrencyTitle, @NonNull TextView tvProfitCurrencyValue, @NonNull SkeletonView skeletonProfitCurrencyValue, @NonNull TextView tvStopsLevelTitle, @NonNull TextView tvStopsLevelValue, @NonNull SkeletonView skeletonStopsLevelValue) {
        this.rootView = rootView;
        this.vTradingSessionsContainer = vTradingSessionsContainer;
        this.ivTradingSessionClock = ivTradingSessionClock;
        this.skeletonTradingSessionClock = skeletonTradingSessionClock;
        this.tvTradingSessionsTitle = tvTradingSessionsTitle;
        this.skeletonTradingSessionsTitle = skeletonTradingSessionsTitle;
        this.tvTradingSessionsDescription = tvTradingSessionsDescription;
        this.skeletonTradingSessionsDescription = skeletonTradingSessionsDescription;
        this.ivTradingSessionArrow = ivTradingSessionArrow;
        this.skeletonTradingSessionArrow = skeletonTradingSessionArrow;
        this.tvVolumeTitle = tvVolumeTitle;
        this.tvVolumeMinTitle = tvVolumeMinTitle;
        this.tvVolumeMinValue = tvVolumeMinValue;
        this.skeletonVolumeMinValue = skeletonVolumeMinValue;
        this.tvVolumeMaxTitle = tvVolumeMaxTitle;
        this.tvVolumeMaxValue = tvVolumeMaxValue;
        this.skeletonVolumeMaxValue = skeletonVolumeMaxValue;
        this.tvVolumeStepTitle = tvVolumeStepTitle;
        this.tvVolumeStepValue = tvVolumeStepValue;
        this.skeletonVolumeStepValue = skeletonVolumeStepValue;
        this.tvContractSizeTitle = tvContractSizeTitle;
        this.tvContractSizeValue = tvContractSizeValue;
        this.skeletonContractSizeValue = skeletonContractSizeValue;
        this.tvCommissionTitle = tvCommissionTitle;
        this.tvCommissionValue = tvCommissionValue;
        this.skeletonCommissionValue = skeletonCommissionValue;
        this.tvProfitCurrencyTitle = tvProfitCurrencyTitle;
        this.tvProfitCurrencyValue = tvProfitCurrencyValue;
        this.skeletonProfitCurrencyValue = skeletonProfitCurrencyValue;
        this.tvStopsLevelTitle = tvStopsLevelTitle;
        this.tvStopsLevelValue = tvStopsLevelValue;
        this.skeletonStopsLevelValue = skeletonStopsLevelValue;
    }

    /**
     * Overrides the View-typed interface method with a ConstraintLayout return, so callers need no
     * cast to use layout-specific API.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradeDetailSpecificationSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeDetailSpecificationSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so the call returns the slide's root rather than parent.
        // parent, which may be null, only provides layout params here.
        View root = inflater.inflate(R.layout.fragment_trade_detail_specification_slide, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is invoked on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradeDetailSpecificationSlideBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and can be
        // turned into a resource name for the message.
        int id;
        missingId: {
            // Each lookup searches rootView's descendants, not rootView itself, and returns null
            // when the id is absent. Assigning the result to a typed local throws
            // ClassCastException if the view found has another class.
            id = R.id.vTradingSessionsContainer;
            View vTradingSessionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (vTradingSessionsContainer == null) {
                break missingId;
            }
            id = R.id.ivTradingSessionClock;
            ImageView ivTradingSessionClock = ViewBindings.findChildViewById(rootView, id);
            if (ivTradingSessionClock == null) {
                break missingId;
            }
            // Skeleton lookups are as mandatory as the views they cover. A layout that drops a
            // placeholder fails bind just like one that drops the value.
            id = R.id.skeletonTradingSessionClock;
            SkeletonView skeletonTradingSessionClock = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTradingSessionClock == null) {
                break missingId;
            }
            id = R.id.tvTradingSessionsTitle;
            TextView tvTradingSessionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTradingSessionsTitle == null) {
                break missingId;
            }
            id = R.id.skeletonTradingSessionsTitle;
            SkeletonView skeletonTradingSessionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTradingSessionsTitle == null) {
                break missingId;
            }
            // Description is looked up after title. If both are missing, only the title's id is
            // reported, because the search stops at the first gap.
            id = R.id.tvTradingSessionsDescription;
            TextView tvTradingSessionsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTradingSessionsDescription == null) {
                break missingId;
            }
            id = R.id.skeletonTradingSessionsDescription;
            SkeletonView skeletonTradingSessionsDescription = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTradingSessionsDescription == null) {
                break missingId;
            }
            id = R.id.ivTradingSessionArrow;
            ImageView ivTradingSessionArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTradingSessionArrow == null) {
                break missingId;
            }
            id = R.id.skeletonTradingSessionArrow;
            SkeletonView skeletonTradingSessionArrow = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTradingSessionArrow == null) {
                break missingId;
            }
            id = R.id.tvVolumeTitle;
            TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeTitle == null) {
                break missingId;
            }
            id = R.id.tvVolumeMinTitle;
            TextView tvVolumeMinTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeMinTitle == null) {
                break missingId;
            }
            id = R.id.tvVolumeMinValue;
            TextView tvVolumeMinValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeMinValue == null) {
                break missingId;
            }
            id = R.id.skeletonVolumeMinValue;
            SkeletonView skeletonVolumeMinValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonVolumeMinValue == null) {
                break missingId;
            }
            id = R.id.tvVolumeMaxTitle;
            TextView tvVolumeMaxTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeMaxTitle == null) {
                break missingId;
            }
            id = R.id.tvVolumeMaxValue;
            TextView tvVolumeMaxValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeMaxValue == null) {
                break missingId;
            }
            id = R.id.skeletonVolumeMaxValue;
            SkeletonView skeletonVolumeMaxValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonVolumeMaxValue == null) {
                break missingId;
            }
            id = R.id.tvVolumeStepTitle;
            TextView tvVolumeStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeStepTitle == null) {
                break missingId;
            }
            id = R.id.tvVolumeStepValue;
            TextView tvVolumeStepValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeStepValue == null) {
                break missingId;
            }
            id = R.id.skeletonVolumeStepValue;
            SkeletonView skeletonVolumeStepValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonVolumeStepValue == null) {
                break missingId;
            }
            // Contract size, commission, profit currency and stops level follow, each checked as
            // title, then value, then skeleton. The reported id is therefore the first of those
            // three that is missing.
            id = R.id.tvContractSizeTitle;
            TextView tvContractSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContractSizeTitle == null) {
                break missingId;
            }
            id = R.id.tvContractSizeValue;
            TextView tvContractSizeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvContractSizeValue == null) {
                break missingId;
            }
            id = R.id.skeletonContractSizeValue;
            SkeletonView skeletonContractSizeValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContractSizeValue == null) {
                break missingId;
            }
            id = R.id.tvCommissionTitle;
            TextView tvCommissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionTitle == null) {
                break missingId;
            }
            id = R.id.tvCommissionValue;
            TextView tvCommissionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionValue == null) {
                break missingId;
            }
            id = R.id.skeletonCommissionValue;
            SkeletonView skeletonCommissionValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCommissionValue == null) {
                break missingId;
            }
            id = R.id.tvProfitCurrencyTitle;
            TextView tvProfitCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitCurrencyTitle == null) {
                break missingId;
            }
            id = R.id.tvProfitCurrencyValue;
            TextView tvProfitCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitCurrencyValue == null) {
                break missingId;
            }
            id = R.id.skeletonProfitCurrencyValue;
            SkeletonView skeletonProfitCurrencyValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonProfitCurrencyValue == null) {
                break missingId;
            }
            id = R.id.tvStopsLevelTitle;
            TextView tvStopsLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopsLevelTitle == null) {
                break missingId;
            }
            id = R.id.tvStopsLevelValue;
            TextView tvStopsLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStopsLevelValue == null) {
                break missingId;
            }
            id = R.id.skeletonStopsLevelValue;
            SkeletonView skeletonStopsLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonStopsLevelValue == null) {
                break missingId;
            }
            // Reached only after all thirty-one lookups return non-null. The root cast comes last,
            // so a missing child is reported before a wrong root class would be.
            return new FragmentTradeDetailSpecificationSlideBinding((ConstraintLayout) rootView, vTradingSessionsContainer, ivTradingSessionClock, skeletonTradingSessionClock, tvTradingSessionsTitle, skeletonTradingSessionsTitle, tvTradingSessionsDescription, skeletonTradingSessionsDescription, ivTradingSessionArrow, skeletonTradingSessionArrow, tvVolumeTitle, tvVolumeMinTitle, tvVolumeMinValue, skeletonVolumeMinValue, tvVolumeMaxTitle, tvVolumeMaxValue, skeletonVolumeMaxValue, tvVolumeStepTitle, tvVolumeStepValue, skeletonVolumeStepValue, tvContractSizeTitle, tvContractSizeValue, skeletonContractSizeValue, tvCommissionTitle, tvCommissionValue, skeletonCommissionValue, tvProfitCurrencyTitle, tvProfitCurrencyValue, skeletonProfitCurrencyValue, tvStopsLevelTitle, tvStopsLevelValue, skeletonStopsLevelValue);
        }
        // Example: if tvVolumeMaxValue is missing, the fourteen lookups before it succeed and id
        // becomes R.id.tvVolumeMaxValue. skeletonVolumeMaxValue and the fifteen lookups after it
        // are never run, and the message carries tvVolumeMaxValue's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
